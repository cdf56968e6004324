package app.mapper

import app.hiring.model.PersonalInfoItem
import app.model.PersonalInfoItemView

/** Maps one field of the personal info (its value and whether it may be edited) to its view model. */
object FieldMapper {
    fun map(item: PersonalInfoItem): PersonalInfoItemView = PersonalInfoItemView(item.updatable, item.value)
}
