/*
 * Binds activity_task_details, where the root, container and secondary are all FrameLayouts. bind
 * looks up container and then secondary, and the exception names whichever was missing first.
 */
package io.jalroren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import io.jalroren.R;

/** Binding of the layout activity_task_details: the main container and the one over it. */
public final class ActivityTaskDetailsBinding implements androidx.viewbinding.ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout container;
    public final FrameLayout secondary;

    private ActivityTaskDetailsBinding(FrameLayout rootView, FrameLayout container, FrameLayout secondary) {
        this.rootView = rootView;
        this.container = container;
        this.secondary = secondary;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityTaskDetailsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_task_details, null, false));
    }

    public static ActivityTaskDetailsBinding bind(View root) {
        // id is updated before each lookup, so the message after the checks names the id that
        // returned null.
        int id = R.id.container;
        FrameLayout container = root.findViewById(id);
        if (container != null) {
            id = R.id.secondary;
            FrameLayout secondary = root.findViewById(id);
            if (secondary != null) {
                // The root is cast to FrameLayout; a layout with another root type throws
                // ClassCastException here.
                return new ActivityTaskDetailsBinding((FrameLayout) root, container, secondary);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
