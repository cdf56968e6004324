package app.errors

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaginationScrollListener() : RecyclerView.OnScrollListener() {
    var loading: Boolean = false
    @set:JvmName("setIsLoading")
    var isLoading by this::loading
    var finished: Boolean = false
    var userScrolled: Boolean = false
     var visibleThreshold: Int = 0
    var onLoadMore: (() -> Unit)? = null

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // 1 is SCROLL_STATE_DRAGGING, so only a user drag arms loading; programmatic scrolls never
        // do.
        if (newState == 1) {
            this.userScrolled = true
        }
    }


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // This cast throws ClassCastException for any other layout manager.
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
        val visibleItemCount = linearLayoutManager.childCount
        val totalItemCount = linearLayoutManager.itemCount
        // Ask for more items only once a user scroll has brought the end of the list into view
        if (!this.loading && !this.finished && visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0 && totalItemCount >= this.visibleThreshold && this.userScrolled) {
            onLoadMore?.invoke()
            // Disarming here means later onScrolled calls cannot start another load until the next
            // drag.
            userScrolled = false
        }
    }
}
