/*
 * Builds card holders for certificate rows when kind is 0: it inflates the certificate_item
 * layout, looks up four required child views, and wraps them with the root in a
 * CertificateItemBinding inside a CardViewHolder. Any other kind returns Unit without touching its
 * arguments.
 */
package app.certificate.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ImageView
import app.binding.CertificateItemBinding
import app.functions.ItemHolderFactory
import app.ui3.CardViewHolder
import utils.ViewUtils
import io.jalroren.R

class CertificateItemViewHolderFactory(arity: Int, private val kind: Int) : ItemHolderFactory {
    override fun invoke(first: Any, second: Any): Any {
        return when (kind) {
            0 -> {
                // first is the parent group; second is not used by this branch.
                val parent = first as ViewGroup
                // attachToRoot is false, so the view takes the parent's layout params but is not
                // added to the parent here.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.certificate_item, parent, false)
                // Id reported when a required child view is missing
                var missingId = 2131362091
                val firstText = ViewUtils.findChildViewById(2131362091, view) as AppCompatTextView?
                if (firstText != null) {
                    // missingId is advanced before each lookup, so a failure names the first view
                    // not found; e.g. both text views found but no container leaves 2131362173 in
                    // the message.
                    missingId = 2131362096
                    val secondText = ViewUtils.findChildViewById(2131362096, view) as AppCompatTextView?
                    if (secondText != null) {
                        missingId = 2131362173
                        val container = ViewUtils.findChildViewById(2131362173, view) as ConstraintLayout?
                        if (container != null) {
                            missingId = 2131362268
                            val image = ViewUtils.findChildViewById(2131362268, view) as ImageView?
                            if (image != null) {
                                // The cast expects the inflated root itself to be a
                                // ConstraintLayout.
                                val root = view as ConstraintLayout
                                return CardViewHolder(CertificateItemBinding(root, firstText, secondText, container, image))
                            }
                        }
                    }
                }
                // Reached when any lookup returned null; getResourceName turns the id into its
                // resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> Unit
        }
    }

    /**
     * Shared instances: CERTIFICATE_ITEM_FACTORY builds holders, while ITEM_CLICK_HANDLER, with
     * kind 1, only returns Unit.
     */
    companion object {
        val CERTIFICATE_ITEM_FACTORY = CertificateItemViewHolderFactory(2, 0)
        val ITEM_CLICK_HANDLER = CertificateItemViewHolderFactory(2, 1)
    }
}
