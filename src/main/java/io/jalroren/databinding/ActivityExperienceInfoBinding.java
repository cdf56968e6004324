/*
 * Builds the experience form's binding in one step. inflate inflates the layout and passes each
 * view, fetched by id through Views.require, straight to the constructor. The toolbar subtree is
 * turned into the header by AttendanceRepository.bind. There is no separate bind(View). The
 * constructor takes ten arguments but fills twelve fields, because two pairs of fields share a
 * view.
 */
package io.jalroren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.attendance.AttendanceRepository;
import io.jalroren.R;

/**
 * Binding of the layout activity_experience_info (add / edit one work experience). The form reads
 * the dates as startDate and endDate, its listeners as fromDate and toDate; emptyText is the
 * delete action, secondCheckBox the second flag (is_marn).
 */
public final class ActivityExperienceInfoBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * header is not a view itself but what AttendanceRepository.bind builds from the toolbar_view
     * subtree.
     */
    public final AttendanceRepository header;
    public final AppCompatSpinner jobCategorySpinner;
    public final AppCompatEditText placeOfExperienceEditText;
    public final TextView startDate;
    public final TextView fromDate;
    public final TextView endDate;
    public final TextView toDate;
    public final CheckBox inProgressCheckBox;
    public final CheckBox secondCheckBox;
    public final AppCompatTextView emptyText;
    public final AppCompatButton saveButton;

    private ActivityExperienceInfoBinding(ConstraintLayout rootView, AttendanceRepository header,
            AppCompatSpinner jobCategorySpinner, AppCompatEditText placeOfExperienceEditText,
            TextView startDate, TextView endDate, CheckBox inProgressCheckBox, CheckBox secondCheckBox,
            AppCompatTextView emptyText, AppCompatButton saveButton) {
        this.rootView = rootView;
        this.header = header;
        this.jobCategorySpinner = jobCategorySpinner;
        this.placeOfExperienceEditText = placeOfExperienceEditText;
        this.startDate = startDate;
        // fromDate and startDate hold the same object, as do toDate and endDate. A listener or
        // text set through either name is therefore seen through the other.
        this.fromDate = startDate;
        this.endDate = endDate;
        this.toDate = endDate;
        this.inProgressCheckBox = inProgressCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.emptyText = emptyText;
        this.saveButton = saveButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityExperienceInfoBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_experience_info, null, false);
        // Arguments are positional: from_date becomes startDate, to_date endDate, is_marn_check
        // secondCheckBox and delete_text emptyText. Views.require's return type follows the
        // parameter it fills, so two views of the same type swapped here still compile and bind to
        // the wrong fields.
        return new ActivityExperienceInfoBinding((ConstraintLayout) root,
                AttendanceRepository.bind(Views.require(root, R.id.toolbar_view)),
                Views.require(root, R.id.job_category_spinner), Views.require(root, R.id.place_edit_text),
                Views.require(root, R.id.from_date), Views.require(root, R.id.to_date),
                Views.require(root, R.id.in_progress_check), Views.require(root, R.id.is_marn_check),
                Views.require(root, R.id.delete_text), Views.require(root, R.id.save_button));
    }
}
