package app.text.watch

/** The gift-card search screen, as its presenter holds it. */
interface SearchCardsView
