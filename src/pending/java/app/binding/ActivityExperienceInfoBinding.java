package app.binding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.AppCompatTextView;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding holder shared by several layouts (R8 merged their view bindings); kind tells which
 * layout the constructor that ran bound. Each constructor takes its layout's views in the order of
 * their ids and fills the fields its callers read; the other fields stay null.
 *
 * Kind 4 is the login screen (layout 2131558446, LoginActivity): the external sign-up, forgot
 * password, register, language and login buttons, the password and mobile fields, the progress
 * bar and the show-password toggle.
 */
public final class ActivityExperienceInfoBinding implements ViewBinding {
    public final int kind;
    private final View rootView;

    // kind 4 (login)
    public AppCompatButton thirdButton;
    public AppCompatButton fourthButton;
    public AppCompatButton secondaryButton;
    public AppCompatButton fifthButton;
    public AppCompatButton loginButton;
    public AppCompatEditText passwordEditText;
    public AppCompatEditText mobileEditText;
    public ProgressBar progressBar;
    public AppCompatImageButton showPasswordButton;

    public ActivityExperienceInfoBinding(ConstraintLayout root, AppCompatButton thirdButton,
            AppCompatButton fourthButton, AppCompatButton secondaryButton,
            AppCompatButton fifthButton, AppCompatButton loginButton,
            AppCompatEditText passwordEditText, AppCompatEditText mobileEditText,
            ProgressBar progressBar, AppCompatImageButton showPasswordButton, int kind) {
        this.kind = kind;
        this.rootView = root;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.secondaryButton = secondaryButton;
        this.fifthButton = fifthButton;
        this.loginButton = loginButton;
        this.passwordEditText = passwordEditText;
        this.mobileEditText = mobileEditText;
        this.progressBar = progressBar;
        this.showPasswordButton = showPasswordButton;
    }

    // kind 2 (edu_cards_pay): gift card search (layout 2131558433, SearchCardsActivity). The
    // search prompt (rootLayout, loadingLayout), the empty result (nameField, emptyLayout) and the
    // results (titleView, resultsLayout) are three LinearLayouts, each read under two names.
    public AppCompatImageButton btnBack;
    public RecyclerView cardsList;
    public ImageView btnSend;
    public LinearLayout emptyLayout;
    public LinearLayout nameField;
    public ProgressBar loadingProgressBar;
    public LinearLayout loadingLayout;
    public LinearLayout rootLayout;
    public AppCompatTextView countText;
    public AppCompatEditText etSearch;
    public AppCompatEditText searchInput;
    public LinearLayout resultsLayout;
    public LinearLayout titleView;

    public ActivityExperienceInfoBinding(ConstraintLayout root, AppCompatImageButton btnBack,
            RecyclerView cardsList, ImageView btnSend, LinearLayout emptyLayout,
            ProgressBar loadingProgressBar, LinearLayout loadingLayout, AppCompatTextView countText,
            AppCompatEditText etSearch, LinearLayout resultsLayout, int kind) {
        this.kind = kind;
        this.rootView = root;
        this.btnBack = btnBack;
        this.cardsList = cardsList;
        this.btnSend = btnSend;
        this.emptyLayout = emptyLayout;
        this.nameField = emptyLayout;
        this.loadingProgressBar = loadingProgressBar;
        this.progressBar = loadingProgressBar;
        this.loadingLayout = loadingLayout;
        this.rootLayout = loadingLayout;
        this.countText = countText;
        this.etSearch = etSearch;
        this.searchInput = etSearch;
        this.resultsLayout = resultsLayout;
        this.titleView = resultsLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
