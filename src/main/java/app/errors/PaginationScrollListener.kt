package app.errors

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaginationScrollListener() : RecyclerView.OnScrollListener() {
    @set:JvmName("setLoadingFlag")
    var loading: Boolean = false
    @set:JvmName("setIsLoading")
    var isLoading by this::loading
    var finished: Boolean = false
    /** The gift-card screens' name for [finished]. */
    var isLastPage by this::finished
    /** Set by the gift-card screens when a page request failed or is retried. */
    var isError: Boolean = false
    var userScrolled: Boolean = false
     var visibleThreshold: Int = 0
    var onLoadMore: (() -> Any?)? = null

    /** The gift-card screen sets [loading] through this call. */
    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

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
