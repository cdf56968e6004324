package app.reject

import android.widget.CompoundButton
import app.rating.ReasonListAdapter
import io.jalroren.base.model.tasks.ReasonView

/**
 * A reason checkbox of a reasons list; kind tells the list. Kind 1 is the rating screen's reasons
 * (ReasonListAdapter): checking a reason adds its id to the adapter's selectedReasonsIds,
 * unchecking removes it.
 */
class RejectListener(private val adapter: Any, private val item: Any, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            1 -> {
                val ids = (adapter as ReasonListAdapter).selectedReasonsIds
                val id = (item as ReasonView).id
                if (isChecked) ids.add(id) else ids.remove(id)
            }
            // Kind 0: the reject reasons (app.ui.steps.MultiTypeAdapter kind 1) keep the checked ids in extra.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val ids = (adapter as app.ui.steps.MultiTypeAdapter).extra as ArrayList<Int>
                val id = (item as ReasonView).id
                if (isChecked) ids.add(id) else ids.remove(id)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
