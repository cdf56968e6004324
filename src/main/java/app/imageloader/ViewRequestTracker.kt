package app.imageloader

import android.os.Looper
import android.view.View
import androidx.lifecycle.z_2
import app.coroutines.CancellableJob
import app.loader.ImageLoaderImpl

/**
 * This class manages the lifecycle of a request attached to a [View].
 *
 * It cancels requests as soon as its detached and resumes them as soon as its attached.
 */
internal class ViewRequestTracker : View.OnAttachStateChangeListener {

    var job: CancellableJob? = null
    var delegate: RequestHandle? = null
    var request: RequestDelegate? = null
    var isAttached = false

    /**
     * Re-use the existing handle if called on the main thread after the view was attached, otherwise cancel the
     * pending job and create a new handle.
     */
    @Synchronized
    fun obtainDelegate(): RequestHandle {
        // Use the existing delegate if it's defined, we're on the main thread, and the view is attached.
        delegate?.let {
            // The handle is reused only on the main thread while attached; clearing the flag makes
            // the next call build a fresh handle unless another attach comes first.
            if (Looper.myLooper() == Looper.getMainLooper() && isAttached) {
                isAttached = false
                return it
            }
        }

        // Cancel the old job and create a new delegate.
        job?.cancel(null)
        // The previous job is cancelled and dropped before a new handle replaces the delegate.
        job = null
        return RequestHandle(2).also { delegate = it }
    }

    override fun onViewAttachedToWindow(v: View) {
        // Nothing happens when no request is set.
        request?.run {
            // Set before enqueueing, so the next main-thread obtainDelegate call reuses the
            // current delegate.
            isAttached = true
            (status as ImageLoaderImpl).enqueue(initialRequest)
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        request?.run {
            // The job is cancelled first, then the target (only when it is a z_2) and this are
            // passed to lifecycle.c.
            job.cancel(null)
            val target = target
            if (target is z_2) lifecycle.c(target)
            lifecycle.c(this)
        }
    }
}
