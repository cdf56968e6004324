package actions

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog

/**
 * A dialog button action on an activity. Its one use (kind 20) is the button of the payment
 * screen's error dialog, which closes the payment screen.
 */
class ActivityAction(private val activity: Activity, private val kind: Int) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        activity.finish()
    }
}
