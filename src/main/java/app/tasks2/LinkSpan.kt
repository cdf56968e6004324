/*
 * A ClickableSpan whose behaviour is chosen by kind, used by AcceptTaskFragment for the links in
 * its consent texts. Kind 0 opens a web page through ACTION_VIEW, kinds 1 and 2 open
 * StaticPagesActivity for the privacy policy or the terms, and any other kind does nothing on
 * click. For kinds 0 to 2, target must be an AcceptTaskFragment, or the cast throws.
 */
package app.tasks2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.errors.StaticPagesType
import androidx.core.content.ContextCompat
import io.jalroren.ui.setting.staticpages.StaticPagesActivity

class LinkSpan(val target: Any, val kind: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        when (kind) {
            0 -> {
                (target as AcceptTaskFragment).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://help.vendor.example/knb-article/fines-policy/")))
            }
            1 -> {
                val fragment = target as AcceptTaskFragment
                fragment.startActivity(Intent(fragment.requireActivity(), StaticPagesActivity::class.java).putExtra("StaticPagesTypeKey", StaticPagesType.PRIVACY_POLICY))
            }
            2 -> {
                val fragment = target as AcceptTaskFragment
                fragment.startActivity(Intent(fragment.requireActivity(), StaticPagesActivity::class.java).putExtra("StaticPagesTypeKey", StaticPagesType.TERMS_CONDITION))
            }
            else -> {}
        }
    }

    /**
     * Kinds 0 to 2 keep the default link styling from super, including the underline, and then
     * replace the colour with the same colour resource; other kinds keep the default entirely.
     */
    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor((target as AcceptTaskFragment).activityContext as Activity, 2131099688)
            }
            1 -> {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor((target as AcceptTaskFragment).activityContext as Activity, 2131099688)
            }
            2 -> {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor((target as AcceptTaskFragment).activityContext as Activity, 2131099688)
            }
            else -> super.updateDrawState(ds)
        }
    }
}
