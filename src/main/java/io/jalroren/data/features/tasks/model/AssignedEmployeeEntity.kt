/*
 * Binds one assigned employee's JSON record to properties through Gson; the id key becomes
 * employeeId and contract becomes contractFile.
 */
package io.jalroren.data.features.tasks.model

import com.google.gson.annotations.SerializedName

/**
 * Only employeeId, statusCode and status have non-null types; times and objection fields stay raw
 * nullable strings, with no date parsing here.
 */
data class AssignedEmployeeEntity(
    @SerializedName("id")
    val employeeId:Int,
    @SerializedName("status_code")
    val statusCode:String,
    @SerializedName("status")
    val status:String,
    @SerializedName("is_rated")
    val isRated:Boolean?,
    @SerializedName("started_datetime")
    val startedDatetime:String?,
    @SerializedName("stopped_datetime")
    val stoppedDatetime:String?,
    @SerializedName("is_golden_hours_enabled")
    val isGoldenHoursEnabled:Boolean?,
    @SerializedName("contract")
    val contractFile:String?,
    @SerializedName("attendance_objection_status")
    val attendanceObjectionStatus:String?,
    @SerializedName("attendance_objection_message")
    val attendanceObjectionMessage:String?,
)
