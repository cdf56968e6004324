/*
 * Key and value pair whose JSON names Gson takes from the SerializedName annotations.
 */
package app.hiring.model

data class Status2(
    @com.google.gson.annotations.SerializedName("key")
    val key: String,
    @com.google.gson.annotations.SerializedName("value")
    val value: String,
) {
    // Printed under the name "Status"
    override fun toString(): String = "Status(key=$key, value=$value)"
}
