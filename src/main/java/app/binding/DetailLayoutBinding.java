package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The caller supplies kind, but getRoot returns rootLayout for every value. Each edit field is
 * followed by the view stored beside it as its divider.
 */
public final class DetailLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final int kind;
    public final ConstraintLayout rootLayout;
    public final AppCompatEditText nameField;
    public final View nameDivider;
    public final AppCompatEditText emailField;
    public final View emailDivider;
    public final AppCompatButton loginButton;
    public final ProgressBar progressBar;
    public final LinearLayout remainingTimeLinearLayout;
    public final AppCompatTextView timerView;
    public final AppCompatTextView resendCodeTextView;
    public final AppCompatEditText phoneField;
    public final View phoneDivider;
    public final AppCompatEditText codeField;
    public final View codeDivider;
    public final AppCompatTextView wrongCodeTextView;

    /**
     * Parameter names do not match the fields they fill. Arguments are assigned strictly by
     * position, so callers must pass views in this exact order.
     */
    public DetailLayoutBinding(ConstraintLayout root, AppCompatEditText progress, View divider, AppCompatEditText actionLabel, View actionDividerView, AppCompatButton loginTypeErrorMessage, ProgressBar ab_username, LinearLayout empty_state, AppCompatTextView code_send_layout, AppCompatTextView actionOutlet, AppCompatEditText ab_password, View static_factory, AppCompatEditText ab_code, View ab_username2, AppCompatTextView loginTypeErrorTitle, int kind) {
        this.kind = kind;
        this.rootLayout = root;
        this.nameField = progress;
        this.nameDivider = divider;
        this.emailField = actionLabel;
        this.emailDivider = actionDividerView;
        this.loginButton = loginTypeErrorMessage;
        this.progressBar = ab_username;
        this.remainingTimeLinearLayout = empty_state;
        this.timerView = code_send_layout;
        this.resendCodeTextView = actionOutlet;
        this.phoneField = ab_password;
        this.phoneDivider = static_factory;
        this.codeField = ab_code;
        this.codeDivider = ab_username2;
        this.wrongCodeTextView = loginTypeErrorTitle;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }
}
