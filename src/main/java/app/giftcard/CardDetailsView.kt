package app.giftcard

/** The bought-card details screen, as its presenter holds it. */
interface CardDetailsView
