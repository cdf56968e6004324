/*
 * Binds the views of activity_complete_registration_flow. inflate builds the layout without a
 * parent and hands it to bind. bind looks up the button and then the heading by id, and fails with
 * the missing view's resource name if either is absent.
 */
package io.jalroren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import io.jalroren.R;

/**
 * Binding of the layout activity_complete_registration_flow (RegistrationCompleteActivity): the
 * welcome heading and the button that continues to the required fields.
 */
public final class ActivityCompleteRegistrationFlowBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatButton completeButton;
    public final AppCompatTextView titleHeading;

    /**
     * Private, so instances are created only by bind.
     */
    private ActivityCompleteRegistrationFlowBinding(ConstraintLayout rootView,
            AppCompatButton completeButton, AppCompatTextView titleHeading) {
        this.rootView = rootView;
        this.completeButton = completeButton;
        this.titleHeading = titleHeading;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityCompleteRegistrationFlowBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated layout's own root comes back
        // unattached, and that root is what bind receives.
        return bind(inflater.inflate(R.layout.activity_complete_registration_flow, null, false));
    }

    public static ActivityCompleteRegistrationFlowBinding bind(View root) {
        // id always holds the id last looked up, so the exception after the checks names the view
        // that was missing. Example: the button is found but the heading is not, so id is
        // R.id.title_heading and the message names it.
        int id = R.id.complete_button;
        AppCompatButton completeButton = root.findViewById(id);
        if (completeButton != null) {
            id = R.id.title_heading;
            AppCompatTextView titleHeading = root.findViewById(id);
            if (titleHeading != null) {
                // The cast assumes the layout's root is a ConstraintLayout; any other root throws
                // ClassCastException.
                return new ActivityCompleteRegistrationFlowBinding((ConstraintLayout) root, completeButton, titleHeading);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
