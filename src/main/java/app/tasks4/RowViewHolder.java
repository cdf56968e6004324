/*
 * A RecyclerView row holder whose item view is the binding's root; it keeps the binding so the
 * row's views can be reached later.
 */
package app.tasks4;

import app.binding.FormBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class RowViewHolder extends RecyclerView.ViewHolder {
    public final FormBinding binding;
    public RowViewHolder(FormBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
