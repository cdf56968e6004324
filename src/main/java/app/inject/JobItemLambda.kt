/*
 * Acts as a two-argument function in two modes picked by type. FACTORY takes a parent ViewGroup
 * and returns a BindingViewHolder holding an ItemJobBinding built from the inflated job row.
 * NO_OP_CALLBACK takes a pair whose second value must be a FavJobEntity and returns Unit.
 */
package app.inject

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ItemJobBinding
import app.hiring.model.FavJobEntity
import app.ui3.CardViewHolder as BindingViewHolder
import utils.ViewUtils as ViewLookup
import io.jalroren.R
import kotlin.jvm.internal.Lambda

class JobItemLambda(arity: Int, @JvmField val type: Int) : Lambda<Any>(arity),
    Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (type) {
            0 -> {
                val parent = p1 as ViewGroup
                // attachToRoot is false, so the parent only supplies layout params and the caller
                // adds the view itself.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_job, parent, false)
                // binds the item layout, reporting the first child view that is missing
                var missingId = 2131362639
                val firstText = ViewLookup.findChildViewById(2131362639, view) as AppCompatTextView?
                if (firstText != null) {
                    val root = view as ConstraintLayout
                    val secondText = ViewLookup.findChildViewById(2131363463, view) as AppCompatTextView?
                    if (secondText != null) {
                        return BindingViewHolder(ItemJobBinding(root, firstText, secondText))
                    }
                    // Reached only once the first text view was found, so the exception names the
                    // second ID instead.
                    missingId = 2131363463
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // The cast throws ClassCastException if p2 is not a FavJobEntity; otherwise
                // nothing happens.
                p2 as FavJobEntity
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val FACTORY = JobItemLambda(2, 0)
        @JvmField
        val NO_OP_CALLBACK = JobItemLambda(2, 1)
    }
}
