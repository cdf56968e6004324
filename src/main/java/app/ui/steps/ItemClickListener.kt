/*
 * Sends a row click back to the adapter that built the listener, and the constructor used decides
 * the route. Kind 0 passes the step and position to the MultiTypeAdapter's extra callback if one
 * is set. Kind 1 passes the position and item to the ClickableAdapter's onItemClick.
 */
package app.ui.steps

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ui3.LambdaRecyclerAdapter as ClickableAdapter


import app.model.StepView

class ItemClickListener : View.OnClickListener {
    val kind: Int
    val owner: RecyclerView.Adapter<*>
    val item: Any
    val position: Int

    constructor(adapter: MultiTypeAdapter, step: StepView, position: Int) {
        kind = 0
        owner = adapter
        item = step
        this.position = position
    }

    constructor(adapter: ClickableAdapter, position: Int, item: Any) {
        kind = 1
        owner = adapter
        this.position = position
        this.item = item
    }

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val adapter = owner as MultiTypeAdapter

                // extra must be a two-argument function or null, or this cast throws.
                val callback = adapter.extra as ((Any?, Any?) -> Any?)?
                if (callback != null) {
                    val step = item as StepView
                    callback.invoke(step, position)
                }
            }

            else -> {
                val adapter = owner as ClickableAdapter

                adapter.onItemClick.invoke(position, item)
            }
        }
    }
}
