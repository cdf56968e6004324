/*
 * Keeps the token, the language ("ar" by default) and the user, as Gson JSON, in PreferenceStore
 * under fixed keys.
 */
package app.errors

import com.google.gson.Gson
import io.jalroren.domain.features.user.model.User

class UserSession(val store: PreferenceStore) {
    fun getToken(): String {
        return store.getString2("UserTokenKey", "")
    }

    fun getUser(): User? {
        // With no user stored, the store returns "", and Gson yields null for empty input, so the
        // result is null.
        return Gson().fromJson(
            store.getString2("user", ""),
            User::class.java
        ) as User?
    }

    fun getLanguage(): String {
        return store.getString2("UserLanguageKey", "ar")
    }

    fun setToken(str: String?) {
        store.putString("UserTokenKey", str)
    }

    fun setUser(user: User?) {
        // A null user throws NullPointerException before anything is written.
        store.putString("user", Gson().toJson(user!!))
    }
}
