/*
 * Handles the three buttons of the edit screen by param: 0 saves and moves on, 1 asks for media
 * permission, and any other value hides the attached image. Saving reads five text fields and the
 * stored image path into the Bundle exposed as the presenter's extra. It then adds
 * PersonalInfoFragment to the hosting UpdatePersonalInfoActivity's container with that Bundle, on
 * the back stack. The permission result goes on in ImagePickResultCallback mode 1.
 */
package app.editinfo

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import app.extensions.addFragment
import app.injectfragment.PersonalInfoFragment
import io.jalroren.ui.editpersonalinfo.UpdatePersonalInfoActivity

class PersonalInfoClickListener(
    private val presenter: EditPersonalInfoFragment,
    private val param: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (param) {
            0 -> {
                val profilePresenter = EditInfoPresenter(presenter.presenter)
                val firstName = presenter.binding!!.firstName.text.toString()
                val middleName = presenter.binding!!.middleName.text.toString()
                val lastName = presenter.binding!!.lastName.text.toString()
                val mobileNumber = presenter.binding!!.mobile.text.toString()
                val nationalNumber = presenter.binding!!.idCardNum.text.toString()
                // Values go into the existing extra Bundle rather than a new one, so keys put
                // there earlier stay alongside them; the cast throws if extra is not a Bundle.
                val arg = profilePresenter.extra as Bundle
                arg.putString("FirstName",firstName)
                arg.putString("MiddleName",middleName)
                arg.putString("LastName",lastName)
                arg.putString("MobileNumber",mobileNumber)
                arg.putString("ID_CARD_NO",nationalNumber)
                arg.putString("ID_CARD_IMAGE",profilePresenter.uri)
                profilePresenter.view?.let { view ->
                    (view.requireActivity() as UpdatePersonalInfoActivity).apply {
                        addFragment(
                            fragment = PersonalInfoFragment(),
                            fragmentManager = supportFragmentManager,
                            frameId = binding!!.fragmentContainer.id,
                            addToBackStack = true,
                            extra = arg
                        )
                    }
                }
            }
            1 -> {
                checkPermission()
            }
            else -> {
                presenter.updateImageVisibility(isVisible = false)
            }
        }
    }

    private fun checkPermission() {
        // Android 13 (TIRAMISU) and later ask for READ_MEDIA_IMAGES, earlier versions for
        // READ_EXTERNAL_STORAGE. Either way a one-element array goes to permissionLauncher.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        presenter.permissionLauncher.launch(permissions)
    }
}
