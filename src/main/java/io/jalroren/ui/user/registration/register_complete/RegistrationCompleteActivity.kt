/*
 * Builds a welcome heading with the stored user's nickname coloured blue and wires the complete
 * button. The user is read as JSON from the private "<package>_preferences" store under the key
 * "user" and parsed with Gson. The nickname then feeds a SpannableString, whose blue span is set
 * from the nickname's position in the text.
 */
package io.jalroren.ui.user.registration.register_complete

import hilt.HiltActivity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import io.jalroren.databinding.ActivityCompleteRegistrationFlowBinding
import io.jalroren.domain.features.user.model.User
import app.listeners.ClickListenerDispatcher

@AndroidEntryPoint
class RegistrationCompleteActivity : HiltActivity(injectorId = 8) {

    /**
     * Assigned in onCreate before any view access and never cleared.
     */
    private lateinit var binding: ActivityCompleteRegistrationFlowBinding

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityCompleteRegistrationFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing key gives the default "", and Gson returns null for empty input, so user can
        // be null here and nickname falls back to "".
        val userJson = (getSharedPreferences(
            "${packageName}_preferences", Context.MODE_PRIVATE
        ).getString("user", "") ?: "")
        val user = Gson().fromJson(userJson, User::class.java)
        val nickname = user?.nickname ?: ""

        val text = "Welcome $nickname"
        val spannableString = SpannableString(text)
        // lastIndexOf finds the match at the end; for an empty nickname this gives the text length,
        // so the span below is empty and colours nothing.
        val startIndex = text.lastIndexOf(nickname)
        // Example: nickname "Ana" gives text "Welcome Ana" (11 chars), so startIndex 8 and
        // endIndex 11 colour exactly "Ana".
        val endIndex = startIndex + nickname.length
        spannableString.setSpan(
            ForegroundColorSpan(Color.BLUE), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.titleHeading.text = spannableString

        // Continues to the required fields (ClickListenerDispatcher 0: CompleteRegistrationActivity,
        // and this task is closed).
        binding.completeButton.setOnClickListener(ClickListenerDispatcher(this, 0))

    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
