package app.search

/** Something that holds a search query and hears query events (SearchQuery implements it). */
interface QueryHolder {
    var query: String?

    fun onEvent(event: QueryEvent)
}
