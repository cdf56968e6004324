/*
 * Adds the stored token and language headers to requests whose URL contains the API path. When any
 * response returns 401, it marks the user logged out, logs out of Intercom and restarts the app at
 * the login screen. The response itself is returned in every case.
 */
package io.jalroren.network

import android.content.Context
import android.content.Intent
import android.util.Log
import app.errors.PreferenceStore
import io.intercom.android.sdk.Intercom
import io.jalroren.ui.user.login.LoginActivity
import okhttp3.Interceptor
import okhttp3.Response

class NetworkInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Preferences are read on every request, so a newly stored token applies from the next
        // call.
        val preferenceStore = PreferenceStore(context)
        val token = preferenceStore.getString2("UserTokenKey", "")
        val request = chain.request()
        val url = request.url.toString()
        val response = if (url.contains("/v1/api/")) {
            Log.e("Token10", url)
            chain.proceed(
                request.newBuilder()
                    .addHeader("Accept-Language", preferenceStore.getString2("UserLanguageKey", "ar"))
                    .addHeader("Authorization", token)
                    .build()
            )
        } else {
            Log.e("Token20", url)
            chain.proceed(request)
        }
        // The check runs for both branches, so non-API URLs returning 401 also log the user out.
        if (response.code == 401) {
            preferenceStore.putString("UserTokenKey", "UserLoggedOutToken")
            Intercom.client().logout()
            val intent = Intent(context, LoginActivity::class.java)
            // NEW_TASK lets an activity start from a non-activity Context, and CLEAR_TASK drops
            // the existing back stack.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("SHOW_AUTHENTICATION_ERROR", true)
            context.startActivity(intent)
        }
        return response
    }
}
