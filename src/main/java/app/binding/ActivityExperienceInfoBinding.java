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
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import app.attendance.AttendanceRepository;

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

    // kind 1 (profile): the ID card form (layout 2131558429, AddEditIdCardInfoActivity): the
    // attachment controls, the ID number, the expiry date, the save button and the include
    // toolbar. The picked image is also read as idCardImage and the expiry text as dateView.
    public AppCompatImageButton addImageButton;
    public AppCompatTextView attachCertificateFileText;
    public AppCompatEditText idCardNumberInput;
    public AppCompatImageView certificateImage;
    public AppCompatImageView idCardImage;
    public TextView expiryDateText;
    public TextView dateView;
    public AppCompatImageButton removeImageButton;
    public AppCompatButton saveButton;
    public AttendanceRepository toolbar;

    public ActivityExperienceInfoBinding(ConstraintLayout root, AppCompatImageButton addImageButton,
            AppCompatTextView attachCertificateFileText, AppCompatEditText idCardNumberInput,
            AppCompatImageView certificateImage, TextView expiryDateText, ProgressBar progressBar,
            AppCompatImageButton removeImageButton, AppCompatButton saveButton,
            AttendanceRepository toolbar, int kind) {
        this.kind = kind;
        this.rootView = root;
        this.addImageButton = addImageButton;
        this.attachCertificateFileText = attachCertificateFileText;
        this.idCardNumberInput = idCardNumberInput;
        this.certificateImage = certificateImage;
        this.idCardImage = certificateImage;
        this.expiryDateText = expiryDateText;
        this.dateView = expiryDateText;
        this.progressBar = progressBar;
        this.removeImageButton = removeImageButton;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
    }

    // kind 6 (profile round 2a): the account status and warnings screen (layout 2131558602,
    // app.points2.PointsFragment, app.giftcard.ScreenPresenter kind 4): the status icon, text and
    // message, the back button, the more-info row (policy link), the warnings list with its title
    // and empty state, and the progress bar.
    public AppCompatImageView statusIcon;
    public AppCompatTextView statusText;
    public AppCompatImageButton btnConfirm;
    public LinearLayout noWarningsLayout;
    public RecyclerView rvWarnings;
    public AppCompatTextView statusMessageText;
    public LinearLayout moreInfoLayout;
    public AppCompatTextView warningsTextView;

    public ActivityExperienceInfoBinding(ConstraintLayout root, AppCompatImageView statusIcon,
            AppCompatTextView statusText, AppCompatImageButton btnConfirm,
            LinearLayout noWarningsLayout, ProgressBar progressBar, RecyclerView rvWarnings,
            AppCompatTextView statusMessageText, LinearLayout moreInfoLayout,
            AppCompatTextView warningsTextView, int kind) {
        this.kind = kind;
        this.rootView = root;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.btnConfirm = btnConfirm;
        this.noWarningsLayout = noWarningsLayout;
        this.progressBar = progressBar;
        this.rvWarnings = rvWarnings;
        this.statusMessageText = statusMessageText;
        this.moreInfoLayout = moreInfoLayout;
        this.warningsTextView = warningsTextView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
