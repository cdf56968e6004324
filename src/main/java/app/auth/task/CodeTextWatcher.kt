/*
 * Watches the code entry fields on the task authentication screen, one watcher per field, with
 * kind giving the field's place in the sequence. Typing into a field moves focus on and recolors a
 * matching view. Clearing the field restores the other color. The last field also joins the texts
 * of all four fields into one integer and sends it to verifyOtp, using the task id and
 * authentication type the presenter read in onCreate. A success hands control to TaskUpdateAction.
 */
package app.auth.task

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import utils.ViewUtils
import io.jalroren.network.CompletableRequestSubscriber

/**
 * Kinds 0, 1 and 2 are the leading fields, and any other kind is treated as the final field. The
 * owner's binding must be non-null whenever text changes, or the binding!! below throws.
 */
class CodeTextWatcher(val owner: TaskAuthenticationFragment, val kind: Int) : TextWatcher {
    override fun afterTextChanged(str: Editable?) {
        // s is the length of the new text, so a field counts as filled as soon as it holds any
        // character.
        val s = str.toString().length
        when (kind) {
            0 -> {
                val binding = owner.binding!!
                // A non-empty field hands focus to the next field and applies the lightRes color
                // to its indicator view. An empty field applies darkRes instead.
                if (s > 0) {
                    val editText = binding.extraField as AppCompatEditText
                    editText.requestFocus()
                    // Only kind 0 hides submitButton.
                    val wrongCodeView = binding.submitButton as AppCompatTextView
                    ViewUtils.setVisible(wrongCodeView, false)
                    val context = owner.hostContext as Activity
                    val lightRes = ViewUtils.getColor(2131100535, context)
                    val box = binding.checkBox
                    box.setBackgroundColor(lightRes)
                } else {
                    val context = owner.hostContext as Activity
                    val darkRes = ViewUtils.getColor(2131099785, context)
                    val box = binding.checkBox
                    box.setBackgroundColor(darkRes)
                }
            }
            1 -> {
                val binding = owner.binding!!
                if (s > 0) {
                    val lastName = binding.groupView as AppCompatEditText
                    lastName.requestFocus()
                    val context = owner.hostContext as Activity
                    val lightRes = ViewUtils.getColor(2131100535, context)
                    val save = binding.saveButton
                    save.setBackgroundColor(lightRes)
                } else {
                    val context = owner.hostContext as Activity
                    val darkRes = ViewUtils.getColor(2131099785, context)
                    val save = binding.saveButton
                    save.setBackgroundColor(darkRes)
                }
            }
            2 -> {
                val binding = owner.binding!!
                if (s > 0) {
                    val email = binding.passwordField as AppCompatEditText
                    email.requestFocus()
                    val context = owner.hostContext as Activity
                    val lightRes = ViewUtils.getColor(2131100535, context)
                    val group = binding.progressView
                    group.setBackgroundColor(lightRes)
                } else {
                    val context = owner.hostContext as Activity
                    val darkRes = ViewUtils.getColor(2131099785, context)
                    val group = binding.progressView
                    group.setBackgroundColor(darkRes)
                }
            }
            else -> {
                val binding = owner.binding!!
                if (s > 0) {
                    val context = owner.hostContext as Activity
                    val lightRes = ViewUtils.getColor(2131100535, context)
                    val layout = binding.spinner
                    layout.setBackgroundColor(lightRes)
                    // Last digit entered: verify the full code
                    val one = binding.emailField as AppCompatEditText
                    val first = one.text.toString()
                    val two = binding.extraField as AppCompatEditText
                    val second = two.text.toString()
                    val cancel = binding.groupView as AppCompatEditText
                    val third = cancel.text
                    val last = str
                    // Concatenation follows field order, so fields holding 1, 2, 3 and 4 form
                    // "1234", and the request carries the integer 1234.
                    val code = (first + second + third + last).toInt()
                    val presenter = owner.taskAuthenticationPresenter
                    val taskId = presenter.taskId
                    // taskId stays 0 and authenticationType stays null until the presenter's
                    // onCreate reads them from the arguments, so nothing is sent before then.
                    if (taskId != 0) {
                        val authType = presenter.authenticationType
                        if (authType != null) {
                            val observable = presenter.otpRepository.dependencies.tasksApi.verifyOtp(taskId, authType, code)
                            val subscribeOn = observable.subscribeOn(presenter.ioThread)
                            val observeOn = subscribeOn.observeOn(presenter.uiThread)
                            // On success, TaskUpdateAction kind 0 receives the authentication type
                            // as target and the presenter as payload. ErrorCallback kinds 4 and 5
                            // report the two failure types.
                            val action = TaskUpdateAction(0, authType, presenter)
                            val appError = ErrorCallback(presenter, 4)
                            val requestError = ErrorCallback(presenter, 5)
                            observeOn.subscribe(CompletableRequestSubscriber(action, appError, requestError))
                        }
                    }
                } else {
                    val context = owner.hostContext as Activity
                    val darkRes = ViewUtils.getColor(2131099785, context)
                    val layout = binding.spinner
                    layout.setBackgroundColor(darkRes)
                }
            }
        }
    }
    
    /**
     * Only afterTextChanged reacts. These two methods are required by TextWatcher and do nothing.
     */
    public override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
    public override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
}
