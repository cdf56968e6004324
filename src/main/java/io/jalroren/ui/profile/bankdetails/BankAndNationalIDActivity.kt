package io.jalroren.ui.profile.bankdetails

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.bankdetails.handlers.BankDetailsView
import hilt.HiltPresenterActivity
import base.showDefaultDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.BankDetailsBinding
import io.jalroren.R
import javax.inject.Inject
import app.inject.ProfilePresenter
import utils.setVisible

@AndroidEntryPoint
class BankAndNationalIDActivity : HiltPresenterActivity<ProfilePresenter>(callbackKind = 4), BankDetailsView {

    @Inject
    lateinit var bankPresenter: ProfilePresenter
    private var binding: BankDetailsBinding? = null

    private var selectedImagePath: String? = null
    private var selectedBankName: String? = null

    private var pendingRequestCode: Int = -1
    /**
     * Launchers are registered as fields so registration happens during construction. AndroidX
     * requires this before the activity reaches STARTED.
     */
    private val pickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { uri: Uri? ->
            uri?.let {
                binding?.nationalIdImage?.setImageURI(it)
                // Only the URI's path component is kept. The confirm button passes this string to
                // completeProfile.
                selectedImagePath = it.path
                setNationalIdVisibility(true)
            }
        }

    private val pickDocumentLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { uri: Uri? ->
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
            bankPresenter.completeProfile(selectedBankName, selectedImagePath)
        }

        binding.backButton.setOnClickListener { finish() }

        binding.addImageButton.setOnClickListener {
            pendingRequestCode = 0
            pickDocumentLauncher.launch("image/*")
        }

        binding.removeImageButton.setOnClickListener { setNationalIdVisibility(false) }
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
