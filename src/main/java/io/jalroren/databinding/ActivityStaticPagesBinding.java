/*
 * Binds activity_static_pages. inflate creates the layout unattached, and bind looks up the back
 * arrow, the content text and the heading in that order. The exception names the first view that
 * is missing.
 */
package io.jalroren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import io.jalroren.R;

/**
 * Binding of the layout activity_static_pages: the back arrow, the page heading and the page
 * text (txtContent, which StaticPageCallback fills with the page's details).
 */
public final class ActivityStaticPagesBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView backArrow;
    public final AppCompatTextView txtContent;
    public final AppCompatTextView txtHeading;

    private ActivityStaticPagesBinding(ConstraintLayout rootView, AppCompatImageView backArrow,
            AppCompatTextView txtContent, AppCompatTextView txtHeading) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.txtContent = txtContent;
        this.txtHeading = txtHeading;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityStaticPagesBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_static_pages, null, false));
    }

    public static ActivityStaticPagesBinding bind(View root) {
        // id follows each lookup, so the exception names the failed one. Example: back_arrow is
        // found and txt_content is not, so id is R.id.txt_content and the later lookup of
        // txt_heading never runs.
        int id = R.id.back_arrow;
        AppCompatImageView backArrow = root.findViewById(id);
        if (backArrow != null) {
            id = R.id.txt_content;
            AppCompatTextView txtContent = root.findViewById(id);
            if (txtContent != null) {
                id = R.id.txt_heading;
                AppCompatTextView txtHeading = root.findViewById(id);
                if (txtHeading != null) {
                    // Reached only when all three views exist; the root must be a ConstraintLayout
                    // for the cast.
                    return new ActivityStaticPagesBinding((ConstraintLayout) root, backArrow, txtContent, txtHeading);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
