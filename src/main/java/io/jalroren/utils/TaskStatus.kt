package io.jalroren.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A job's status for the employee, from the server's status code (app.mapping2.TaskViewMapper maps
 * the codes). Parcelable, so the views that carry it can be put in a Bundle.
 */
@Parcelize
enum class TaskStatus : Parcelable {
    Applied,
    Pending,
    Accepted,
    InProgress,
    Completed,
    Absent,
    Rejected,
    Apologised,
    Dismissed,
    Stopped,
}
