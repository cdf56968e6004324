/*
 * Backs a RecyclerView with one of three row types, chosen once by kind: 0 shows profile steps, 1
 * shows checkable reasons, and any other value shows images from URLs. Each kind keeps its rows in
 * an AsyncListDiffer held in content, which callers fill with submitList, and getItemCount reads
 * its current list. onCreateViewHolder inflates the layout for the kind and checks that the
 * required child views exist. onBindViewHolder then fills those views from the row at the given
 * position. extra carries shared state: the checked reason ids for kind 1, or for kind 0 the click
 * callback that ItemClickListener reads.
 */
package app.ui.steps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.sentry.V0_2 as ImageBinding

import androidx.core.content.ContextCompat

import app.points.ItemDiffCallback as DiffCallback

import com.squareup.picasso.Picasso

import app.rating.LinearViewHolder as ImageViewHolder

import io.jalroren.base.model.tasks.ReasonView

import app.attendance.AttendanceRepository as StepsBinding
import questionnaire.AnswerHolder as StepViewHolder

import listeners.ActionClickListener

import app.model.StepView

import app.reject.RejectListener as ReasonCheckedListener
import app.rating.LinearViewHolder as ReasonViewHolder

import app.listeners.item.FavoriteJobsAdapter as RequirementsAdapter

import app.image2.ImageLoadCallback as ImageTransformation

import utils.ViewUtils as ViewFinder

import io.sentry.V0_2 as CheckBoxBinding

/**
 * kind is fixed at construction and every override switches on it, so the holder created and the
 * row type cast in bind always agree for the same kind.
 */
