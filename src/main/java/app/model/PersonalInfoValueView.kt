/*
 * Pairs a string id and title, and serves as PersonalInfoObjectView's value.
 */
package app.model

data class PersonalInfoValueView(
    val id: String,
    val title: String
)
