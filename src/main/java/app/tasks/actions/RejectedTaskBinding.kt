package app.tasks.actions

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of the rejected-task notice (layout 2131558541): its root and the link text. */
class RejectedTaskBinding(private val rootView: LinearLayout, @JvmField val textView: TextView) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
