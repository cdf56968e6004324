/*
 * Shows image request drawables in an ImageView and keeps an animatable drawable running only
 * while the lifecycle owner is started. The lifecycle callbacks set started, and each placeholder,
 * error or success drawable goes through setDrawable. setDrawable stops the old animation before
 * the swap and then lets updateAnimation start or stop the new one.
 */
package app.image3

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import v4.Target

class DrawableAnimationTarget(
    val view: ImageView,
) : Target, DefaultLifecycleObserver, ImageRequestListener {

    var started = false

    override fun onStart(placeholder: Drawable?) = setDrawable(placeholder)

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimation()
    }

    override val drawable: Drawable?
        get() = view.drawable

    override fun onError(error: Drawable?) = setDrawable(error)

    override fun onSuccess(result: Drawable?) = setDrawable(result)

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }

    fun updateAnimation() {
        val drawable = view.drawable as? Animatable ?: return
        if (started) drawable.start() else drawable.stop()
    }

    fun setDrawable(drawable: Drawable?) {
        (view.drawable as? Animatable)?.stop()
        view.setImageDrawable(drawable)
        updateAnimation()
    }

    /**
     * Two targets are equal when they wrap the same view, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawableAnimationTarget && view == other.view
    }

    override fun hashCode(): Int {
        return view.hashCode()
    }
}
