/*
 * Inflates the form detached from any parent and resolves every view once, while the object is
 * built, so each property is non-null afterwards. A missing id stops construction with a
 * NullPointerException naming the resource, so no caller gets a half-bound form. The alias getters
 * hand back the same view instances as the main properties, never copies.
 */
package app.binding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import io.jalroren.R

/**
 * The bank and national ID form (activity_bank_and_national_id; BankAndNationalIDActivity names it
 * app.binding.BankDetailsBinding). Its handlers and the profile presenter read some views under
 * a second name: the ID image also as imageView and idCardImage, the ID number as
 * idCardNumberInput, the expiry text as dateView.
 */
class ActivityBankAndNationalIdBinding private constructor(private val rootView: ConstraintLayout) : ViewBinding {
    /**
     * These are initialised in declaration order when the private constructor runs; the first id
     * absent from the layout throws, and the later lookups never happen.
     */
    val backButton: AppCompatImageButton = find(R.id.back_button)
    val nationalIdImage: AppCompatImageView = find(R.id.bank_national_id_image)
    val addImageButton: AppCompatImageButton = find(R.id.add_image_button)
    val removeImageButton: AppCompatImageButton = find(R.id.remove_image_button)
    val attachNationalIdImageText: AppCompatTextView = find(R.id.bank_national_attach_text)
    val idNumberInput: AppCompatEditText = find(R.id.bank_national_id_number_input)
    val expiryDateLayout: LinearLayout = find(R.id.bank_national_expiry_date_layout)
    val expiryDateText: AppCompatTextView = find(R.id.bank_national_expiry_date_text)
    val bankSpinner: AppCompatSpinner = find(R.id.bank_national_bank_spinner)
    val ibanInput: AppCompatEditText = find(R.id.bank_national_iban_input)
    val progressBar: ProgressBar = find(R.id.progress_bar)
    val confirmButton: AppCompatButton = find(R.id.bank_national_confirm_button)

    /**
     * Computed getters over nationalIdImage, so an image set through imageView is the one
     * idCardImage shows.
     */
    val imageView: AppCompatImageView get() = nationalIdImage
    val idCardImage: AppCompatImageView get() = nationalIdImage
    val idCardNumberInput: AppCompatEditText get() = idNumberInput
    val dateView: AppCompatTextView get() = expiryDateText

    /**
     * findViewById returns null for an unknown id; the elvis turns that into the named
     * NullPointerException, with getResourceName giving the package:type/name form.
     */
    private fun <T : android.view.View> find(id: Int): T =
        rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Lets Java callers write ActivityBankAndNationalIdBinding.inflate(inflater); the cast
         * below needs the layout's root to be a ConstraintLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBankAndNationalIdBinding =
            ActivityBankAndNationalIdBinding(
                inflater.inflate(R.layout.activity_bank_and_national_id, null, false) as ConstraintLayout
            )
    }
}
