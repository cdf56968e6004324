package bindings

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A view binding class R8 merged from several layouts: kind tells the layout, rootView holds its
 * root and a to h eight of its views in constructor order. The named properties read a slot as the
 * view that layout has there; reading one of another kind throws ClassCastException.
 */
class AcceptTaskBinding : ViewBinding {
    @JvmField
    val kind: Int

    @JvmField
    val rootView: View

    @JvmField
    val a: Any?

    @JvmField
    val b: Any?

    @JvmField
    val c: Any?

    @JvmField
    val d: Any?

    @JvmField
    val e: Any?

    @JvmField
    val f: Any?

    @JvmField
    val g: Any?

    @JvmField
    val h: Any?

    constructor(root: View, a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, g: Any?, h: Any?, kind: Int) {
        this.kind = kind
        this.rootView = root
        this.a = a
        this.b = b
        this.c = c
        this.d = d
        this.e = e
        this.f = f
        this.g = g
        this.h = h
    }

    /** The constructor without a kind (the task details screen's sections) builds kind 0. */
    constructor(root: View, a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, g: Any?, h: Any?) :
        this(root, a, b, c, d, e, f, g, h, 0)

    override fun getRoot(): View = rootView

    // kind 0, task_details_activity (the task details screen's sections)
    val bottomFragmentContainer: FragmentContainerView get() = a as FragmentContainerView
    val ratingsFragment: FragmentContainerView get() = c as FragmentContainerView
    val supervisorFragment: FragmentContainerView get() = d as FragmentContainerView
    val taskDetailsDescriptionFragment: FragmentContainerView get() = e as FragmentContainerView
    val taskDetailsInfoFragment: FragmentContainerView get() = f as FragmentContainerView
    val taskDetailsInstructionsFragment: FragmentContainerView get() = g as FragmentContainerView
    val taskDetailsWorkplaceFragment: FragmentContainerView get() = h as FragmentContainerView

    /** Kind 0 has it in b, kind 2 in d, kind 6 in c. */
    val loadingProgressBar: ProgressBar
        get() = when (kind) {
            2 -> d
            6 -> c
            else -> b
        } as ProgressBar

    // kind 2, layout 2131558527 (accept a task)
    val acceptButton: AppCompatButton get() = a as AppCompatButton
    val deductionPoliciesCheckBox: AppCompatCheckBox get() = b as AppCompatCheckBox
    val deductionPoliciesText: AppCompatTextView get() = c as AppCompatTextView
    val termsCheckBox: AppCompatCheckBox get() = e as AppCompatCheckBox
    val termsText: AppCompatTextView get() = f as AppCompatTextView
    val exampleImageCheckBox: AppCompatCheckBox get() = g as AppCompatCheckBox
    val exampleImageText: AppCompatTextView get() = h as AppCompatTextView

    // kind 1 (profile), activity_id_card_info (2131558443, IdCardInfoActivity): the ID card's
    // number and expiry, its download link and the edit button
    val backButton: androidx.appcompat.widget.AppCompatImageButton get() = a as androidx.appcompat.widget.AppCompatImageButton
    val idCardNumText: AppCompatTextView get() = c as AppCompatTextView
    val downloadText: AppCompatTextView get() = d as AppCompatTextView
    val actionButton: AppCompatButton get() = e as AppCompatButton
    val subtitleText: AppCompatTextView get() = g as AppCompatTextView
    val statusText: AppCompatTextView get() = h as AppCompatTextView

    /** Kind 1 has it in b, kind 5 in d (GarriVexFragment's date text). */
    val expiryDateText: AppCompatTextView get() = (if (kind == 5) d else b) as AppCompatTextView

    /** Kind 1 has it in f, kind 5 in e. */
    val progressBar: ProgressBar get() = (if (kind == 5) e else f) as ProgressBar

    // kind 5 (profile), fragment_garrivex (2131558575, GarriVexFragment): the health
    // certificate's expiration date and image, and the upload button
    val addImageButton: androidx.appcompat.widget.AppCompatImageButton get() = a as androidx.appcompat.widget.AppCompatImageButton
    val attachCertificateFileText: AppCompatTextView get() = b as AppCompatTextView
    val certificateImage: androidx.appcompat.widget.AppCompatImageView get() = c as androidx.appcompat.widget.AppCompatImageView
    val dateView: AppCompatTextView get() = d as AppCompatTextView
    val removeImageButton: androidx.appcompat.widget.AppCompatImageButton get() = f as androidx.appcompat.widget.AppCompatImageButton
    val uploadButton: AppCompatButton get() = g as AppCompatButton
    val expirationDateLayout: LinearLayout get() = h as LinearLayout

    // kind 6, accept_task (reject, apologise or stop)
    val apologyMessageLayout: LinearLayout get() = a as LinearLayout
    val penaltyText: AppCompatTextView get() = b as AppCompatTextView
    val checkbox: AppCompatCheckBox get() = d as AppCompatCheckBox
    val reasonInput: AppCompatEditText get() = e as AppCompatEditText
    val confirmButton: AppCompatButton get() = f as AppCompatButton
    val title: AppCompatTextView get() = g as AppCompatTextView
    val reasonsList: RecyclerView get() = h as RecyclerView
}
