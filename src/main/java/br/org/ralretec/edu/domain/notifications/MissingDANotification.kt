/*
 * Weekday, hour, message and enable flag for the missing-DA notification.
 */
package br.org.ralretec.edu.domain.notifications

class MissingDANotification(
    var weekDay: Int,
    var hour: Int,
    var message: String,
    var enable: Boolean = false,
)
