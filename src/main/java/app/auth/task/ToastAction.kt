/*
 * Shows a long toast after a request succeeds, with kind choosing the string resource id.
 * ClickHandler passes 0 after extendTask and 1 after requestOtp. Nothing is shown once the
 * presenter's view is null.
 */
package app.auth.task

import android.widget.Toast

class ToastAction(val owner: VerificationPresenter, val kind: Int) : () -> Unit {
    public override fun invoke() {
        when (kind) {
            0 -> {
                val viewRef = owner.view
                val fragment = viewRef as TaskAuthenticationFragment?
                if (fragment == null) {
                    return
                }
                val string = fragment.getString(2132017475)
                Toast.makeText(fragment.hostContext, string, Toast.LENGTH_LONG).show()
            }
            else -> {
                val viewRef = owner.view
                val fragment = viewRef as TaskAuthenticationFragment?
                if (fragment == null) {
                    return
                }
                val string = fragment.getResources().getString(2132018407)
                Toast.makeText(fragment.hostContext, string, Toast.LENGTH_LONG).show()
            }
        }
    }
}
