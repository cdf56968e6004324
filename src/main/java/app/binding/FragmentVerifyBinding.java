package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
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
 *
 * Kind 2 (p2c): the second page of the required-info form (layout fragment_map,
 * app.injectfragment.PersonalInfoFragment): the address rows, the area, city and nationality
 * spinners, the email input (read as salutationInput and emailEdit), the gender radios, the
 * previous and save buttons and the progress bar.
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

    // kind 2 (the required-info form's second page)
    public LinearLayout addLocationLayout;
    public AppCompatTextView addressLineText;
    public AppCompatSpinner areaSpinner;
    public AppCompatSpinner citySpinner;
    public LinearLayout editLocationLayout;
    public AppCompatEditText salutationInput;
    public AppCompatEditText emailEdit;
    public RadioButton femaleRadio;
    public RadioGroup genderGroup;
    public RadioButton maleRadio;
    public AppCompatSpinner nationalitySpinner;
    public AppCompatButton submitButton;
    public AppCompatButton saveButton;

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

    public FragmentVerifyBinding(ConstraintLayout root, LinearLayout addLocationLayout,
            AppCompatTextView addressLineText, AppCompatSpinner areaSpinner,
            AppCompatSpinner citySpinner, LinearLayout editLocationLayout,
            AppCompatEditText salutationInput, RadioButton femaleRadio, RadioGroup genderGroup,
            RadioButton maleRadio, AppCompatSpinner nationalitySpinner,
            AppCompatButton submitButton, ProgressBar progressBar, AppCompatButton saveButton,
            int kind) {
        this.kind = kind;
        this.rootView = root;
        this.addLocationLayout = addLocationLayout;
        this.addressLineText = addressLineText;
        this.areaSpinner = areaSpinner;
        this.citySpinner = citySpinner;
        this.editLocationLayout = editLocationLayout;
        this.salutationInput = salutationInput;
        this.emailEdit = salutationInput;
        this.femaleRadio = femaleRadio;
        this.genderGroup = genderGroup;
        this.maleRadio = maleRadio;
        this.nationalitySpinner = nationalitySpinner;
        this.submitButton = submitButton;
        this.progressBar = progressBar;
        this.saveButton = saveButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