class MultiTypeAdapter(
    val kind: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set to an AsyncListDiffer in init; it is typed Any so the element type can differ by kind.
     */
    var content: Any? = null
    /**
     * For kind 1 it is a list of checked reason ids read on bind; for kind 0 it is an optional
     * callback taking a step and a position.
     */
    var extra: Any? = null

    /**
     * Each kind gets its own DiffCallback variant; only kind 1 also starts with an empty
     * checked-id list.
     */
    init {
        when (kind) {
            1 -> {
                extra = ArrayList<Any?>()

                content = AsyncListDiffer(this, DiffCallback(11))
            }

            3 -> {
                content = AsyncListDiffer(this, DiffCallback(14))
            }

            else -> {
                content = AsyncListDiffer(this, DiffCallback(5))
            }
        }
    }

    override fun getItemCount(): Int {
        // Every kind counts rows the same way, so the when has only an else branch.
        return when (kind) {
            else -> (content as AsyncListDiffer<*>).currentList.size
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (kind) {
            0 -> {
                val stepHolder = holder as StepViewHolder
                // Rows come from the differ's current list, so position must lie within the last
                // submitted list.
                val stepView = (content as AsyncListDiffer<*>).currentList[position] as StepView
                with(stepHolder.binding) {
                    titleView.text = stepView.name
                    with(subtitleView) {
                        val description = stepView.description
                        // A null or empty description sets the subtitle to GONE, so text left over
                        // from a recycled row is not shown.
                        if (description.isNullOrEmpty().not()) {
                            visibility = View.VISIBLE
                            text = description
                        } else {
                            visibility = View.GONE
                        }
                    }

                    val list = stepView.requirements
                    with(recyclerView) {
                        if (list.isNullOrEmpty().not()) {
                            visibility = View.VISIBLE
                            // A new horizontal adapter and layout manager are attached on every
                            // bind, and then this step's requirements are submitted to them.
                            val requirementsAdapter = RequirementsAdapter(1)
                            adapter = requirementsAdapter
                            layoutManager = LinearLayoutManager(
                                stepHolder.itemView.context,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )

                            @Suppress("UNCHECKED_CAST")
                            (requirementsAdapter.items as AsyncListDiffer<Any?>).submitList(list, null)
                        } else {
                            visibility = View.GONE
                        }
                    }

                    // Completed and pending steps differ only in their icon and title color.
                    if (stepView.isComplete) {
                        imageView.setImageResource(2131231110)
                        titleView.setTextColor(
                            ContextCompat.getColor(stepHolder.itemView.context, 2131099719)
                        )
                    } else {
                        imageView.setImageResource(2131231111)
                        titleView.setTextColor(
                            ContextCompat.getColor(stepHolder.itemView.context, 2131099720)
                        )
                    }
                    // The listener captures the step and the position at bind time and passes both
                    // on click.
                    stepHolder.itemView.setOnClickListener(
                        ItemClickListener(this@MultiTypeAdapter, stepView, position)
                    )
                }
            }

            1 -> {
                val reasonHolder = holder as ReasonViewHolder
                val reasonView = (content as AsyncListDiffer<*>).currentList[position] as ReasonView
                with(reasonHolder.binding) {
                    checkBox.text = reasonView.label
                    // The old listener is detached before isChecked is set, so restoring the state
                    // of a recycled row does not fire a change event for the reason previously
                    // bound there.
                    checkBox.setOnCheckedChangeListener(null)
                    // The checked state comes from whether extra holds this reason's id, not from
                    // the reused view.
                    checkBox.isChecked = (extra as ArrayList<*>).contains(reasonView.id)
                    checkBox.setOnCheckedChangeListener(
                        ReasonCheckedListener(this@MultiTypeAdapter, reasonView, 0)
                    )
                }
            }

            else -> {
                val imageHolder = holder as ImageViewHolder
                // Rows of the default kind are nullable URL strings.
                val imageUrl = (content as AsyncListDiffer<*>).currentList[position] as String?
                with(imageHolder.binding) {
                    // With a URL, Picasso applies the transformation, fits and center-crops the
                    // image; with a null or empty URL it loads a fallback drawable resource
                    // instead.
                    if (imageUrl.isNullOrEmpty().not()) {
                        Picasso.get().load(imageUrl).run {
                            transform(ImageTransformation(10))
                            fit()
                            centerCrop(17)
                            into(imageView)
                        }
                    } else {
                        Picasso.get().load(2131231181).run {
                            placeholder(2131231181)
                            into(imageView)
                        }
                    }

                    // The click passes the URL as bound, which may be null or empty.
                    root.setOnClickListener(
                        ActionClickListener(5, this@MultiTypeAdapter, imageUrl)
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (kind) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558809, parent, false)
                // Id of the first required child that is missing
                var missingId = 2131362111
                // Children are checked in a fixed order, and missingId moves to each child's id
                // just before its lookup, so a null result leaves the id of that child. For
                // example, if the icon lookup fails, missingId holds 2131362153 and the exception
                // names it.
                if (ViewFinder.findChildViewById(2131362111, view) as ConstraintLayout? != null) {
                    missingId = 2131362153
                    val icon = ViewFinder.findChildViewById(2131362153, view) as ImageView?
                    if (icon != null) {
                        missingId = 2131362532
                        if (ViewFinder.findChildViewById(2131362532, view) as ImageView? != null) {
                            missingId = 2131362970
                            val requirements = ViewFinder.findChildViewById(2131362970, view) as RecyclerView?
                            if (requirements != null) {
                                missingId = 2131363331
                                if (ViewFinder.findChildViewById(2131363331, view) as ConstraintLayout? != null) {
                                    missingId = 2131363342
                                    val subtitle = ViewFinder.findChildViewById(2131363342, view) as AppCompatTextView?
                                    if (subtitle != null) {
                                        missingId = 2131363463
                                        val title = ViewFinder.findChildViewById(2131363463, view) as AppCompatTextView?
                                        if (title != null) {
                                            // Only the root, icon, requirements list, subtitle and
                                            // title go into the binding; the other three children
                                            // are checked only for presence.
                                            val binding = StepsBinding(
                                                view as ConstraintLayout,
                                                icon,
                                                requirements,
                                                subtitle,
                                                title,
                                                14
                                            )
                                            return StepViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the id into a
                // readable name for the message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558814, parent, false)
                val box = ViewFinder.findChildViewById(2131363104, view) as AppCompatCheckBox?
                if (box == null) {
                    val resourceName = view.resources.getResourceName(2131363104)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // The inflated root is cast to ConstraintLayout, so the root of this layout must
                // be one.
                ReasonViewHolder(CheckBoxBinding(5, view as ConstraintLayout, box))
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558604, parent, false)
                val image = ViewFinder.findChildViewById(2131363593, view) as AppCompatImageView?
                if (image == null) {
                    val resourceName = view.resources.getResourceName(2131363593)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                ImageViewHolder(ImageBinding(5, view as ConstraintLayout, image))
            }
        }
    }
}
