/*
 * Like PersonalInfoItemView, but its value is a PersonalInfoValueView with an id and a title.
 */
package app.model

data class PersonalInfoObjectView(
    val updatable: Boolean,
    val value: PersonalInfoValueView
)
