package app.image2;

import com.squareup.picasso.Transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Transforms an image into a circle based on the minimum length of the image sides.
 */
public final class CropCircleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        // If width and height of the source are different, we need to crop it.
        final int width = source.getWidth();
        final int height = source.getHeight();
        final int size = Math.min(width, height);
        // This centres the square crop. For example, a 300×200 source gives size 200, left 50 and
        // top 0.
        final int left = (width - size) / 2;
        final int top = (height - size) / 2;

        // A source with zero width or height makes this throw, because createBitmap needs positive
        // sizes.
        final Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(result);
        final Paint shaderPaint = new Paint();
        final BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (left != 0 || top != 0) {
            final Matrix matrix = new Matrix();
            // Shifts sampling so that the canvas origin maps to the crop's corner.
            matrix.setTranslate(-left, -top);
            shader.setLocalMatrix(matrix);
        }
        shaderPaint.setShader(shader);
        shaderPaint.setAntiAlias(true);

        final float r = size / 2f;
        canvas.drawCircle(r, r, r, shaderPaint);
        // The source is recycled here, so callers must not use it after this call.
        source.recycle();

        return result;
    }

    @Override
    public String key() {
        return "CropCircleTransformation()";
    }
}
