package app.hiring.model

/**
 * Unlike most models here, id is a String rather than an Int.
 */
data class JobCategory(
    @b8.b_2("id") val id: String,
    @b8.b_2("title") val title: String
)
