package app.hiring.model

/**
 * displayStatus is a required Boolean alongside the non-null key and value.
 */
data class Name(
    @b8.b_2("key") val key: String,
    @b8.b_2("value") val value: String,
    @b8.b_2("display_status") val displayStatus: Boolean
)
