package app.points2

import app.giftcard.ScreenPresenter

/** The warnings presenter's string provider (kind 4 keeps it in provider). */
internal val ScreenPresenter.stringProvider: Any?
    get() = provider
