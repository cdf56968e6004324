/*
 * Binds activity_reset_password, whose root and single child with id other are both FrameLayouts.
 * inflate creates the layout unattached, and bind throws with the resource name when other is
 * missing.
 */
package io.jalroren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import io.jalroren.R;

/**
 * Binding of the layout activity_reset_password: the container (other) that holds the
 * forgot-password steps.
 */
public final class ActivityResetPasswordBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout other;

    private ActivityResetPasswordBinding(FrameLayout rootView, FrameLayout other) {
        this.rootView = rootView;
        this.other = other;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityResetPasswordBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_reset_password, null, false));
    }

    public static ActivityResetPasswordBinding bind(View root) {
        int id = R.id.other;
        FrameLayout other = root.findViewById(id);
        if (other != null) {
            // The root is cast to FrameLayout as well; it is a different view from other, which is
            // found inside it.
            return new ActivityResetPasswordBinding((FrameLayout) root, other);
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
