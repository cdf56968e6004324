/*
 * Binds activity_registration_web_view. inflate creates the layout unattached. bind then looks up
 * the back button, the progress bar and the web view in turn, and stops at the first one that is
 * missing.
 */
package io.jalroren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import io.jalroren.R;

/**
 * Binding of the layout activity_registration_web_view: the back button, the progress bar shown
 * while a page loads, and the web view.
 */
public final class ActivityRegistrationWebViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView backButton;
    public final ProgressBar progressBar;
    public final WebView webView;

    private ActivityRegistrationWebViewBinding(ConstraintLayout rootView,
            AppCompatImageView backButton, ProgressBar progressBar, WebView webView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityRegistrationWebViewBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_registration_web_view, null, false));
    }

    public static ActivityRegistrationWebViewBinding bind(View root) {
        // id is reassigned before each lookup, so after a failed check it holds the id that was
        // not found, and the exception names that view. Example: back_button and progress_bar are
        // found, web_view is absent, and the message gives web_view's resource name.
        int id = R.id.back_button;
        AppCompatImageView backButton = root.findViewById(id);
        if (backButton != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = root.findViewById(id);
            if (progressBar != null) {
                id = R.id.web_view;
                WebView webView = root.findViewById(id);
                if (webView != null) {
                    // Reached only when all three lookups returned a view; the root must be a
                    // ConstraintLayout for the cast.
                    return new ActivityRegistrationWebViewBinding((ConstraintLayout) root, backButton, progressBar, webView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
