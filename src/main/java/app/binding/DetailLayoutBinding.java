/*
 * Groups the views of a code entry screen into one ViewBinding object whose fields are filled once
 * by the constructor and never reassigned. Besides the digit boxes, it holds a login button, a
 * progress bar, a remaining-time row with its timer text, and the resend and wrong-code messages.
 * Screen code reads the public fields directly. getRoot exposes the root ConstraintLayout as the
 * binding's root view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The four one-digit boxes of a code screen, each with the line under it. The caller supplies
 * kind, but getRoot returns rootLayout for every value.
 */
public final class DetailLayoutBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Read only by getRoot, so it has no effect on which view the binding reports; for example, 0
     * and 5 both lead to rootLayout.
     */
    public final int kind;
    public final ConstraintLayout rootLayout;
    public final AppCompatEditText firstDigitInput;
    public final View firstDigitLine;
    public final AppCompatEditText fourthDigitInput;
    public final View fourthDigitLine;
    public final AppCompatButton loginButton;
    public final ProgressBar progressBar;
    public final LinearLayout remainingTimeLinearLayout;
    public final AppCompatTextView timerView;
    public final AppCompatTextView resendCodeTextView;
    public final AppCompatEditText secondDigitInput;
    public final View secondDigitLine;
    public final AppCompatEditText thirdDigitInput;
    public final View thirdDigitLine;
    public final AppCompatTextView wrongCodeTextView;

    /** Arguments are assigned by position, so callers must pass views in this exact order. */
    public DetailLayoutBinding(ConstraintLayout root, AppCompatEditText firstDigitInput, View firstDigitLine, AppCompatEditText fourthDigitInput, View fourthDigitLine, AppCompatButton loginButton, ProgressBar progressBar, LinearLayout remainingTimeLinearLayout, AppCompatTextView timerView, AppCompatTextView resendCodeTextView, AppCompatEditText secondDigitInput, View secondDigitLine, AppCompatEditText thirdDigitInput, View thirdDigitLine, AppCompatTextView wrongCodeTextView, int kind) {
        this.kind = kind;
        // This is the view getRoot returns; the constructor does not check that the other views
        // are its children.
        this.rootLayout = root;
        this.firstDigitInput = firstDigitInput;
        this.firstDigitLine = firstDigitLine;
        this.fourthDigitInput = fourthDigitInput;
        this.fourthDigitLine = fourthDigitLine;
        this.loginButton = loginButton;
        this.progressBar = progressBar;
        this.remainingTimeLinearLayout = remainingTimeLinearLayout;
        this.timerView = timerView;
        this.resendCodeTextView = resendCodeTextView;
        this.secondDigitInput = secondDigitInput;
        this.secondDigitLine = secondDigitLine;
        this.thirdDigitInput = thirdDigitInput;
        this.thirdDigitLine = thirdDigitLine;
        this.wrongCodeTextView = wrongCodeTextView;
    }

    @Override
    public final View getRoot() {
        // No cast is needed in either branch because ConstraintLayout is already a View.
        switch (this.kind) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }
}
