package app.hiring.model

/**
 * Only the text form is overridden; equality and hashCode still compare key and value.
 */
data class Status2(
    @b8.b_2("key")
    val key: String,
    @b8.b_2("value")
    val value: String,
) {
    // Printed under the name "Status"
    override fun toString(): String = "Status(key=$key, value=$value)"
}
