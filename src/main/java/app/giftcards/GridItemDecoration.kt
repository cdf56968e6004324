/*
 * Spaces items of a three-column grid in mode 0, or adds a fixed 18-pixel bottom gap in any other
 * mode.
 */
package app.giftcards

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(val mode: Int) : RecyclerView.ItemDecoration() {

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val offset = 10
		val column = 3

		when (mode) {
			0 -> {
				val position = parent.getChildAdapterPosition(view)
				val columnIndex = position % column

				// Integer division spreads the 10-pixel gap: column 0 gets left 10 and right 3,
				// column 1 left 7 and right 6, column 2 left 4 and right 10.
				outRect.left = offset - columnIndex * offset / column
				outRect.right = (columnIndex + 1) * offset / column

				// Positions 0 to 2 form the first row and get no top gap.
				if (position >= column) outRect.top = offset
			}
			else -> outRect.bottom = 18
		}
	}
}
