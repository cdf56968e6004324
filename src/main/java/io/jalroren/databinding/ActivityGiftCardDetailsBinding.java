/*
 * Binds activity_gift_card_details. bind fetches eleven views by id through Views.require, and the
 * private constructor spreads them over fifteen public fields, so four views carry a second field
 * name. inflate builds the layout without a parent and delegates to bind.
 */
package io.jalroren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import io.jalroren.R;

/**
 * Binding of the layout activity_gift_card_details (one gift card: its prices, its description and
 * terms sections, the pay button). The activity and the card's click listener name some views
 * differently; both names are kept: actionText/tvDate and codesText/tvExp are the section headers,
 * description/tvCardDate the description, buyButton/btnPay the pay button.
 */
public final class ActivityGiftCardDetailsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageButton closeButton;
    public final AppCompatTextView name;
    public final ImageView photo;
    public final RecyclerView pricesList;
    public final AppCompatTextView actionText;
    public final AppCompatTextView tvDate;
    public final AppCompatTextView description;
    public final AppCompatTextView tvCardDate;
    public final AppCompatTextView codesText;
    public final AppCompatTextView tvExp;
    public final AppCompatTextView tvCardExp;
    public final AppCompatButton buyButton;
    public final AppCompatButton btnPay;
    public final ProgressBar progressBar;

    /**
     * Parameters are named for the views' roles; several fields assigned below take a different
     * name for the same view.
     */
    private ActivityGiftCardDetailsBinding(ConstraintLayout rootView, AppCompatImageButton closeButton,
            AppCompatTextView name, ImageView photo, RecyclerView pricesList,
            AppCompatTextView descriptionHeader, AppCompatTextView description,
            AppCompatTextView termsHeader, AppCompatTextView terms, AppCompatButton buyButton,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.name = name;
        this.photo = photo;
        this.pricesList = pricesList;
        // Each pair (actionText/tvDate, description/tvCardDate, codesText/tvExp, buyButton/btnPay)
        // holds one object, so changing one changes what the other shows. terms is stored only as
        // tvCardExp.
        this.actionText = descriptionHeader;
        this.tvDate = descriptionHeader;
        this.description = description;
        this.tvCardDate = description;
        this.codesText = termsHeader;
        this.tvExp = termsHeader;
        this.tvCardExp = terms;
        this.buyButton = buyButton;
        this.btnPay = buyButton;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityGiftCardDetailsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_gift_card_details, null, false));
    }

    public static ActivityGiftCardDetailsBinding bind(View root) {
        // Argument order fixes which id lands in which field: back_button becomes closeButton,
        // pay_button becomes buyButton and btnPay, and gift_card_terms becomes tvCardExp.
        // Same-typed arguments swapped here would still compile. The root cast assumes a
        // ConstraintLayout.
        return new ActivityGiftCardDetailsBinding((ConstraintLayout) root,
                Views.require(root, R.id.back_button), Views.require(root, R.id.gift_card_name),
                Views.require(root, R.id.gift_card_photo), Views.require(root, R.id.prices_list),
                Views.require(root, R.id.description_header), Views.require(root, R.id.gift_card_description),
                Views.require(root, R.id.terms_header), Views.require(root, R.id.gift_card_terms),
                Views.require(root, R.id.pay_button), Views.require(root, R.id.progress_bar));
    }
}
