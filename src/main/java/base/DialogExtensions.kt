package base

import app.ui3.BaseActivity
import com.afollestad.materialdialogs.MaterialDialog

/** The activity's default dialog (BaseActivity.showDefaultDialog) called on the activity itself. */
fun BaseActivity.showDefaultDialog(title: String?, message: String, action: ((MaterialDialog) -> Unit)? = null) {
    BaseActivity.showDefaultDialog(this, title, message, action)
}
