package app.callbacks

import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.jalroren.R

/** Puts the loaded job image into the next-job widget's views and pushes them to the widget. */
class WidgetRemoteCallback(
    private val views: RemoteViews,
    private val appWidgetManager: AppWidgetManager,
    private val appWidgetId: Int,
) : Target {
    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        views.setImageViewBitmap(R.id.nextJobImage, bitmap)
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    }
}
