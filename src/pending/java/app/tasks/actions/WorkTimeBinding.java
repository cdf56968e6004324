package app.tasks.actions;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputLayout;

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

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
