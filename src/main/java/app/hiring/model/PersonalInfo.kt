/*
 * Groups personal fields, each paired with an updatable flag, and city and nationality hold id and
 * title objects.
 */
package app.hiring.model

data class PersonalInfo(
    val fullName: PersonalInfoItem,
    val mobile: PersonalInfoItem,
    val dateOfBirth: PersonalInfoItem,
    val city: PersonalInfoObject,
    val nationality: PersonalInfoObject,
    val gender: PersonalInfoItem
)
