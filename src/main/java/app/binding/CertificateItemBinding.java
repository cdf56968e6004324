package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the layout certificate_item (one certificate of the list), built by
 * CertificateItemViewHolderFactory in the order of its ids: the expiry date, the name, the row's
 * content (deleteButton: its listener opens the certificate for editing) and the image (openButton:
 * its listener downloads the certificate).
 */
public final class CertificateItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatTextView dateText;
    public final AppCompatTextView nameText;
    public final ConstraintLayout deleteButton;
    public final ImageView openButton;

    public CertificateItemBinding(ConstraintLayout rootView, AppCompatTextView dateText,
            AppCompatTextView nameText, ConstraintLayout deleteButton, ImageView openButton) {
        this.rootView = rootView;
        this.dateText = dateText;
        this.nameText = nameText;
        this.deleteButton = deleteButton;
        this.openButton = openButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
