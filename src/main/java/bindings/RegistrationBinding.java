package bindings;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of registration_item, the last registration step (set the password), built by
 * app.hilt.fragment.RegistrationFragment after its lookups: the confirmation field and its input
 * layout, the submit button, the password field and its input layout, and the progress bar.
 * kind is 2 at its only caller.
 */
public final class RegistrationBinding implements ViewBinding {
    public final int kind;
    private final ConstraintLayout rootView;
    public final AppCompatEditText confirmPassword;
    public final TextInputLayout confirmLayout;
    public final AppCompatButton submitButton;
    public final AppCompatEditText password;
    public final TextInputLayout passwordLayout;
    public final ProgressBar progressBar;

    public RegistrationBinding(ConstraintLayout root, AppCompatEditText confirmPassword,
            TextInputLayout confirmLayout, AppCompatButton submitButton, AppCompatEditText password,
            TextInputLayout passwordLayout, ProgressBar progressBar, int kind) {
        this.kind = kind;
        this.rootView = root;
        this.confirmPassword = confirmPassword;
        this.confirmLayout = confirmLayout;
        this.submitButton = submitButton;
        this.password = password;
        this.passwordLayout = passwordLayout;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
