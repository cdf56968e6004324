package app.rating;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import io.sentry.V0_2;

public final class LinearViewHolder extends RecyclerView.ViewHolder {
    public final V0_2 binding;

    public LinearViewHolder(V0_2 binding) {
        // The binding's root must be a LinearLayout. Construction fails otherwise.
        super((LinearLayout) binding.getRoot());
        this.binding = binding;
    }
}
