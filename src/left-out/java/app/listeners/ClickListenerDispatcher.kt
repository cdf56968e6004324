// Left out of app/listeners/ClickListenerDispatcher.kt: the library branches R8 merged into this
// click listener. 23-25 are Material's TextInputLayout end-icon delegates (clear text, field refresh,
// password toggle), and 27, 28 and else are Intercom's article search and carousel screens; they
// use those libraries' private classes and members, which no public API offers. No app code
// creates the listener with these kinds.
package app.listeners

import android.text.method.PasswordTransformationMethod
import helpers.ClearableEditTextHelper
import helpers.FieldHelper
import helpers.PasswordToggleHelper
import io.intercom.android.sdk.activities.IntercomCarouselActivity
import io.intercom.android.sdk.databinding.IntercomActivityArticleSearchBinding
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity

// when (action) {
            23 -> {
                val clearableEditTextHelper = `object` as ClearableEditTextHelper
                val et = clearableEditTextHelper.editText
                // With no EditText, nothing is cleared and the clear button is not updated.
                if (et != null) {
                    val editable = et.text
                    if (editable != null) editable.clear()
                    // Called after clearing, so the button state matches the now-empty text.
                    clearableEditTextHelper.updateClearButton()
                }
            }
            24 -> {
                (`object` as FieldHelper).refresh()
            }
            25 -> {
                val passwordToggleHelper = `object` as PasswordToggleHelper
                val view = passwordToggleHelper.passwordView
                if (view != null) {
                    // The cursor position is read before the transformation changes, because
                    // setTransformationMethod can move the cursor. It is restored afterwards. A
                    // value of -1 (no selection) is not restored.
                    val selection: Int = view.getSelectionEnd()
                    // A masked field is shown as plain text; any other state, including no
                    // transformation, is masked.
                    if (passwordToggleHelper.passwordView != null && passwordToggleHelper.passwordView!!
                            .getTransformationMethod() is PasswordTransformationMethod
                    ) {
                        passwordToggleHelper.passwordView!!.setTransformationMethod(null)
                    } else {
                        passwordToggleHelper.passwordView!!
                            .setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    if (selection >= 0) {
                        passwordToggleHelper.passwordView!!.setSelection(selection)
                    }
                    passwordToggleHelper.updateToggleIcon()
                }
            }
            27 -> {
                IntercomCarouselActivity.G(`object` as IntercomCarouselActivity, view)
            }
            28 -> {
                val intercomArticleSearchActivity = `object` as IntercomArticleSearchActivity
                IntercomArticleSearchActivity.H(intercomArticleSearchActivity, view)
            }
            else -> {
                val intercomSearchArticleActivityBinding = `object` as IntercomActivityArticleSearchBinding
                IntercomArticleSearchActivity.I(intercomSearchArticleActivityBinding, view)
            }
// }
