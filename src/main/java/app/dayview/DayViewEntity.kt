package app.dayview

/** One weekday row of the work-time screen: its start and end ("HH:mm:ss") and FULL, PARTIAL or OFF. */
data class DayViewEntity(
    val startTime: String,
    val status: String,
    val endTime: String
)
