package io.jalroren.domain.features.user.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable and defaults to null, so a payload missing any key still builds an
 * instance, and an absent value stays distinguishable from false or zero. Dates stay as unparsed
 * strings. Each JsonKey must match the snake_case wire name exactly.
 */
data class CleverTapInformation(
    @JsonKey("city")
    val city: String? = null,
    @JsonKey("city_ar")
    val cityAr: String? = null,
    @JsonKey("city_en")
    val cityEn: String? = null,
    @JsonKey("country")
    val country: String? = null,
    @JsonKey("country_ar")
    val countryAr: String? = null,
    @JsonKey("country_en")
    val countryEn: String? = null,
    @JsonKey("date_of_birth")
    val dateOfBirth: String? = null,
    @JsonKey("email")
    val email: String? = null,
    @JsonKey("employee_level")
    val employeeLevel: String? = null,
    @JsonKey("first_name")
    val firstName: String? = null,
    @JsonKey("first_worked_job_start_datetime")
    val firstWorkedJobStartDatetime: String? = null,
    @JsonKey("full_name")
    val fullName: String? = null,
    @JsonKey("gender")
    val gender: String? = null,
    @JsonKey("is_email_notification_enabled")
    val isEmailNotificationEnabled: Boolean? = null,
    @JsonKey("is_push_notification_enabled")
    val isPushNotificationEnabled: Boolean? = null,
    @JsonKey("is_sms_notification_enabled")
    val isSmsNotificationEnabled: Boolean? = null,
    @JsonKey("last_worked_job_end_datetime")
    val lastWorkedJobEndDatetime: String? = null,
    @JsonKey("registration_date")
    val registrationDate: String? = null,
    @JsonKey("user_id")
    val userId: Int? = null,
    @JsonKey("user_image")
    val userImage: String? = null,
    @JsonKey("worked_with_businesses_count")
    val workedWithBusinessesCount: Int? = null
)
