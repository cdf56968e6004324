package app.tasks.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import app.listeners.item.ActionClickListener
import app.model2.NotificationView
import app.points.ItemDiffCallback
import com.squareup.picasso.Picasso
import io.jalroren.R
import io.jalroren.base.model.tasks.JobStatusView
import io.jalroren.base.model.tasks.ReasonView

/**
 * A list adapter R8 merged from three lists; kind tells which one:
 * - 0: the job statuses to filter the previous tasks by, a check row per JobStatusView;
 * - 1: the job categories to filter by, a check row per ReasonView;
 * - 2 (the constructor without arguments): the notifications, a row per NotificationView.
 * The check rows start from the given selection; ActionClickListener edits [selection] on a tap.
 */
class MultiTypeAdapter() : RecyclerView.Adapter<MultiTypeAdapter.Holder>() {

    class Holder(val view: View, val binding: MultiLayoutBinding?) : RecyclerView.ViewHolder(view)

    var kind: Int = 2
    var context: Context? = null
    val selection: ArrayList<Any> = arrayListOf()

    /** Notifications: opens the job of a row (the job's id). */
    var clickListener: ((Int) -> Unit)? = null

    /** Notifications: marks a row's notification read (the notification's id). */
    var contactListener: ((Int) -> Unit)? = null

    val differ by lazy { AsyncListDiffer(this, ItemDiffCallback(kind)) }

    constructor(context: Context, selected: List<*>?, kind: Int) : this() {
        this.context = context
        this.kind = kind
        if (selected != null) {
            selection.addAll(selected.filterNotNull())
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return if (kind == 2) {
            Holder(inflater.inflate(R.layout.item_notification, parent, false), null)
        } else {
            val binding = MultiLayoutBinding.inflateJobItem(inflater, parent)
            Holder(binding.root, binding)
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = differ.currentList[position]
        if (kind == 2) {
            bindNotification(holder.view, item as NotificationView)
            return
        }
        val binding = holder.binding!!
        (binding.indicator as AppCompatImageView).visibility = View.GONE
        val label = if (kind == 0) (item as JobStatusView).title else (item as ReasonView).label
        (binding.content as AppCompatTextView).text = label
        (binding.action as ConstraintLayout).setOnClickListener(
            ActionClickListener(binding, this, item!!, if (kind == 0) 6 else 7)
        )
        // The checked state comes from the selection, so a row scrolled back into view keeps it.
        val selected = selection.contains(item)
        (binding.button as AppCompatCheckBox).isChecked = selected
        (binding.action as ConstraintLayout).background = ContextCompat.getDrawable(
            holder.view.context,
            if (selected) R.drawable.item_bg_card_blocked else R.drawable.item_bg_card_unblocked
        )
    }

    private fun bindNotification(view: View, item: NotificationView) {
        view.findViewById<AppCompatTextView>(R.id.notification_title)!!.text = item.title
        view.findViewById<AppCompatTextView>(R.id.notification_content)!!.text = item.content
        view.findViewById<AppCompatTextView>(R.id.notification_date)!!.text = item.date
        // An unseen notification shows its dot until it is read.
        view.findViewById<View>(R.id.notification_unseen)!!.visibility =
            if (item.isSeen == true) View.GONE else View.VISIBLE
        val icon = view.findViewById<AppCompatImageView>(R.id.notification_icon)!!
        if (!item.icon.isNullOrEmpty()) {
            Picasso.get().load(item.icon).into(icon)
        } else {
            Picasso.get().cancelRequest(icon)
            icon.setImageDrawable(null)
        }
        view.setOnClickListener {
            if (item.isSeen != true) {
                contactListener?.invoke(item.id)
            }
            val jobId = item.jobId
            if (jobId != null) {
                clickListener?.invoke(jobId)
            }
        }
    }
}
