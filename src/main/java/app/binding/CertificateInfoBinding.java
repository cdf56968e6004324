/*
 * Inflates activity_certificate_info and binds its views through Bindings.require, which throws a
 * NullPointerException naming any id the layout lacks. Java evaluates arguments left to right, so
 * the first missing id in argument order is the one reported. The private constructor makes
 * inflate the only way to get an instance. The view at toolbar_view passes through
 * AttendanceRepository.bind, and that result is kept as header. fromDate and image are second
 * references set from the same parameters as the expiry text and the chosen image.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.attendance.AttendanceRepository;
import io.jalroren.R;

/**
 * Binding of the layout activity_certificate_info (add / edit one certificate). The form reads
 * the expiry date as expireDateText, its click listener as fromDate; the chosen image is
 * certificateImage, image for the result handler; label is the delete action and layout the add
 * image area.
 */
public final class CertificateInfoBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AttendanceRepository header;
    public final AppCompatSpinner spinner;
    public final AppCompatTextView expireDateText;
    /**
     * Declared as TextView, though it holds the AppCompatTextView of expireDateText.
     */
    public final TextView fromDate;
    /**
     * Typed View, so the add image area may be any view class in the layout.
     */
    public final View layout;
    public final AppCompatImageButton addImageButton;
    public final AppCompatTextView attachCertificateFileText;
    public final AppCompatImageView certificateImage;
    public final AppCompatImageView image;
    public final AppCompatImageButton removeImageButton;
    public final AppCompatTextView label;
    public final AppCompatButton saveButton;
    public final ProgressBar progressBar;

    /**
     * Takes twelve arguments but fills fourteen fields, because the two aliases need no argument.
     */
    private CertificateInfoBinding(ConstraintLayout rootView, AttendanceRepository header,
            AppCompatSpinner spinner, AppCompatTextView expireDateText, View layout,
            AppCompatImageButton addImageButton, AppCompatTextView attachCertificateFileText,
            AppCompatImageView certificateImage, AppCompatImageButton removeImageButton,
            AppCompatTextView label, AppCompatButton saveButton, ProgressBar progressBar) {
        this.rootView = rootView;
        this.header = header;
        this.spinner = spinner;
        this.expireDateText = expireDateText;
        this.fromDate = expireDateText;
        this.layout = layout;
        this.addImageButton = addImageButton;
        this.attachCertificateFileText = attachCertificateFileText;
        this.certificateImage = certificateImage;
        this.image = certificateImage;
        this.removeImageButton = removeImageButton;
        this.label = label;
        this.saveButton = saveButton;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CertificateInfoBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_certificate_info, null, false);
        // require's cast to T is unchecked, so a view of the wrong class surfaces as a
        // ClassCastException here, where the result meets the constructor's parameter type.
        return new CertificateInfoBinding((ConstraintLayout) root,
                AttendanceRepository.bind(Bindings.require(root, R.id.toolbar_view)),
                Bindings.require(root, R.id.certificate_spinner), Bindings.require(root, R.id.expire_date_text),
                Bindings.require(root, R.id.add_image_layout), Bindings.require(root, R.id.add_image_button),
                Bindings.require(root, R.id.attach_certificate_text), Bindings.require(root, R.id.certificate_image),
                Bindings.require(root, R.id.remove_image_button), Bindings.require(root, R.id.delete_text),
                Bindings.require(root, R.id.save_button), Bindings.require(root, R.id.progress_bar));
    }
}
