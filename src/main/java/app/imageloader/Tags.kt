/*
 * Wraps a string-keyed map of tags; EMPTY is one shared instance with no entries.
 */
package app.imageloader

internal data class Tags(val tags: Map<String, Any>) {

    companion object {
        val EMPTY = Tags(emptyMap())
    }
}
