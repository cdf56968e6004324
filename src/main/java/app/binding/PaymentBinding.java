/*
 * Builds the payment result screen's binding. inflate creates the layout without a parent and
 * hands it to bind, which looks up the back button and the success and failure panels with their
 * buttons and stores them in final fields. The private constructor leaves inflate and bind as the
 * only ways in, so bind also serves a view inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import io.jalroren.R;

/**
 * Binding of the layout activity_payment: the back button, the success panel (its message and its
 * button, payButton) and the failure panel (its button, cancelButton).
 */
public final class PaymentBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageButton backButton;
    public final LinearLayout layoutSuccess;
    public final AppCompatTextView tvSuccessMessage;
    public final AppCompatButton payButton;
    public final LinearLayout layoutFailure;
    public final AppCompatButton cancelButton;

    private PaymentBinding(ConstraintLayout rootView, AppCompatImageButton backButton,
            LinearLayout layoutSuccess, AppCompatTextView tvSuccessMessage, AppCompatButton payButton,
            LinearLayout layoutFailure, AppCompatButton cancelButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.layoutSuccess = layoutSuccess;
        this.tvSuccessMessage = tvSuccessMessage;
        this.payButton = payButton;
        this.layoutFailure = layoutFailure;
        this.cancelButton = cancelButton;
    }

    /**
     * Narrowed to ConstraintLayout, matching the cast in bind.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PaymentBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_payment, null, false));
    }

    public static PaymentBinding bind(View root) {
        // The root must be a ConstraintLayout, or the cast throws ClassCastException. The ids go
        // in constructor order, with success_button filling payButton and try_again_button filling
        // cancelButton.
        return new PaymentBinding((ConstraintLayout) root, Bindings.require(root, R.id.back_button),
                Bindings.require(root, R.id.layout_success), Bindings.require(root, R.id.success_message),
                Bindings.require(root, R.id.success_button), Bindings.require(root, R.id.layout_failure),
                Bindings.require(root, R.id.try_again_button));
    }
}
