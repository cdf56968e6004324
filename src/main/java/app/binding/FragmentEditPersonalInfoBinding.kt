/*
 * Inflates the personal-info form layout and passes its root and the eleven views of that page to
 * the constructor, which keeps them as read-only fields for the fragment. inflate looks up every
 * view by id before building the binding, so a binding built through it never holds a missing
 * view.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import io.jalroren.R

/**
 * Page one of the required-info form (layout fragment_edit_personal_info, EditPersonalInfoFragment):
 * the names, the mobile, the ID number and the ID image with its add and remove buttons. Its
 * callers name it app.binding.CertificateInfoBinding, a name other layouts use too.
 */
class FragmentEditPersonalInfoBinding(
    val rootLayout: ConstraintLayout,
    val firstName: AppCompatEditText,
    val middleName: AppCompatEditText,
    val lastName: AppCompatEditText,
    val mobile: AppCompatEditText,
    val idCardNum: AppCompatEditText,
    val nationalIdImage: AppCompatImageView,
    val attachNationalIdImageText: AppCompatTextView,
    val addImageButton: AppCompatImageButton,
    val removeImageButton: AppCompatImageButton,
    val saveButton: AppCompatButton,
    val progressBar: ProgressBar
) : ViewBinding {
    /**
     * The root comes back as a plain View, so callers that need the ConstraintLayout read
     * rootLayout instead.
     */
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentEditPersonalInfoBinding {
            // With attachToParent true and a non-null parent, LayoutInflater.inflate returns the
            // parent instead of the inflated root, so this cast and the lookups below then run on
            // the parent. With false, they run on the layout's own ConstraintLayout.
            val root = inflater.inflate(R.layout.fragment_edit_personal_info, parent, attachToParent) as ConstraintLayout
            // The ids are listed in the constructor's parameter order. ViewCompat.requireViewById
            // throws instead of returning null when an id is not found under root.
            return FragmentEditPersonalInfoBinding(
                root,
                ViewCompat.requireViewById<AppCompatEditText>(root, R.id.edit_info_first_name),
                ViewCompat.requireViewById<AppCompatEditText>(root, R.id.edit_info_middle_name),
                ViewCompat.requireViewById<AppCompatEditText>(root, R.id.edit_info_last_name),
                ViewCompat.requireViewById<AppCompatEditText>(root, R.id.edit_info_mobile),
                ViewCompat.requireViewById<AppCompatEditText>(root, R.id.edit_info_id_card_num),
                ViewCompat.requireViewById<AppCompatImageView>(root, R.id.edit_info_national_id_image),
                ViewCompat.requireViewById<AppCompatTextView>(root, R.id.edit_info_attach_national_id_text),
                ViewCompat.requireViewById<AppCompatImageButton>(root, R.id.edit_info_add_image_button),
                ViewCompat.requireViewById<AppCompatImageButton>(root, R.id.edit_info_remove_image_button),
                ViewCompat.requireViewById<AppCompatButton>(root, R.id.edit_info_save_button),
                ViewCompat.requireViewById<ProgressBar>(root, R.id.edit_info_progress_bar)
            )
        }
    }
}
