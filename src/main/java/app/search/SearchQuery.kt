/*
 * Holds a nullable search query string that can be set at construction, and ignores every
 * QueryEvent passed to onEvent.
 */
package app.search

class SearchQuery() : QueryHolder {
    override var query: String? = null

    constructor(query: String) : this() {
        this.query = query
    }

    override fun onEvent(event: QueryEvent) {

    }
}
