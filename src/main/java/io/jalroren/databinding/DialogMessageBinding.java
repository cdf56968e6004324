package io.jalroren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import io.jalroren.R;

/**
 * Binding of the layout dialog_message (an icon, a message and one button), the result dialog of
 * the education, experience and certificate forms. The education form reads its views as
 * rootLayout, iconImage, messageText and actionButton.
 */
public final class DialogMessageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout rootLayout;
    public final ImageView icon;
    public final ImageView iconImage;
    public final AppCompatTextView message;
    public final AppCompatTextView messageText;
    public final AppCompatButton button;
    public final AppCompatButton actionButton;

    private DialogMessageBinding(LinearLayout root, ImageView icon, AppCompatTextView message,
            AppCompatButton button) {
        this.rootView = root;
        this.rootLayout = root;
        this.icon = icon;
        this.iconImage = icon;
        this.message = message;
        this.messageText = message;
        this.button = button;
        this.actionButton = button;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogMessageBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_message, null, false);
        return new DialogMessageBinding((LinearLayout) root, Views.require(root, R.id.message_icon),
                Views.require(root, R.id.message_text), Views.require(root, R.id.message_button));
    }
}
