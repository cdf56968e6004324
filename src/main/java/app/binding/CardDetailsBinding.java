/*
 * Gathers card details views that the caller has already found and keeps them in final fields, so
 * the set cannot change after construction. No lookup or null check happens here; the caller must
 * pass the views in the constructor's order. Each of the two section headers is stored under two
 * field names that point at one object, so a listener or text set through either name reaches the
 * same view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the layout activity_my_card_details (one bought card), built by MyCardDetailsActivity
 * from its views in the order of their ids. The activity calls the two section headers btnBuy and
 * btnRedeem; the click listener calls them descriptionHeader and instructionsHeader.
 */
public final class CardDetailsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageButton backbutton;
    public final AppCompatTextView cardIdText;
    /**
     * Same object as instructionsHeader, filled from that constructor parameter.
     */
    public final AppCompatTextView btnRedeem;
    public final AppCompatTextView instructionsHeader;
    public final AppCompatTextView instructionsText;
    /**
     * Same object as descriptionHeader.
     */
    public final AppCompatTextView btnBuy;
    public final AppCompatTextView descriptionHeader;
    public final AppCompatTextView descriptionText;
    public final ImageView photoImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView pinText;
    public final LinearLayout pinLayout;
    public final AppCompatTextView priceText;
    public final AppCompatTextView expirationDateText;
    public final AppCompatTextView redemptionIdText;
    public final ProgressBar progressBar;
    public final AppCompatTextView remainingDaysText;

    /**
     * Fifteen views follow the root, and eleven of them are AppCompatTextView, so a swapped
     * argument compiles and silently binds the wrong view.
     */
    public CardDetailsBinding(ConstraintLayout rootView, AppCompatImageButton backbutton,
            AppCompatTextView cardIdText, AppCompatTextView instructionsHeader,
            AppCompatTextView instructionsText, AppCompatTextView descriptionHeader,
            AppCompatTextView descriptionText, ImageView photoImage, AppCompatTextView titleText,
            AppCompatTextView pinText, LinearLayout pinLayout, AppCompatTextView priceText,
            AppCompatTextView expirationDateText, AppCompatTextView redemptionIdText,
            ProgressBar progressBar, AppCompatTextView remainingDaysText) {
        this.rootView = rootView;
        this.backbutton = backbutton;
        this.cardIdText = cardIdText;
        // Both aliases come from parameters, not lookups; btnRedeem and btnBuy have no parameters
        // of their own.
        this.btnRedeem = instructionsHeader;
        this.instructionsHeader = instructionsHeader;
        this.instructionsText = instructionsText;
        this.btnBuy = descriptionHeader;
        this.descriptionHeader = descriptionHeader;
        this.descriptionText = descriptionText;
        this.photoImage = photoImage;
        this.titleText = titleText;
        this.pinText = pinText;
        this.pinLayout = pinLayout;
        this.priceText = priceText;
        this.expirationDateText = expirationDateText;
        this.redemptionIdText = redemptionIdText;
        this.progressBar = progressBar;
        this.remainingDaysText = remainingDaysText;
    }

    /**
     * Narrows ViewBinding's View return to ConstraintLayout, which Java allows as a covariant
     * override.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
