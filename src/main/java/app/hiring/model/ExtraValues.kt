/*
 * Wraps an optional icon string, carried by FavoriteJob as extraValues.
 */
package app.hiring.model

data class ExtraValues(
    val icon: String?
)
