/*
 * One ViewBinding class serves four different form layouts: each constructor sets a fixed kind
 * from 0 to 3 and stores its views by position into a shared set of generically named fields.
 * Those field names describe neither the view type nor the role they hold for most kinds, so
 * readers must go by the constructor that built the binding. getRoot casts the root back to the
 * type the same constructor received. Only kind 0 also fills a second set of descriptively named
 * fields.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.attendance.AttendanceRepository;

public final class FormLayoutBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Chosen by the constructor overload, not by the caller: the ScrollView overload gives 2, and
     * the other three give 1, 3 and 0.
     */
    public final int kind;
    /**
     * Typed ViewGroup because kind 2 stores a ScrollView and the other kinds store a
     * ConstraintLayout.
     */
    public final ViewGroup rootView;
    public final View headerView;
    public final TextView emailField;
    public final TextView passwordField;
    /**
     * Typed View because each kind stores a different widget here: a CheckBox for kind 1, an
     * AppCompatImageView for kind 3 and a LinearLayout for kind 0.
     */
    public final View checkBox;
    public final TextView groupView;
    public final View spinner;
    public final View ratingBar;
    public final View contentLayout;
    public final View progressView;
    public final View saveButton;
    public final TextView cancelButton;
    public final View submitButton;
    /**
     * Typed Object because kind 1 stores an AttendanceRepository, which this class does not treat
     * as a View, while other kinds store an edit text, a card or a spinner.
     */
    public final Object extraField;
    public final TextView footerView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    // kind 0 (complete registration): the views its screen, presenter and callbacks read by these names
    public AppCompatTextView addressLineText;
    public AppCompatSpinner areaSpinner;
    public AppCompatSpinner citySpinner;
    public RadioButton femaleButton;
    public RadioGroup genderGroup;
    public RadioButton maleButton;
    public AppCompatSpinner nationalitySpinner;
    public ProgressBar progressBar;

    /**
     * Kind 2: the names do not match the contents; for example, ratingBar receives the
     * AppCompatImageView and spinner receives a plain View.
     */
    public FormLayoutBinding(ScrollView root, AppCompatImageView head, AppCompatEditText field1, View chip1, AppCompatEditText edit, View chip2, AppCompatImageView welcome, LinearLayout frame, AppCompatTextView slot, AppCompatTextView dot, AppCompatTextView text, AppCompatEditText field2, View group, AppCompatTextView layout, AppCompatEditText field3, View chip3, AppCompatTextView item) {
        this.kind = 2;
        this.rootView = root;
        this.headerView = head;
        this.emailField = field1;
        this.checkBox = chip1;
        this.passwordField = edit;
        this.spinner = chip2;
        this.ratingBar = welcome;
        this.contentLayout = frame;
        this.titleView = slot;
        this.subtitleView = dot;
        this.footerView = text;
        this.extraField = field2;
        this.saveButton = group;
        this.cancelButton = layout;
        this.groupView = field3;
        this.progressView = chip3;
        this.submitButton = item;
    }

    /**
     * Kind 1: cancelButton, groupView, footerView and contentLayout all receive RadioButtons, and
     * submitButton receives a RelativeLayout.
     */
    public FormLayoutBinding(ConstraintLayout root, RadioGroup group, AppCompatTextView username, TextView title, AppCompatEditText dot, RadioButton hint, RadioButton header, RadioButton password, RadioButton opt, AppCompatButton email, AppCompatEditText host, CheckBox layout, TextView progress, AttendanceRepository view, RelativeLayout list, AppCompatSpinner antenna, AppCompatTextView toggle) {
        this.kind = 1;
        this.rootView = root;
        this.progressView = group;
        this.titleView = username;
        this.headerView = title;
        this.emailField = dot;
        this.cancelButton = hint;
        this.groupView = header;
        this.footerView = password;
        this.contentLayout = opt;
        this.saveButton = email;
        this.passwordField = host;
        this.checkBox = layout;
        this.ratingBar = progress;
        this.extraField = view;
        this.submitButton = list;
        this.spinner = antenna;
        this.subtitleView = toggle;
    }

    /**
     * Kind 3: submitButton holds a ProgressBar, spinner holds a second ProgressBar, and
     * progressView holds a MaterialCardView.
     */
    public FormLayoutBinding(ConstraintLayout root, ProgressBar progress, AppCompatTextView email, AppCompatTextView list, AppCompatTextView password, AppCompatTextView tca, AppCompatTextView graph, AppCompatImageView gradient, ProgressBar app, RatingBar check, MaterialCardView cv, TextView button, AppCompatTextView input, AppCompatTextView old, AppCompatTextView input2, AppCompatTextView old2, MaterialCardView feedback) {
        this.kind = 3;
        this.rootView = root;
        this.submitButton = progress;
        this.titleView = email;
        this.subtitleView = list;
        this.footerView = password;
        this.headerView = tca;
        this.contentLayout = graph;
        this.checkBox = gradient;
        this.spinner = app;
        this.ratingBar = check;
        this.extraField = cv;
        this.saveButton = button;
        this.emailField = input;
        this.passwordField = old;
        this.cancelButton = input2;
        this.groupView = old2;
        this.progressView = feedback;
    }

    /**
     * Kind 0: most views are stored twice. For example, chart lands in both spinner and
     * areaSpinner, and aspinner lands in both ratingBar and citySpinner.
     */
    public FormLayoutBinding(ConstraintLayout root, ConstraintLayout toolbar, AppCompatTextView tab, LinearLayout profile, AppCompatTextView banner, AppCompatSpinner chart, AppCompatSpinner aspinner, AppCompatButton bspinner, LinearLayout cspinner, AppCompatEditText linearLayout, RadioButton recyclerLayout, RadioGroup appCompatButton, AppCompatEditText progressBar, RadioButton appcompatEditText, AppCompatSpinner radioGroup, ProgressBar contentLayout, AppCompatTextView radioButton) {
        this.kind = 0;
        this.rootView = root;
        this.headerView = toolbar;
        this.titleView = tab;
        this.contentLayout = profile;
        this.subtitleView = banner;
        this.spinner = chart;
        this.ratingBar = aspinner;
        this.saveButton = bspinner;
        this.checkBox = cspinner;
        this.emailField = linearLayout;
        this.cancelButton = recyclerLayout;
        this.progressView = appCompatButton;
        this.passwordField = progressBar;
        this.groupView = appcompatEditText;
        this.extraField = radioGroup;
        this.submitButton = contentLayout;
        this.footerView = radioButton;
        // The named fields alias the same objects as the generic ones, so a change made through
        // either name affects the same view.
        this.addressLineText = tab;
        this.areaSpinner = chart;
        this.citySpinner = aspinner;
        this.femaleButton = recyclerLayout;
        this.genderGroup = appCompatButton;
        this.maleButton = appcompatEditText;
        this.nationalitySpinner = radioGroup;
        this.progressBar = contentLayout;
    }

    @Override
    public final View getRoot() {
        // Each cast matches the root type that the constructor with the same kind stored, so the
        // casts cannot fail for bindings built here.
        switch (this.kind) {
            case 0:
                return (ConstraintLayout)this.rootView;
            case 1:
                return (ConstraintLayout)this.rootView;
            case 2:
                return (ScrollView)this.rootView;
            default:
                return (ConstraintLayout)this.rootView;
        }
    }
}
