package app.search

/** An event about a search query, as QueryHolder.onEvent receives it. */
interface QueryEvent
