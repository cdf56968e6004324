/*
 * Screen where a user enters and confirms a new password. onCreateView inflates the layout and
 * checks that every required child view exists before wrapping them in a binding. setupViews
 * attaches ButtonClickListener instances for submit and the two visibility toggles, and
 * togglePasswordVisibility switches both fields and both toggle icons together. The presenter is
 * not built here: BaseHiltFragment injects createNewPasswordPresenter on attach, and
 * createPresenter just returns it.
 */
package app.newpassword

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.registration2.RegistrationInfoPresenter
import app.tasks.rating.MultiTaskTimeItemBinding
import utils.ViewUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.content.ContextCompat

class CreateNewPasswordFragment : BaseHiltFragment<Any, RegistrationInfoPresenter>() {

     /**
      * Null until onCreateView finishes; every later use dereferences it with !!, so setupViews,
      * the toggle and the presenter callbacks must run after the view exists.
      */
     var binding: MultiTaskTimeItemBinding? = null
     /**
      * Reading it before injection throws UninitializedPropertyAccessException, so createPresenter
      * relies on onAttach having run first.
      */
     lateinit var createNewPasswordPresenter: RegistrationInfoPresenter
    /**
     * Shared by both fields: false means the next toggle reveals the text, and true means it masks
     * it again.
     */
    var passwordVisible: Boolean = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is inflated without being attached to the container, which stays the fragment
        // framework's job.
        val v: View = inflater.inflate(2131558549, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = 2131362165
        // Each lookup first stores its ID in id, so when a nested check fails, the exception below
        // names the first missing view and none after it.
        val submitButton = ViewUtils.findChildViewById(2131362165, v) as AppCompatButton?
        if (submitButton != null) {
            id = 2131362167
            val confirmPasswordInput = ViewUtils.findChildViewById(2131362167, v) as AppCompatEditText?
            if (confirmPasswordInput != null) {
                id = 2131362169
                // The two LinearLayouts are only checked for presence and are not kept in the
                // binding.
                if ((ViewUtils.findChildViewById(2131362169, v) as LinearLayout?) != null) {
                    id = 2131362960
                    val newPasswordInput = ViewUtils.findChildViewById(2131362960, v) as AppCompatEditText?
                    if (newPasswordInput != null) {
                        id = 2131362962
                        if ((ViewUtils.findChildViewById(2131362962, v) as LinearLayout?) != null) {
                            id = 2131363046
                            val progressBar = ViewUtils.findChildViewById(2131363046, v) as ProgressBar?
                            if (progressBar != null) {
                                id = 2131363130
                                val messageText = ViewUtils.findChildViewById(2131363130, v) as AppCompatTextView?
                                if (messageText != null) {
                                    id = 2131363255
                                    val confirmPasswordToggle = ViewUtils.findChildViewById(2131363255, v) as AppCompatImageButton?
                                    if (confirmPasswordToggle != null) {
                                        id = 2131363258
                                        val newPasswordToggle = ViewUtils.findChildViewById(2131363258, v) as AppCompatImageButton?
                                        if (newPasswordToggle != null) {
                                            val layout = v as ConstraintLayout
                                            binding = MultiTaskTimeItemBinding(layout, submitButton, confirmPasswordInput,
                                                newPasswordInput, progressBar, messageText, confirmPasswordToggle, newPasswordToggle, 3)
                                            return layout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name comes from the last ID
        // stored above.
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        binding!!.submitButton.setOnClickListener(ButtonClickListener(this, 0))
        binding!!.newPasswordToggle.setOnClickListener(ButtonClickListener(this, 1))
        binding!!.confirmPasswordToggle.setOnClickListener(ButtonClickListener(this, 2))
    }

     /**
      * Both fields always end in the same state and both icons get the same tint, so the two
      * toggle buttons act as one switch.
      */
     fun togglePasswordVisibility() {
        if (passwordVisible) {
            passwordVisible = false
            binding!!.newPasswordInput.transformationMethod = PasswordTransformationMethod.getInstance()
           binding!!.confirmPasswordInput.transformationMethod = PasswordTransformationMethod.getInstance()
            DrawableCompat.setTint(binding!!.newPasswordToggle.drawable, ContextCompat.getColor(requireActivity(), 2131099779))
            DrawableCompat.setTint(binding!!.confirmPasswordToggle.drawable, ContextCompat.getColor(requireActivity(), 2131099779))
        } else {
            passwordVisible = true
            binding!!.newPasswordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding!!.confirmPasswordInput.transformationMethod =HideReturnsTransformationMethod.getInstance()
            DrawableCompat.setTint(binding!!.newPasswordToggle.drawable, ContextCompat.getColor(requireActivity(), 2131099688))
            DrawableCompat.setTint(binding!!.confirmPasswordToggle.drawable, ContextCompat.getColor(requireActivity(), 2131099688))
        }
    }

    override fun createPresenter(): RegistrationInfoPresenter  = createNewPasswordPresenter
}
