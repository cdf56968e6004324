package app.errors

import io.jalroren.domain.features.user.model.User

/** The signed-in user, read as a property. */
val UserSession.user: User? get() = getUser()
