/*
 * Runs the edit-personal-info screen. It inflates the binding, wires three buttons to
 * PersonalInfoClickListener modes (0 save, 1 add image, 2 remove image) and registers two result
 * launchers whose ImagePickResultCallback instances pick their work by mode. Adding an image flows
 * from the permission launcher to the image-pick launcher and then to the image view. binding is
 * set only in onCreateView and read with !! everywhere else, so onCreateView must run first, and
 * presenter must be assigned before createPresenter.
 */
package app.editinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.FragmentEditPersonalInfoBinding as CertificateInfoBinding
import app.inject.ProfilePresenter
import utils.setVisible

class EditPersonalInfoFragment : BaseFragment<EditPersonalInfoFragment,ProfilePresenter>() {
    var binding: CertificateInfoBinding? = null
    /**
     * Each button gets its own listener instance, and its int selects the action.
     */
    override fun setupViews() {
        binding!!.saveButton.setOnClickListener(
            PersonalInfoClickListener(this,0)
        )
        binding!!.addImageButton.setOnClickListener(
            PersonalInfoClickListener(this,1)
        )
        binding!!.removeImageButton.setOnClickListener(
            PersonalInfoClickListener(this,2)
        )
    }

    lateinit var presenter: ProfilePresenter
    override fun createPresenter(): ProfilePresenter {
        return presenter
    }
    /**
     * Property initializers register both launchers before the fragment is created, as the
     * Activity Result API requires. The picked image comes back to mode 0 of the callback.
     */
    val imagePickLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ImagePickResultCallback(this,0),
    )
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ImagePickResultCallback(this,1),
    )

    /**
     * The image and its remove button get isVisible, while the add button and its prompt get its
     * negation, so the two pairs are always in opposite states.
     */
    fun updateImageVisibility(isVisible: Boolean) {
        binding!!.nationalIdImage.setVisible(isVisible)
        binding!!.removeImageButton.setVisible(isVisible)
        binding!!.addImageButton.setVisible(!isVisible)
        binding!!.attachNationalIdImageText.setVisible(!isVisible)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The other methods read the binding kept here with !!, so they depend on this having run.
        return CertificateInfoBinding.inflate(inflater, container, false).let {
            binding = it
            it.root
        }
    }

}
