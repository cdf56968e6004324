/*
 * Despite its name, this is a ViewBinding that covers six layouts, told apart by kind 0 to 5.
 * Every constructor spreads its views over the same seven Object fields by position, and the field
 * names do not describe what they hold. The getters give kind 4 readable names for those fields,
 * and getRoot casts the stored root back to a view type chosen by kind. Callers must cast each
 * field to the widget type its constructor stored.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RemoteConfigFetcher implements androidx.viewbinding.ViewBinding {
    /**
     * Four constructors hard-code 1, 5, 3 and 0. Only the first takes kind from the caller, so
     * kinds 2 and 4 can only come from that overload.
     */
    public final int kind;
    /**
     * Typed Object, so getRoot's cast must match. With kind 4 the root must be a ScrollView; with
     * any other kind it must be a ConstraintLayout, or getRoot throws ClassCastException.
     */
    public final Object container;
    public final Object connection;
    public final Object cache;
    public Object updateListener;
    public final Object retryScheduler;
    public final Object settings;
    public Object random;

    /**
     * Fields are not filled in parameter order; for example, view goes to settings and ip_subnet
     * to cache.
     */
    public RemoteConfigFetcher(ViewGroup root, TextView text, View view, TextView ip_subnet, TextView result, View connectionStatusDot, View button, int kind) {
        this.kind = kind;
        this.container = root;
        this.connection = text;
        this.settings = view;
        this.cache = ip_subnet;
        this.updateListener = result;
        this.retryScheduler = connectionStatusDot;
        this.random = button;
    }

    /**
     * Kind 1: the AppCompatTextView goes to settings and the image button goes to connection.
     */
    public RemoteConfigFetcher(ConstraintLayout root, AppCompatTextView country_api_error_layout, AppCompatImageButton country_browse_btn, AppCompatButton resend_call_button, LinearLayout resend_email_button, AppCompatButton resend_message_button, LinearLayout resend_phone_button) {
        this.kind = 1;
        this.container = root;
        this.settings = country_api_error_layout;
        this.connection = country_browse_btn;
        this.cache = resend_call_button;
        this.updateListener = resend_email_button;
        this.retryScheduler = resend_message_button;
        this.random = resend_phone_button;
    }

    /**
     * Kind 5: the RecyclerView is stored in updateListener and the ProgressBar in random.
     */
    public RemoteConfigFetcher(ConstraintLayout root, LinearLayout tabBar, ProgressBar networkStateDetail, RecyclerView stans, AppCompatImageButton btn, LinearLayout box, AppCompatEditText detailView) {
        this.kind = 5;
        this.container = root;
        this.settings = tabBar;
        this.random = networkStateDetail;
        this.updateListener = stans;
        this.connection = btn;
        this.cache = box;
        this.retryScheduler = detailView;
    }

    public RemoteConfigFetcher(ConstraintLayout root, ProgressBar pBar, AppCompatTextView selectedCountryName, AppCompatTextView selectedCountryTel, RecyclerView preDefined, AppCompatTextView allCountriesView, AppCompatButton selectBtn) {
        this.kind = 3;
        this.container = root;
        this.random = pBar;
        this.connection = selectedCountryName;
        this.settings = selectedCountryTel;
        this.updateListener = preDefined;
        this.cache = allCountriesView;
        this.retryScheduler = selectBtn;
    }

    /**
     * Kind 0: the parameter named container is a RecyclerView stored into retryScheduler, while
     * this.container receives root.
     */
    public RemoteConfigFetcher(ConstraintLayout root, AppCompatImageButton backButton, RecyclerView sector, RecyclerView container, AppCompatImageButton ip, ProgressBar network, AppCompatImageButton card) {
        this.kind = 0;
        this.container = root;
        this.connection = backButton;
        this.updateListener = sector;
        this.retryScheduler = container;
        this.settings = ip;
        this.random = network;
        this.cache = card;
    }

    // Kind 4 (layout_task_timer, app.tasks2.TaskTimerFragment) reads its views under these names.
    public Object getActionButton() { return connection; }
    public Object getDateText() { return settings; }
    public Object getDurationText() { return cache; }
    public Object getTitleText() { return updateListener; }
    public Object getSubtitleText() { return retryScheduler; }
    public Object getIconImage() { return random; }
    @Override
    public View getRoot() {
        // Every kind except 4 casts to ConstraintLayout, so a kind 2 binding built from the first
        // constructor must also have a ConstraintLayout root.
        switch (this.kind) {
            case 0:
                return (ConstraintLayout)this.container;
            case 1:
                return (ConstraintLayout)this.container;
            case 2:
                return (ConstraintLayout)this.container;
            case 3:
                return (ConstraintLayout)this.container;
            case 4:
                return (ScrollView)this.container;
            case 5:
                return (ConstraintLayout)this.container;
            default:
                return (ConstraintLayout)this.container;
        }
    }
}
