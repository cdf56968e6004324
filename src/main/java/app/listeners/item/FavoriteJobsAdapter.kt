/*
 * Binds one of four kinds of job rows into a RecyclerView, with the kind fixed by the
 * constructor's type for the adapter's whole life. The init block picks the backing store that
 * later methods cast items to: an AsyncListDiffer of FavoriteJobView, PayloadView or String for
 * types 0, 1 and 2, or, for type 3, nothing until the caller assigns an ArrayList of FavJobEntity.
 * onCreateViewHolder inflates the matching layout and wraps it in a holder. onBindViewHolder casts
 * that holder back by the same type, so the two methods must agree branch for branch.
 */
package app.listeners.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewPairBinding
import app.business.ui.JobNameViewHolder
import utils.ViewUtils
import app.hiring.model.FavJobEntity
import com.squareup.picasso.Picasso
import app.model.PayloadView
import app.points.ItemDiffCallback
import app.ui.steps.JobImageViewHolder
import app.viewbinding.SingleViewBinding
import app.inject.ActionClickListener
import app.inject.JobCheckViewHolder
import io.jalroren.base.model.profile.FavoriteJobView

/**
 * Adapter serving one of four item layouts, chosen by [type].
 */
class FavoriteJobsAdapter(val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // An AsyncListDiffer for types 0-2; for type 3 an ArrayList of FavJobEntity assigned by the caller.
    var items: Any? = null

    /**
     * Each differ is built with this adapter, so lists submitted to it send their change
     * notifications to this adapter.
     */
    init {
        items = when(type) {
            1 -> {
                AsyncListDiffer(this, ItemDiffCallback(4))
            }
            2 -> {
                AsyncListDiffer(this, ItemDiffCallback(9))
            }
            // Type 3 starts with null, so the caller must assign an ArrayList of FavJobEntity
            // before RecyclerView asks for the item count, because getItemCount casts items
            // without a null check.
            3 -> {
                null
            }
            else -> {
                AsyncListDiffer(this, ItemDiffCallback(2))
            }
        }

    }
    /**
     * Counts come from the differ's currentList, which stays empty until a list is submitted, or
     * from the ArrayList for type 3.
     */
    override fun getItemCount(): Int {
        return when(type) {
            0 -> {
                (items as AsyncListDiffer<FavoriteJobView>).currentList.size
            }
            1 -> {
                (items as AsyncListDiffer<PayloadView>).currentList.size
            }
            2 -> {
                (items as AsyncListDiffer<String>).currentList.size
            }
            else -> {
                (items as ArrayList<FavJobEntity>).size
            }
        }
    }

    /**
     * Branches on the adapter's type, not on the holder. The cast at the top of each branch holds
     * only because onCreateViewHolder built the holder from the same type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(type) {
            0 -> {
                val itemHolder: FavoriteJobViewHolder = holder as FavoriteJobViewHolder
                val item: FavoriteJobView = (items as AsyncListDiffer<FavoriteJobView>).currentList[position]
                val imageUrl = item.extraValues?.icon
                val binding = itemHolder.binding

                // Only a non-empty URL is handed to Picasso. The title is set in every case.
                if (imageUrl != null && imageUrl.isNotEmpty()) {
                    Picasso.get().load(item.extraValues?.icon).into(binding.startView as AppCompatImageView)
                } else {
                    // Cancelling the request and clearing the drawable keeps a load started for a
                    // row this holder showed before from landing in it, and leaves no old image in
                    // the recycled view.
                    Picasso.get().cancelRequest(binding.startView as AppCompatImageView)
                    (binding.startView as AppCompatImageView).setImageDrawable(null)
                }

                (binding.title as AppCompatTextView).text = item.title
            }
            1 -> {
                val itemHolder: JobImageViewHolder = holder as JobImageViewHolder
                val item: PayloadView = (items as AsyncListDiffer<PayloadView>).currentList[position]
                val imageUrl = item.key
                val binding = itemHolder.binding

                // Same pattern as type 0, with the PayloadView's key used as the image URL; a null
                // or empty key clears the image.
                if (imageUrl != null && imageUrl.isNotEmpty()) {
                    Picasso.get().load(item.key).into(binding.startView as ImageView)
                } else {
                    Picasso.get().cancelRequest(binding.startView as ImageView)
                    (binding.startView as ImageView).setImageDrawable(null)
                }

                (binding.title as AppCompatTextView).text = item.title
            }
            2 -> {
                val itemHolder: JobNameViewHolder = holder as JobNameViewHolder
                // The string itself is the label text.
                val item: String = (items as AsyncListDiffer<String>).currentList[position]
                (itemHolder.binding.label as AppCompatTextView).text = item
            }
            else -> {
                val itemHolder: JobCheckViewHolder = holder as JobCheckViewHolder
                val favJob: FavJobEntity = (items as ArrayList<FavJobEntity>)[position]
                val binding = itemHolder.binding
                (binding.title as AppCompatTextView).text = favJob.label
                // The checkbox is set from isSelected on every bind, which overwrites any checked
                // state left over from the row this holder showed before.
                val checkBox = binding.startView as CheckBox
                if (favJob.isSelected) {
                    checkBox.isChecked = true
                } else {
                    checkBox.isChecked = false
                }

                // The listener is replaced on each bind and carries the position known at this
                // bind.
                itemHolder.itemView.setOnClickListener(ActionClickListener(this, position, 0))

            }
        }


    }

    /**
     * viewType is ignored, so the layout depends only on type and all rows of one adapter share
     * one layout. The view is inflated without attaching to parent, which leaves RecyclerView to
     * add it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(type) {
            0 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(2131558808, parent, false)
                // missingId is set to the id about to be looked up before each lookup, so a failed
                // lookup makes the exception name that view. For example, if the icon is found but
                // the title is absent, the title's resource name is reported.
                var missingId = 2131363020
                val icon = ViewUtils.findChildViewById(2131363020, view) as AppCompatImageView?
                if (icon != null) {
                    missingId = 2131363021
                    val title = ViewUtils.findChildViewById(2131363021, view) as AppCompatTextView?
                    if (title != null) {
                        val binding = ViewPairBinding(view as LinearLayout, icon, title, 19)
                        return FavoriteJobViewHolder(binding)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                // Reached only when a required child is missing, so a layout that lacks one fails
                // here at creation rather than at bind time.
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            1 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(2131558671, parent, false)
                var missingId = 2131362969
                val image = ViewUtils.findChildViewById(2131362969, view) as ImageView?
                if (image != null) {
                    missingId = 2131362971
                    val title = ViewUtils.findChildViewById(2131362971, view) as AppCompatTextView?
                    if (title != null) {
                        val binding = ViewPairBinding(view as LinearLayout, image, title, 17)
                        return JobImageViewHolder(binding)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            2 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(2131558666, parent, false)
                var missingId = 2131362027
                // The image view must exist but is not kept; only the title goes into
                // SingleViewBinding.
                if (ViewUtils.findChildViewById(2131362027, view) as AppCompatImageView? != null) {
                    missingId = 2131362031
                    val title = ViewUtils.findChildViewById(2131362031, view) as AppCompatTextView?
                    if (title != null) {
                        val binding = SingleViewBinding(5, view as LinearLayout, title)
                        return JobNameViewHolder(binding)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                val view: View = LayoutInflater.from(parent.context).inflate(2131558818, parent, false)
                var missingId = 2131362639
                val checkBox = ViewUtils.findChildViewById(2131362639, view) as CheckBox?
                if (checkBox != null) {
                    // Here missingId is updated after the title lookup fails rather than before
                    // it, with the same result: the checkbox's id is reported if the checkbox is
                    // missing, otherwise the title's.
                    val root = view as ConstraintLayout
                    val title = ViewUtils.findChildViewById(2131363463, view) as AppCompatTextView?
                    if (title != null) {
                        val binding = ViewPairBinding(root, checkBox, title, 20)
                        return JobCheckViewHolder(binding)
                    }
                    missingId = 2131363463
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }
}
