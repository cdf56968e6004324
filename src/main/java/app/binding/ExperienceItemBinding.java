package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the layout item_experience (2131558524, one work experience of the list), built by
 * experience.ExperienceViewHolderFactory in the order of its ids: the place, the period and the
 * job category.
 */
public final class ExperienceItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView companyText;
    public final AppCompatTextView periodText;
    public final AppCompatTextView titleText;

    public ExperienceItemBinding(ConstraintLayout rootView, AppCompatTextView companyText,
            AppCompatTextView periodText, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.companyText = companyText;
        this.periodText = periodText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
