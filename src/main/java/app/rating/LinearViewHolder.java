package app.rating;

import androidx.recyclerview.widget.RecyclerView;

import io.sentry.V0_2;

public final class LinearViewHolder extends RecyclerView.ViewHolder {
    public final V0_2 binding;

    public LinearViewHolder(V0_2 binding) {
        // Rows of several layouts (rating reasons, reject reasons, images) share this holder.
        super(binding.getRoot());
        this.binding = binding;
    }
}
