/*
 * Converts the Gson profile entities into the app.hiring.model types, copying each field
 * unchanged. PersonalInfoEntity.map() hands each field to the item or object mapper that matches
 * its type, and the object mapper also maps the nested id-and-title value.
 */
@file:JvmName("PersonalInfoEntityKt")

package io.jalroren.data.features.profile.model

import app.hiring.model.PersonalInfo
import app.hiring.model.PersonalInfoItem
import app.hiring.model.PersonalInfoObject
import app.hiring.model.PersonalInfoValue

fun PersonalInfoEntity.map() = PersonalInfo(
    fullName = this.fullName.map(),
    mobile = this.mobile.map(),
    dateOfBirth = this.dateOfBirth.map(),
    city = this.city.map(),
    nationality = this.nationality.map(),
    gender = this.gender.map()
)

fun PersonalInfoItemEntity.map() = PersonalInfoItem(
    updatable = this.updatable,
    value = this.value
)

/**
 * The nested value goes through PersonalInfoValueEntity.map(), so its id and title reach
 * PersonalInfoObject as they are.
 */
fun PersonalInfoObjectEntity.map() = PersonalInfoObject(
    updatable = this.updatable,
    value = this.value.map()
)

fun PersonalInfoValueEntity.map() = PersonalInfoValue(
    id = this.id,
    title = this.title
)
