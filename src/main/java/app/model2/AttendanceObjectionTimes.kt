package app.model2

/**
 * A date and time the attendance objection's pickers open at. month counts from 1, as in the
 * server's dates; the date picker is given month - 1.
 */
class AttendanceObjectionTimes {
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    var hour: Int = 0
    var minute: Int = 0
}
