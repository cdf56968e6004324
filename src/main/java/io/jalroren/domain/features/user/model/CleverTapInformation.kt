package io.jalroren.domain.features.user.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a payload missing any key still builds an
 * instance, and an absent value stays distinguishable from false or zero. Dates stay as unparsed
 * strings. Each SerializedName must match the snake_case wire name exactly.
 */
data class CleverTapInformation(
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("city_ar")
    val cityAr: String? = null,
    @SerializedName("city_en")
    val cityEn: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("country_ar")
    val countryAr: String? = null,
    @SerializedName("country_en")
    val countryEn: String? = null,
    @SerializedName("date_of_birth")
    val dateOfBirth: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("employee_level")
    val employeeLevel: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("first_worked_job_start_datetime")
    val firstWorkedJobStartDatetime: String? = null,
    @SerializedName("full_name")
    val fullName: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("is_email_notification_enabled")
    val isEmailNotificationEnabled: Boolean? = null,
    @SerializedName("is_push_notification_enabled")
    val isPushNotificationEnabled: Boolean? = null,
    @SerializedName("is_sms_notification_enabled")
    val isSmsNotificationEnabled: Boolean? = null,
    @SerializedName("last_worked_job_end_datetime")
    val lastWorkedJobEndDatetime: String? = null,
    @SerializedName("registration_date")
    val registrationDate: String? = null,
    @SerializedName("user_id")
    val userId: Int? = null,
    @SerializedName("user_image")
    val userImage: String? = null,
    @SerializedName("worked_with_businesses_count")
    val workedWithBusinessesCount: Int? = null
)
