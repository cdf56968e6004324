package app.rating;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks.actions.ReasonItemBinding;

public final class LinearViewHolder extends RecyclerView.ViewHolder {
    public final ReasonItemBinding binding;

    public LinearViewHolder(ReasonItemBinding binding) {
        // The binding's root must be a LinearLayout. Construction fails otherwise.
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
