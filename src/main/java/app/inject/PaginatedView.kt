package app.inject

/** A paged list screen that the profile presenter tells when a page has finished loading. */
interface PaginatedView {
    fun onLoadFinished()
}
