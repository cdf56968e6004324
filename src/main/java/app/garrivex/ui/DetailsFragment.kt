/*
 * Builds a details dialog from an inflated layout and checks that six required views exist before
 * it wraps the root, the button and fixed arguments in a V0_2 binding. onCreateView must succeed
 * before onViewCreated, because onViewCreated reads that binding to attach a
 * ClickListenerDispatcher with key 5.
 */
package app.garrivex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.ClickListenerDispatcher
import app.ui3.JobListFragment as BaseDialogFragment
import io.sentry.V0_2
import utils.ViewUtils

class DetailsFragment : BaseDialogFragment(){

    var binding: V0_2? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558554, container, false)

        // Looks up every required view; the first missing one is reported
        var missingId = 2131361802
        // Each step stores the next ID in missingId before the lookup, so after a failed lookup
        // missingId names the absent view; for example, if the first LinearLayout is missing,
        // missingId is 2131362093 when the chain exits.
        val button = ViewUtils.findChildViewById(2131361802, view) as AppCompatButton?
        if (button != null) {
            missingId = 2131362092
            if ((ViewUtils.findChildViewById(2131362092, view) as AppCompatImageView?) != null) {
                missingId = 2131362093
                if ((ViewUtils.findChildViewById(2131362093, view) as LinearLayout?) != null) {
                    missingId = 2131362094
                    if ((ViewUtils.findChildViewById(2131362094, view) as LinearLayout?) != null) {
                        missingId = 2131362098
                        if ((ViewUtils.findChildViewById(2131362098, view) as AppCompatTextView?) != null) {
                            missingId = 2131362405
                            if ((ViewUtils.findChildViewById(2131362405, view) as AppCompatTextView?) != null) {
                                val root = view as ConstraintLayout
                                val binding = V0_2(4, root, button, false)

                                this.binding = binding

                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // When a view is missing, creation fails here with its resource name instead of returning
        // a partial view.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.B as AppCompatButton).setOnClickListener(ClickListenerDispatcher(this, 5))
    }

}
