package app.callbacks

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.jalroren.R
import io.jalroren.ui.widgets.NewJobsWidget

/**
 * Puts a loaded job image into the new-jobs widget's views, in the image of job slot [slot] (0, 1
 * or 2). The views reach the home screen with the widget's next update.
 */
class WidgetImageCallback(private val widget: NewJobsWidget, private val slot: Int) : Target {
    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        val imageId = when (slot) {
            0 -> R.id.jobImage
            1 -> R.id.jobImage1
            else -> R.id.jobImage2
        }
        widget.views.setImageViewBitmap(imageId, bitmap)
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    }
}
