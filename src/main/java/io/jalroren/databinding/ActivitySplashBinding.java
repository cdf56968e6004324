/*
 * Binds activity_splash. inflate creates the layout unattached, and bind requires the logo view,
 * throwing with its resource name when it is absent.
 */
package io.jalroren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import io.jalroren.R;

/** Binding of the layout activity_splash. */
public final class ActivitySplashBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView logo;

    private ActivitySplashBinding(ConstraintLayout rootView, ImageView logo) {
        this.rootView = rootView;
        this.logo = logo;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_splash, null, false));
    }

    public static ActivitySplashBinding bind(View root) {
        // With a single view there is no id to track, so R.id.logo is used directly in both the
        // lookup and the message.
        ImageView logo = root.findViewById(R.id.logo);
        if (logo == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.logo));
        }
        return new ActivitySplashBinding((ConstraintLayout) root, logo);
    }
}
