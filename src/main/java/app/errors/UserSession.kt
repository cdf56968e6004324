package app.errors

import a8.n_2
import io.jalroren.domain.features.user.model.User

class UserSession(val store: PreferenceStore) {
    fun getToken(): String {
        // A missing token and an empty token both come back as "", because getString2 maps an
        // empty stored value to "".
        return store.getString2("UserTokenKey", "")
    }

    fun getUser(): User? {
        return n_2().d(
            User::class.java,
            store.getString2("user", "")
        ) as User?
    }

    fun getLanguage(): String {
        return store.getString2("UserLanguageKey", "ar")
    }

    fun setToken(str: String?) {
        store.putString("UserTokenKey", str)
    }

    fun setUser(user: User?) {
        // A null user throws NullPointerException here, before anything is written.
        store.putString("user", n_2().h(user!!))
    }
}
