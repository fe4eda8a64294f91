/*
 * Defines three fixed availability states; an enum value holds exactly one.
 */
package br.org.ralretec.edu.presentation.ui.unavailable

enum class AvailabilityStatus {
    AVAILABLE, UNDER_MAINTENANCE, UPDATE_REQUIRED;
}
