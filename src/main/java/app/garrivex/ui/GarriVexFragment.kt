/*
 * Hosts the certificate upload screen: it inflates and checks its layout, wires four controls to
 * CertificateClickListener, and holds the state that those listeners and the result callbacks
 * share. Adding an image runs permissionLauncher, then ResultCallback with key 1, then
 * pickImageLauncher, then ResultCallback with key 0, which stores selectedFilePath and shows the
 * image controls. The upload click sends expirationDate and selectedFilePath through
 * registerGarriVexPresenter, and its ResultHandler instances reach back here for the progress bar
 * and error dialogs. onCreateView must set binding before setupViews or setUploadControlsVisible
 * dereference it.
 */
package app.garrivex.ui

import app.base.BasePresenter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.giftcard.ScreenPresenter
import bindings.AcceptTaskBinding
import utils.ViewUtils

class GarriVexFragment : BasePresenterFragment<GarriVexFragment, ScreenPresenter>(){

    /**
     * Assigned in onCreateView; the binding!! reads here, in ResultCallback and in ResultHandler
     * throw NullPointerException before that.
     */
    var binding: AcceptTaskBinding? = null
    /**
     * Written by ResultCallback from the picked image's DATA column. It stays null until an image
     * is picked, and it becomes an empty string, not null, when that column or row can't be read.
     */
    var selectedFilePath : String? = null
    /**
     * Read by the upload click; while it is null, the upload is skipped and a toast is shown
     * instead.
     */
    var expirationDate : String? = null

    // Activity result launchers
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),ResultCallback(this,0) as ActivityResultCallback<ActivityResult> )

    /**
     * Both launchers are registered as property initializers during construction, because
     * registerForActivityResult must be called before the fragment is created; the permission map
     * goes to ResultCallback with key 1 and the picker result to key 0.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),ResultCallback(this,1) as ActivityResultCallback<Map<String, Boolean>> )

    /**
     * Must be assigned before createPresenter runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var registerGarriVexPresenter: ScreenPresenter

    override fun createPresenter(): BasePresenter<*> {
        return registerGarriVexPresenter
    }
    /**
     * Keys 0 to 3 map the date layout, the add-image button, the upload button and the
     * remove-image button to CertificateClickListener branches; key 3 falls into that listener's
     * else branch.
     */
    override fun setupViews() {

        (binding!!.expirationDateLayout as LinearLayout).setOnClickListener(CertificateClickListener(this,0))
        (binding!!.addImageButton as AppCompatImageButton).setOnClickListener(CertificateClickListener(this,1))
        (binding!!.uploadButton as AppCompatButton).setOnClickListener(CertificateClickListener(this,2))
        (binding!!.removeImageButton as AppCompatImageButton).setOnClickListener(CertificateClickListener(this,3))
    }


    /**
     * Called with true by ResultCallback after a pick and with false from the remove button's
     * branch; the two groups below are always set to opposite visibility.
     */
    fun setUploadControlsVisible(show: Boolean){

        // Controls shown while an image is attached
        ViewUtils.setVisible(binding!!.certificateImage as AppCompatImageView, show)
        ViewUtils.setVisible(binding!!.removeImageButton as AppCompatImageButton, show)


        // Controls shown while no image is attached
        ViewUtils.setVisible(binding!!.addImageButton as AppCompatImageButton, !show)
        ViewUtils.setVisible(binding!!.attachCertificateFileText as AppCompatTextView, !show)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558575, container, false)

        // Looks up every required view; the first missing one is reported
        var missingId = 2131361912
        val addImageButton = ViewUtils.findChildViewById(2131361912, view) as AppCompatImageButton?
        if (addImageButton != null) {
            missingId = 2131361913
            // Some views, such as this ConstraintLayout, are only checked for presence and are not
            // passed to the binding; if one of them is missing, its ID is still the one reported.
            if ((ViewUtils.findChildViewById(2131361913, view) as ConstraintLayout?) != null) {
                missingId = 2131361985
                val attachCertificateFileText = ViewUtils.findChildViewById(2131361985, view) as AppCompatTextView?
                if (attachCertificateFileText != null) {
                    missingId = 2131362092
                    val certificateImage = ViewUtils.findChildViewById(2131362092, view) as AppCompatImageView?
                    if (certificateImage != null) {
                        missingId = 2131362504
                        if ((ViewUtils.findChildViewById(2131362504, view) as AppCompatTextView?) != null) {
                            missingId = 2131362505
                            val dateText = ViewUtils.findChildViewById(2131362505, view) as AppCompatTextView?
                            if (dateText != null) {
                                missingId = 2131362506
                                if ((ViewUtils.findChildViewById(2131362506, view) as AppCompatTextView?) != null) {
                                    missingId = 2131363046
                                    val progressBar = ViewUtils.findChildViewById(2131363046, view) as ProgressBar?
                                    if (progressBar != null) {
                                        missingId = 2131363111
                                        val removeImageButton = ViewUtils.findChildViewById(2131363111, view) as AppCompatImageButton?
                                        if (removeImageButton != null) {
                                            missingId = 2131363177
                                            val uploadButton = ViewUtils.findChildViewById(2131363177, view) as AppCompatButton?
                                            if (uploadButton != null) {
                                                missingId = 2131363231
                                                if ((ViewUtils.findChildViewById(2131363231, view) as AppCompatImageButton?) != null) {
                                                    missingId = 2131363232
                                                    val expirationDateLayout = ViewUtils.findChildViewById(2131363232, view) as LinearLayout?
                                                    if (expirationDateLayout != null) {
                                                        val root = view as ConstraintLayout
                                                        // The binding keeps nine of the checked views plus
                                                        // the root; the constructor also takes the fixed
                                                        // value 5.
                                                        val binding = AcceptTaskBinding(root, addImageButton,
                                                                attachCertificateFileText, certificateImage, dateText,
                                                                progressBar, removeImageButton, uploadButton,
                                                                expirationDateLayout, 5)

                                                        this.binding = binding

                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Fails with the missing view's resource name instead of returning a layout that the later
        // binding!! calls could not use.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


}
