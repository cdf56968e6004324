package app.image3;

import android.graphics.drawable.Drawable;

/**
 * Interface for image request listeners.
 */
public interface ImageRequestListener {
    /**
     * Called when the image request has started.
     *
     * @param placeholder The placeholder drawable
     */
    default void onStart(Drawable placeholder) { }

    /**
     * Called when the image request has finished successfully.
     *
     * @param result The loaded drawable
     */
    default void onSuccess(Drawable result) { }

    /**
     * Called when the image request has finished with an error.
     *
     * @param error The error drawable
     */
    default void onError(Drawable error) { }
}
