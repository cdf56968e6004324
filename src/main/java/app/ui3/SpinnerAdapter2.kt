/*
 * Adapter that shows SpinnerItemView labels in the platform's single-line list layout and recycles
 * rows through a tag-held SpinnerItemHolder. The position is used as the item id.
 */
package app.ui3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.model.SpinnerItemView

class SpinnerAdapter2(context: Context, items: List<SpinnerItemView>) : BaseAdapter() {
    val inflater: LayoutInflater
    val items: List<SpinnerItemView>

    init {
        this.items = items
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    fun findPositionById(id: Int?): Int {
        // Returns the index of the first item whose id equals id. Example: with item ids 5, 7 and
        // 9, id 7 gives 1, and id 4 gives -1 because indexOf is searching for the null that
        // firstOrNull returned.
        return items.indexOf(items.firstOrNull({ it: SpinnerItemView -> id == it.id }))
    }

    @Override
    override fun getCount(): Int {
        return items.size
    }

    @Override
    override fun getItem(position: Int): Any? {
        return items.get(position)
    }

    @Override
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @Override
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val v: View
        val holder: SpinnerItemHolder
        // A new row is inflated only when no recycled view is supplied. Recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            v = inflater.inflate(android.R.layout.simple_list_item_1, parent, false)
            holder = SpinnerItemHolder(v)
            v.setTag(holder)
        } else {
            v = convertView
            holder = v.getTag() as SpinnerItemHolder
        }
        val title = items.get(position).label
        holder.titleView.setText(title)
        return v
    }
}
