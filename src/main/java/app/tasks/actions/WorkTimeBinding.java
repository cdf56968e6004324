package app.tasks.actions;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatSpinner;
import app.attendance.AttendanceRepository;
import com.google.android.material.textfield.TextInputLayout;
import io.jalroren.ui.worktime.WorkTimeItem;

/**
 * Binding holder shared by several layouts (R8 merged their view bindings); kind tells which
 * layout the constructor that ran bound. Each constructor takes its layout's views in the order of
 * their ids and fills the fields its callers read; the other fields stay null.
 *
 * Kind 4: registration step one (layout 2131558576): first, last and middle name and mobile
 * fields with their input layouts, the next button and the progress bar.
 */
public final class WorkTimeBinding implements ViewBinding {
    public final int kind;
    private final View rootView;

    // kind 4 (registration step one)
    public AppCompatEditText firstNameEditText;
    public TextInputLayout firstNameLayout;
    public AppCompatEditText lastNameEditText;
    public TextInputLayout lastNameLayout;
    public AppCompatEditText middleNameEditText;
    public TextInputLayout middleNameLayout;
    public AppCompatEditText mobileEditText;
    public TextInputLayout mobileLayout;
    public AppCompatButton nextButton;
    public ProgressBar progressBar;

    public WorkTimeBinding(ConstraintLayout root, AppCompatEditText firstNameEditText,
            TextInputLayout firstNameLayout, AppCompatEditText lastNameEditText,
            TextInputLayout lastNameLayout, AppCompatEditText middleNameEditText,
            TextInputLayout middleNameLayout, AppCompatEditText mobileEditText,
            TextInputLayout mobileLayout, AppCompatButton nextButton, ProgressBar progressBar,
            int kind) {
        this.kind = kind;
        this.rootView = root;
        this.firstNameEditText = firstNameEditText;
        this.firstNameLayout = firstNameLayout;
        this.lastNameEditText = lastNameEditText;
        this.lastNameLayout = lastNameLayout;
        this.middleNameEditText = middleNameEditText;
        this.middleNameLayout = middleNameLayout;
        this.mobileEditText = mobileEditText;
        this.mobileLayout = mobileLayout;
        this.nextButton = nextButton;
        this.progressBar = progressBar;
    }

    // kind 5 (fragment_work_time, WorkTimeFragment, written by profile round 2a): the seven day rows
    // in the order of the week the work-time mapper builds (day1 sat, day2 sun, day3 mon, day4 thu,
    // day5 wed, day6 tue, day7 fri), the back button, the title and the progress bar.
    public WorkTimeItem day1Item;
    public WorkTimeItem day2Item;
    public WorkTimeItem day3Item;
    public WorkTimeItem day4Item;
    public WorkTimeItem day5Item;
    public WorkTimeItem day6Item;
    public WorkTimeItem day7Item;
    public AppCompatImageView backButton;
    public AppCompatTextView titleText;

    public WorkTimeBinding(ConstraintLayout root, WorkTimeItem friday, AppCompatImageView ivBack,
            WorkTimeItem monday, ProgressBar progressBar, WorkTimeItem saturday, WorkTimeItem sunday,
            WorkTimeItem thursday, WorkTimeItem tuesday, WorkTimeItem wednesday,
            AppCompatTextView workTimeTitle, int kind) {
        this.kind = kind;
        this.rootView = root;
        this.day1Item = saturday;
        this.day2Item = sunday;
        this.day3Item = monday;
        this.day4Item = thursday;
        this.day5Item = wednesday;
        this.day6Item = tuesday;
        this.day7Item = friday;
        this.backButton = ivBack;
        this.progressBar = progressBar;
        this.titleText = workTimeTitle;
    }

    // kind 1 (profile): the bank info screen (layout 2131558432, BankInfoActivity). The bottom
    // button is read as button, actionButton and submitButton; the view-mode layout (the three
    // value texts) as viewModeLayout and addIbanLayout; the edit-mode form (bank spinner, IBAN
    // and short-name inputs) as editModeLayout and ibanDetailsLayout.
    public AppCompatButton button;
    public AppCompatButton actionButton;
    public AppCompatButton submitButton;
    public AppCompatTextView bankTitleText;
    public AppCompatSpinner bankSpinner;
    public LinearLayout editModeLayout;
    public LinearLayout ibanDetailsLayout;
    public AppCompatTextView ibanText;
    public AppCompatEditText ibanInput;
    public AppCompatTextView bankingShortNameText;
    public AppCompatEditText shortNameInput;
    public AttendanceRepository toolbar;
    public LinearLayout viewModeLayout;
    public LinearLayout addIbanLayout;

    public WorkTimeBinding(ConstraintLayout root, AppCompatButton button,
            AppCompatTextView bankTitleText, AppCompatSpinner bankSpinner, LinearLayout editModeLayout,
            AppCompatTextView ibanText, AppCompatEditText ibanInput,
            AppCompatTextView bankingShortNameText, AppCompatEditText shortNameInput,
            AttendanceRepository toolbar, LinearLayout viewModeLayout) {
        this.kind = 1;
        this.rootView = root;
        this.button = button;
        this.actionButton = button;
        this.submitButton = button;
        this.bankTitleText = bankTitleText;
        this.bankSpinner = bankSpinner;
        this.editModeLayout = editModeLayout;
        this.ibanDetailsLayout = editModeLayout;
        this.ibanText = ibanText;
        this.ibanInput = ibanInput;
        this.bankingShortNameText = bankingShortNameText;
        this.shortNameInput = shortNameInput;
        this.toolbar = toolbar;
        this.viewModeLayout = viewModeLayout;
        this.addIbanLayout = viewModeLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
