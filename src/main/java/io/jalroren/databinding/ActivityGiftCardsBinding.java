/*
 * Binds the gift-card catalogue layout. inflate creates it without a parent, and bind pulls the
 * three toolbar buttons, the filter and card lists, and the progress bar by id through
 * Views.require into the private constructor.
 */
package io.jalroren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import io.jalroren.R;

/** Binding of the layout activity_gift_cards (the gift-card catalogue). */
public final class ActivityGiftCardsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageButton backButton;
    public final AppCompatImageButton searchButton;
    public final AppCompatImageButton addButton;
    public final RecyclerView filterList;
    public final RecyclerView cardsList;
    public final ProgressBar progressBar;

    private ActivityGiftCardsBinding(ConstraintLayout rootView, AppCompatImageButton backButton,
            AppCompatImageButton searchButton, AppCompatImageButton addButton, RecyclerView filterList,
            RecyclerView cardsList, ProgressBar progressBar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.searchButton = searchButton;
        this.addButton = addButton;
        this.filterList = filterList;
        this.cardsList = cardsList;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityGiftCardsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_gift_cards, null, false));
    }

    public static ActivityGiftCardsBinding bind(View root) {
        // Arguments are positional, and my_cards_button is bound as addButton. The three image
        // buttons share a type, as do the two RecyclerViews, so ids swapped among them would still
        // compile and bind the wrong views. The root cast assumes a ConstraintLayout.
        return new ActivityGiftCardsBinding((ConstraintLayout) root,
                Views.require(root, R.id.back_button), Views.require(root, R.id.search_button),
                Views.require(root, R.id.my_cards_button), Views.require(root, R.id.filter_list),
                Views.require(root, R.id.cards_list), Views.require(root, R.id.progress_bar));
    }
}
