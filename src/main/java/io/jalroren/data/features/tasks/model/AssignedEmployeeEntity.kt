package io.jalroren.data.features.tasks.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * employeeId, statusCode and status are non-nullable; the datetime fields stay raw Strings,
 * unparsed here. contractFile pairs with the annotation string "contract".
 */
data class AssignedEmployeeEntity(
    @b_2("id")
    val employeeId:Int,
    @b_2("status_code")
    val statusCode:String,
    @b_2("status")
    val status:String,
    @b_2("is_rated")
    val isRated:Boolean?,
    @b_2("started_datetime")
    val startedDatetime:String?,
    @b_2("stopped_datetime")
    val stoppedDatetime:String?,
    @b_2("is_golden_hours_enabled")
    val isGoldenHoursEnabled:Boolean?,
    @b_2("contract")
    val contractFile:String?,
    @b_2("attendance_objection_status")
    val attendanceObjectionStatus:String?,
    @b_2("attendance_objection_message")
    val attendanceObjectionMessage:String?,
)
