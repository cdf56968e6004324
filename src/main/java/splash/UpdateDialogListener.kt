package splash

import android.content.Intent
import android.net.Uri
import com.afollestad.materialdialogs.MaterialDialog
import io.jalroren.ui.splash.SplashActivity

/** The update dialog's button: opens this app's page in the store. */
class UpdateDialogListener(private val activity: SplashActivity) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
        )
    }
}
