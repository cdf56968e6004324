package app.melvitia

import io.jalroren.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.core.TaggedHolder
import app.listeners.MelviTiaClickListenerHolder
import app.model.reason.ReasonView2
import app.points.ItemDiffCallback
import app.review.QuestionnaireHost
import app.review.ReviewItemHolder
import utils.ViewUtils

/**
 * The mode is fixed at construction by itemTypes. 0 shows reason radio rows backed by
 * AsyncListDiffer, and 1 shows fixed labels for a QuestionnaireHost.
 */
class JobRadioAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    val itemTypes: Int
    /**
     * The no-arg constructor sets -1 so no reason starts checked. The label mode keeps 0, so its
     * first label starts selected.
     */
    var selectedPosition = 0
    lateinit var items: ArrayList<Int>
        private set
    lateinit var asyncDiffer: AsyncListDiffer<ReasonView2>
        private set
    var onSelectListener: (() -> Unit)? = null
    var host: QuestionnaireHost? = null
        private set
    var labels: Array<String>? = null
        private set
    var values: FloatArray? = null
        private set

    constructor() : super() {
        itemTypes = 0
        selectedPosition = -1
        items = ArrayList()
        asyncDiffer = AsyncListDiffer(this, ItemDiffCallback(12))
    }

    /**
     * items and asyncDiffer are never initialised in this mode, and reading them throws
     * UninitializedPropertyAccessException.
     */
    constructor(textHost: QuestionnaireHost, labels: Array<String>, values: FloatArray) : super() {
        itemTypes = 1
        host = textHost
        this.labels = labels
        this.values = values
    }

    override fun getItemCount(): Int {
        return when (itemTypes) {
            // currentList stays empty until the first submitted list's diff commits, so the count
            // is 0 until then.
            0 -> asyncDiffer.currentList.size
            else -> labels!!.size
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (itemTypes) {
            0 -> {
                val holder = viewHolder as JobViewHolder
                val item = asyncDiffer.currentList[position]
                // The checked state comes from selectedPosition on every bind, so rebinding a row
                // is what clears a stale check.
                val binding = holder.binding
                (binding.radioButton as AppCompatRadioButton).text = item.title
                (binding.radioButton as AppCompatRadioButton).isChecked = selectedPosition == holder.absoluteAdapterPosition
                (binding.rootLayout as ConstraintLayout).setOnClickListener(ItemClickListener(this, item, binding, holder, 0))
                return
            }

            else -> {
                val holder = viewHolder as ReviewItemHolder
                val labels = this.labels!!
                if (position < labels.size) {
                    holder.textView.text = labels[position]
                }
                if (position == selectedPosition) {
                    holder.itemView.isSelected = true
                    holder.checkView.visibility = View.VISIBLE
                } else {
                    holder.itemView.isSelected = false
                    // INVISIBLE keeps the check's space, so label text does not shift between
                    // rows.
                    holder.checkView.visibility = View.INVISIBLE
                }
                // The position is captured at bind time.
                holder.itemView.setOnClickListener(MelviTiaClickListenerHolder(this, position, 1))
                return
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (itemTypes) {
            0 -> {
                val view = LayoutInflater.from(group.context).inflate(R.layout.list_reason_item, group, false)
                val button = ViewUtils.findChildViewById(R.id.rb_absent_job, view) as AppCompatRadioButton?
                if (button == null) {
                    val resourceName = view.resources.getResourceName(R.id.rb_absent_job)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                val layout = view as ConstraintLayout
                JobViewHolder(TaggedHolder(layout, button, layout, 16))
            }
            else -> {
                // Inflation uses the host's context rather than the parent's.
                val view = LayoutInflater.from(host!!.context).inflate(R.layout.cell_drop_item, group, false)
                ReviewItemHolder(view)
            }
        }
    }
}
