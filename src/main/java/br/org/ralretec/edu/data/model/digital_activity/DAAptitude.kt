/*
 * List item telling whether the aptitude was done; equality compares that flag.
 */
package br.org.ralretec.edu.data.model.digital_activity

data class DAAptitude(
    var hasDoneAptitude: Boolean
) : DisplayableDAItem()
