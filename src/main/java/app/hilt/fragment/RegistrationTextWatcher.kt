/*
 * Removes the inline error from one registration field as soon as the user starts editing it. Kind
 * 0 targets the password field, and any other kind targets the confirmation field.
 * beforeTextChanged clears the layout's error and puts back the normal background, which undoes
 * showPasswordError or showPasswordConfirmationError. It reads the fragment's binding with !!, so
 * it is attached in setupViews only after onCreateView has bound the views.
 */
package app.hilt.fragment

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.textfield.TextInputLayout
import io.jalroren.R

class RegistrationTextWatcher(
    private val fragment: RegistrationFragment,
    private val kind: Int
) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        // This runs before every edit, including the first keystroke after an error, so the error
        // disappears as soon as typing begins.
        when (kind) {
            0 -> {
                fragment.binding!!.apply {
                    (passwordLayout as TextInputLayout).error = ""
                    (password as AppCompatEditText).setBackgroundResource(R.drawable.loyalty_edit_text_bg)
                }
            }
            else -> {
                fragment.binding!!.apply {
                    (confirmLayout as TextInputLayout).error = ""
                    (confirmPassword as AppCompatEditText).setBackgroundResource(R.drawable.loyalty_edit_text_bg)
                }
            }
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {

            }
            else -> {

            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {

            }
            else -> {

            }
        }
    }

    private fun onTextChangeFirst(
        start: Int,
        before: Int,
        count: Int,
        text: CharSequence?
    ) {

    }

    private fun onTextChangeSecond(
        start: Int,
        before: Int,
        count: Int,
        text: CharSequence?
    ) {

    }

    private fun validateEditable(editable: Editable?) {

    }

    private fun clearEditable(editable: Editable?) {

    }
}
