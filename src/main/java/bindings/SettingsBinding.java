package bindings;

import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the layout setting_certificate_info (the settings tab), built by
 * SettingFragment.onCreateView after its lookups. The constructor takes the bound views in the
 * order of their ids, as the fragment passes them: about_layout, delete_account_layout,
 * language_value, language_layout, privacy_layout, sign_out_layout, status_layout, status_value,
 * support_layout, switch_notification, terms_layout. The field names are the ones the callers use;
 * each row field is the row that SettingFragment.setupViews gives the action of its
 * SettingClickListener index (0 logout, 1 delete account, 2 privacy policy, 3 terms, 4 about us,
 * 5 support chat, 6 language, 7 availability).
 */
public final class SettingsBinding implements ViewBinding {
    private final ScrollView rootView;
    /** sign_out_layout: logout (0). */
    public final ConstraintLayout aboutAppLayout;
    /** delete_account_layout: delete account (1). */
    public final ConstraintLayout contactUsLayout;
    /** privacy_layout: privacy policy (2). */
    public final ConstraintLayout editDegreeLayout;
    /** terms_layout: terms and conditions (3). */
    public final ConstraintLayout logOutLayout;
    /** about_layout: about us (4). */
    public final ConstraintLayout manageEmpLayout;
    /** support_layout: support chat (5). */
    public final ConstraintLayout settingsLayout;
    /** language_layout: language (6). */
    public final ConstraintLayout termsLayout;
    /** status_layout: availability (7). */
    public final ConstraintLayout editEmailLayout;
    /** language_value: the current language. */
    public final AppCompatTextView settingsText;
    /** status_value: the availability status. */
    public final AppCompatTextView statusText;
    /** switch_notification: push notifications on or off. */
    public final SwitchCompat toggle;

    public SettingsBinding(ScrollView rootView, ConstraintLayout aboutLayout,
            ConstraintLayout deleteAccountLayout, AppCompatTextView languageValue,
            ConstraintLayout languageLayout, ConstraintLayout privacyLayout,
            ConstraintLayout signOutLayout, ConstraintLayout statusLayout,
            AppCompatTextView statusValue, ConstraintLayout supportLayout,
            SwitchCompat switchNotification, ConstraintLayout termsLayout) {
        this.rootView = rootView;
        this.manageEmpLayout = aboutLayout;
        this.contactUsLayout = deleteAccountLayout;
        this.settingsText = languageValue;
        this.termsLayout = languageLayout;
        this.editDegreeLayout = privacyLayout;
        this.aboutAppLayout = signOutLayout;
        this.editEmailLayout = statusLayout;
        this.statusText = statusValue;
        this.settingsLayout = supportLayout;
        this.toggle = switchNotification;
        this.logOutLayout = termsLayout;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
