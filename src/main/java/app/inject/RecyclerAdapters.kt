package app.inject

import androidx.recyclerview.widget.RecyclerView

/** Any list adapter, whatever its view holder (ActionClickListener's adapter argument). */
typealias AnyRecyclerAdapter = RecyclerView.Adapter<*>
