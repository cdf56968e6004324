package io.jalroren.base

import android.content.Context
import android.widget.ArrayAdapter
import app.model.SpinnerItemView

/** The forms' spinner adapter: one row per item, showing its label. */
class SpinnerAdapter(context: Context, items: List<SpinnerItemView>) :
    ArrayAdapter<SpinnerItemView>(context, android.R.layout.simple_spinner_item, items) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: android.view.View?, parent: android.view.ViewGroup): android.view.View =
        label(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: android.view.View?, parent: android.view.ViewGroup): android.view.View =
        label(super.getDropDownView(position, convertView, parent), position)

    private fun label(view: android.view.View, position: Int): android.view.View {
        (view as? android.widget.TextView)?.text = getItem(position)?.label ?: ""
        return view
    }

    /** The position of the item whose id is [id]; the first item when none has it. */
    fun findPositionById(id: Int?): Int {
        for (position in 0 until count) {
            if (getItem(position)?.id == id) return position
        }
        return 0
    }

    /** The same as [findPositionById] (the bank form's name for it). */
    fun getPositionById(id: Int?): Int = findPositionById(id)
}
