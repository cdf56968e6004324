/*
 * Draws the ic_map_marker drawable into a bitmap and wraps that bitmap as a Maps BitmapDescriptor.
 */
package utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import io.jalroren.R

/** The address picker's map marker: the ic_map_marker drawable drawn into a bitmap. */
fun createMarkerIcon(context: Context): BitmapDescriptor {
    // Throws if the drawable cannot be loaded.
    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_map_marker)!!
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The bounds cover the whole canvas, so the drawable fills the bitmap at its intrinsic size.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
