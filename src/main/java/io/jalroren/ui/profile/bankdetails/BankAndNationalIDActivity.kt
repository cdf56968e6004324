package io.jalroren.ui.profile.bankdetails

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.bankdetails.handlers.BankClickListener
import app.bankdetails.handlers.BankImagePickListener
import app.bankdetails.handlers.BankDetailsView
import hilt.HiltPresenterActivity
import base.showDefaultDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityBankAndNationalIdBinding as BankDetailsBinding
import io.jalroren.R
import javax.inject.Inject
import app.inject.ProfilePresenter
import utils.ViewUtils.setVisible

@AndroidEntryPoint
class BankAndNationalIDActivity : HiltPresenterActivity<ProfilePresenter>(callbackKind = 4), BankDetailsView {

    @Inject
    lateinit var bankPresenter: ProfilePresenter
    var binding: BankDetailsBinding? = null

    private var selectedImagePath: String? = null
    private var selectedBankName: String? = null

    private var pendingRequestCode: Int = -1

    // What the form's handlers (app.bankdetails.handlers), the profile presenter (mode 7) and the
    // date picker (DateSelectionListener 3) read and set.
    /** The chosen bank's id, -1 until the extras or the bank spinner (as selectedBankId) set it. */
    var bankId: Int = -1
    var selectedBankId: Int
        get() = bankId
        set(value) {
            bankId = value
        }

    /** The ID card's expiry date, "yyyy-MM-dd". */
    var expiryDate: String? = null

    /** The file path of the picked ID card image (BankImagePickListener 0), sent as id_card_file. */
    var imagePath: String? = null

    /** The gallery pick; BankImagePickListener 0 takes the picked image. */
    val imagePickLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        BankImagePickListener(this, 0) as ActivityResultCallback<ActivityResult>
    )

    /** The image permission request (BankClickListener 2); BankImagePickListener 1 then opens the gallery. */
    val permissionState = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        BankImagePickListener(this, 1) as ActivityResultCallback<Map<String, Boolean>>
    )

    /** true shows the picked or loaded ID image with its remove button, false the add controls. */
    fun showLoading(visible: Boolean) = setNationalIdVisibility(visible)

    fun showImageLoading(visible: Boolean) = setNationalIdVisibility(visible)
    /**
     * Launchers are registered as fields so registration happens during construction. AndroidX
     * requires this before the activity reaches STARTED.
     */
    private val pickLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let {
                binding?.nationalIdImage?.setImageURI(it)
                // Only the URI's path component is kept. The confirm button passes this string to
                // completeProfile.
                selectedImagePath = it.path
                setNationalIdVisibility(true)
            }
        }

    private val pickDocumentLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let {
                binding?.nationalIdImage?.setImageURI(it)
                selectedImagePath = it.path
                setNationalIdVisibility(true)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = BankDetailsBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        // Sends whatever is currently selected. Either value is still null if nothing was picked.
        binding.confirmButton.setOnClickListener {
            BankClickListener(this, 0).onClick(it)
        }

        binding.backButton.setOnClickListener { finish() }

        binding.addImageButton.setOnClickListener {
            pendingRequestCode = 0
            BankClickListener(this, 2).onClick(it)
        }

        binding.removeImageButton.setOnClickListener {
            imagePath = null
            selectedImagePath = null
            setNationalIdVisibility(false)
        }
    }

    override fun createPresenter() = bankPresenter

    override fun showError(errorMessage: String) {
        showDefaultDialog(getString(R.string.error), errorMessage)
    }

    /**
     * true shows the image and the remove button and hides the add button and prompt. false does
     * the reverse. Requires onCreate to have set binding, otherwise this throws.
     */
    private fun setNationalIdVisibility(visibilityStatus: Boolean) {
        val binding = binding!!
        setVisible(binding.nationalIdImage, visibilityStatus)
        setVisible(binding.removeImageButton, visibilityStatus)
        setVisible(binding.addImageButton, !visibilityStatus)
        setVisible(binding.attachNationalIdImageText, !visibilityStatus)
    }
}
