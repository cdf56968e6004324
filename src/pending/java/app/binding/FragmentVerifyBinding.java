package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding holder shared by several layouts (R8 merged their view bindings); kind tells which
 * layout the constructor that ran bound. Each constructor takes its layout's views in the order of
 * their ids and fills the fields its callers read; the other fields stay null.
 *
 * Kind 3: the forgot-password code step (layout 2131558601, VerifyMobileFragment): the four code
 * boxes and their underlines, the progress bar, the countdown row and its time, the resend link
 * and the wrong-code message.
 */
public final class FragmentVerifyBinding implements ViewBinding {
    public final int kind;
    private final View rootView;

    // kind 3 (verify the code)
    public AppCompatEditText verifyCode1;
    public View code1Line;
    public AppCompatEditText verifyCode4;
    public View code4Line;
    public ProgressBar progressBar;
    public LinearLayout remainingTimeLinearLayout;
    public AppCompatTextView timerView;
    public AppCompatTextView resendCodeTextView;
    public AppCompatEditText verifyCode2;
    public View code2Line;
    public AppCompatEditText verifyCode3;
    public View code3Line;
    public AppCompatTextView wrongCodeTextView;

    public FragmentVerifyBinding(ConstraintLayout root, AppCompatEditText verifyCode1,
            View code1Line, AppCompatEditText verifyCode4, View code4Line, ProgressBar progressBar,
            LinearLayout remainingTimeLinearLayout, AppCompatTextView timerView,
            AppCompatTextView resendCodeTextView, AppCompatEditText verifyCode2, View code2Line,
            AppCompatEditText verifyCode3, View code3Line, AppCompatTextView wrongCodeTextView,
            int kind) {
        this.kind = kind;
        this.rootView = root;
        this.verifyCode1 = verifyCode1;
        this.code1Line = code1Line;
        this.verifyCode4 = verifyCode4;
        this.code4Line = code4Line;
        this.progressBar = progressBar;
        this.remainingTimeLinearLayout = remainingTimeLinearLayout;
        this.timerView = timerView;
        this.resendCodeTextView = resendCodeTextView;
        this.verifyCode2 = verifyCode2;
        this.code2Line = code2Line;
        this.verifyCode3 = verifyCode3;
        this.code3Line = code3Line;
        this.wrongCodeTextView = wrongCodeTextView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
