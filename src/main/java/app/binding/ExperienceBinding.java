package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the layout item_education (2131558507, one education of the list), built by
 * app.education.CardHolderFactory in the order of its ids: the degree, the edit icon, the period,
 * the university and the field of study.
 */
public final class ExperienceBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView degreeText;
    public final ImageView editButton;
    public final AppCompatTextView periodText;
    public final AppCompatTextView institutionText;
    public final AppCompatTextView majorText;

    public ExperienceBinding(ConstraintLayout rootView, AppCompatTextView degreeText, ImageView editButton,
            AppCompatTextView periodText, AppCompatTextView institutionText, AppCompatTextView majorText) {
        this.rootView = rootView;
        this.degreeText = degreeText;
        this.editButton = editButton;
        this.periodText = periodText;
        this.institutionText = institutionText;
        this.majorText = majorText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
