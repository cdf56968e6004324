/*
 * Dispatches taps on the settings screen by a code fixed at construction. Codes 0 and 1 ask for
 * confirmation and then run SettingActionFunction, 2 to 4 open StaticPagesActivity with a page
 * type, and 5 asks the presenter for the next job. Code 6 opens the language dialog, and any other
 * code opens a dialog with atNow, snooze and cancel buttons. The dialogs it opens wire
 * DialogClickListener and DismissClickListener with codes that must match those listeners'
 * branches.
 */
package app.session

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.errors.StaticPagesType as StaticPageType
import io.jalroren.R
import io.jalroren.ui.setting.SettingFragment
import io.jalroren.ui.setting.staticpages.StaticPagesActivity

class SettingClickListener(
    val fragment: SettingFragment,
    val constraintSet: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (constraintSet) {
            0 -> {
                val title = fragment.getString(R.string.logout)
                val message = fragment.getString(R.string.do_you_want_to_logout)
                // Code 0 makes SettingActionFunction log out; the delete branch passes 1, and any
                // nonzero code there deletes the account.
                fragment.showConfirmDialog(title, message, SettingActionFunction(fragment, 0))
            }
            1 -> {
                val title = fragment.getString(R.string.delete_account)
                val message = fragment.getString(2132017225)
                fragment.showConfirmDialog(title, message, SettingActionFunction(fragment, 1))
            }
            2 -> {
                // Branches 2 to 4 differ only in the StaticPageType put under
                // "StaticPagesTypeKey".
                fragment.startActivity(
                    Intent(
                        fragment.requireActivity(),
                        StaticPagesActivity::class.java
                    )
                        .putExtra(
                            "StaticPagesTypeKey",
                            StaticPageType.PRIVACY_POLICY
                        )
                )
            }
            3 -> {
                fragment.startActivity(
                    Intent(
                        fragment.requireActivity(),
                        StaticPagesActivity::class.java
                    )
                        .putExtra(
                            "StaticPagesTypeKey",
                            StaticPageType.TERMS_CONDITION
                        )
                )
            }
            4 -> {
                fragment.startActivity(
                    Intent(fragment.requireActivity(), StaticPagesActivity::class.java)
                        .putExtra("StaticPagesTypeKey", StaticPageType.ABOUT_US)
                )
            }
            5 -> {
                fragment.settingPresenter.loadNextJob()
            }
            6 -> {
                val languageDialog = Dialog(fragment.requireActivity(), R.style.DialogAnimation)
                languageDialog.setContentView(2131558498)
                // arBtn gets code 3, which switches English to Arabic. enBtn gets 4, which falls
                // to DialogClickListener's else branch and switches Arabic to English.
                languageDialog.findViewById<AppCompatTextView>(R.id.arBtn)!!
                    .setOnClickListener(DialogClickListener(fragment, languageDialog, 3))
                languageDialog.findViewById<AppCompatTextView>(R.id.enBtn)!!
                    .setOnClickListener(DialogClickListener(fragment, languageDialog, 4))
                languageDialog.window?.setGravity(Gravity.BOTTOM)
                languageDialog.show()
            }
            else -> {
                val second = Dialog(fragment.requireActivity(), R.style.DialogAnimation)
                second.setContentView(2131558497)
                // Cancel uses DismissClickListener code 2, which, like every code there, only
                // dismisses.
                second.findViewById<AppCompatTextView>(R.id.cancel)!!
                    .setOnClickListener(DismissClickListener(second, 2))
                // The three action buttons map to DialogClickListener codes 0, 1 and 2: set the
                // status now, open the picker one week ahead, or pick a date in a new dialog.
                second.findViewById<AppCompatTextView>(R.id.atNow)!!
                    .setOnClickListener(DialogClickListener(fragment, second, 0))
                second.findViewById<AppCompatTextView>(2131362896)!!
                    .setOnClickListener(DialogClickListener(fragment, second, 1))
                second.findViewById<AppCompatTextView>(R.id.snooze)!!
                    .setOnClickListener(DialogClickListener(fragment, second, 2))
                second.window?.setGravity(Gravity.BOTTOM)
                second.show()
            }
        }
    }
}
