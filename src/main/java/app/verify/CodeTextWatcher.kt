/*
 * Drives the four-field verification code entry on VerifyMobileFragment, with one watcher per
 * field picked by kind 0 to 3. Filling a field sets its underline to one color, and clearing it
 * restores the empty-field color. The first three fields then move focus forward. When the fourth
 * field gets text, the four entries are joined and sent with the presenter's stored phone number
 * through the repository API. The call runs on the presenter's IO scheduler and is observed on its
 * UI scheduler.
 */
package app.verify

import actions.CodeRequestAction
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.auth.usecase.TasksRepositoryHolder
import androidx.core.content.ContextCompat
import io.jalroren.network.CompletableRequestSubscriber
import utils.ViewUtils

/**
 * kind must match the field the watcher is attached to, since each branch hard-codes the next
 * field to focus and the underline to color; every value above 2 acts as the last field.
 */
class CodeTextWatcher(
    val owner: VerifyMobileFragment,
    val kind: Int
) : TextWatcher {

    // Each digit field moves focus to the next one; the last field submits the whole code
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                with(owner) {
                    // Any non-empty text counts as filled; a deletion that empties the field only
                    // resets its underline and never moves focus back.
                    if (s.toString().isNotEmpty()) {
                        (binding!!.verifyCode2 as AppCompatEditText).requestFocus()
                        // Only an edit in the first field hides the wrong-code message, so typing
                        // into the other fields leaves a shown message visible.
                        ViewUtils.setVisible(binding!!.wrongCodeTextView as AppCompatTextView, false)
                        (binding!!.code1Line as View).setBackgroundColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                2131100535
                            )
                        )
                    } else {
                        (binding!!.code1Line as View).setBackgroundColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                2131099785
                            )
                        )
                    }
                }
            }
            1 -> {
                with(owner) {
                    if (s.toString().isNotEmpty()) {
                        (binding!!.verifyCode3 as AppCompatEditText).requestFocus()
                        (binding!!.code2Line as View).setBackgroundColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                2131100535
                            )
                        )
                    } else {
                        (binding!!.code2Line as View).setBackgroundColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                2131099785
                            )
                        )
                    }
                }
            }
            2 -> {
                with(owner) {
                    if (s.toString().isNotEmpty()) {
                        (binding!!.verifyCode4 as AppCompatEditText).requestFocus()
                        (binding!!.code3Line as View).setBackgroundColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                2131100535
                            )
                        )
                    } else {
                        (binding!!.code3Line as View).setBackgroundColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                2131099785
                            )
                        )
                    }
                }
            }
            else -> {
                with(owner) {
                    if (s.toString().isNotEmpty()) {
                        (binding!!.code4Line as View).setBackgroundColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                2131100535
                            )
                        )
                        // The code joins the current texts of fields 1 to 3 with the new text of
                        // field 4, so entries 1, 2, 3 and 4 give "1234"; an empty earlier field
                        // just makes the string shorter.
                        val code =
                            (binding!!.verifyCode1 as AppCompatEditText).text.toString() +
                                    (binding!!.verifyCode2 as AppCompatEditText).text.toString() +
                                    (binding!!.verifyCode3 as AppCompatEditText).text + s
                        // VerifyCallback kinds 1, 2 and 3, passed to the subscriber below, show
                        // the AppExceptions dialog, show the RequestException dialog and set the
                        // progress bar's visibility.
                        val presenter = verifyMobilePresenter
                        // The phone number comes from the presenter's extra; when it is null no
                        // request is made, though the fourth underline has already been colored.
                        val phoneNumber = presenter.extra as String?
                        if (phoneNumber != null) {
                            (presenter.model as TasksRepositoryHolder).repository.api
                                .verifyCode(phoneNumber, code)
                                .subscribeOn(presenter.ioScheduler)
                                .observeOn(presenter.uiScheduler)
                                .subscribe(
                                    CompletableRequestSubscriber(
                                        CodeRequestAction(presenter, phoneNumber, code, 6),
                                        VerifyCallback(presenter, 1),
                                        VerifyCallback(presenter, 2),
                                        VerifyCallback(presenter, 3)
                                    )
                                )
                        }
                    } else {
                        (binding!!.code4Line as View).setBackgroundColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                2131099785
                            )
                        )
                    }
                }
            }

        }

    }

    /**
     * Only afterTextChanged does any work; this hook and onTextChanged are empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
