/*
 * Shows the points log as rows inflated from item_my_point. Both the row count and the items come
 * from one AsyncListDiffer, and each bind copies an entry's reason and creation text into the
 * holder's two views.
 */
package app.points

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.model.MyPointsView
import io.jalroren.R

/**
 * The rows of the points log: each entry's reason and its date. Items are supplied through [differ]
 * (PointsCallback submits a new list for every result).
 */
class MyPointsAdapter(activity: FragmentActivity, val kind: Int) : RecyclerView.Adapter<MyPointsAdapter.PointViewHolder>() {

    val context = activity

    /**
     * The differ's current list is the single item source, and getItemCount and onBindViewHolder
     * both read it.
     */
    val differ = AsyncListDiffer(this, ItemDiffCallback(kind))

    class PointViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // If the layout is missing either id, the !! fails here, when the holder is built, rather
        // than later at bind.
        val reasonText: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.point_reason_text)!!
        val dateText: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.point_date_text)!!
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointViewHolder =
        PointViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_point, parent, false))

    override fun onBindViewHolder(holder: PointViewHolder, position: Int) {
        // Each submitted item must be a MyPointsView; any other type throws ClassCastException at
        // bind.
        val item = differ.currentList[position] as MyPointsView
        holder.reasonText.text = item.reason
        holder.dateText.text = item.creation
    }
}
