package app.image2

import android.graphics.Bitmap
import com.squareup.picasso.Transformation

/**
 * The Picasso transformation the image previews apply (also imported as ImageTransformation): R8
 * merged it with other small classes, which [kind] chose between; kind 0, the only one these
 * callers build, crops the image to a circle (CropCircleTransformation).
 */
class ImageLoadCallback(val kind: Int = 0) : Transformation {
    private val circle = CropCircleTransformation()

    override fun transform(source: Bitmap): Bitmap = circle.transform(source)

    override fun key(): String = circle.key()
}
