/*
 * Builds the personal-information form screen: onCreateView inflates the layout, requires each
 * expected child view and packs the used ones into a FragmentVerifyBinding, and setupViews
 * attaches one ProfileFormClickListener per button, told apart by a type code. The listeners read
 * and write this fragment's binding and presenter directly, so onCreateView must have run and
 * presenter must be assigned before any click. Address-screen results return through
 * addressLauncher, and showAddress, showProgress and showError update the form on request.
 */
package app.injectfragment

import androidx.activity.result.contract.ActivityResultContracts
import app.base.BasePresenter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding.FragmentVerifyBinding
import app.ui3.JobListFragment as BaseDialogFragment
import utils.ViewUtils
import io.jalroren.R

class PersonalInfoFragment :  BaseInjectFragment<PersonalInfoFragment, ProfileFormPresenter>() {

    /**
     * Assigned only in onCreateView once every view is found; the click and spinner listeners
     * reach the form's widgets through it.
     */
    lateinit var binding: FragmentVerifyBinding
    /**
     * Never set in this class; createPresenter and every listener read it, so it must be assigned
     * first or an UninitializedPropertyAccessException follows.
     */
    lateinit var presenter: ProfileFormPresenter

    /**
     * Registered in a property initializer so registration happens while the fragment is
     * constructed, as the activity result API requires; each result goes to an
     * AddressResultCallback holding this fragment.
     */
    val addressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AddressResultCallback(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_map, container, false)
        // Looks up the layout's views in order; the first missing one is reported by its resource name
        var id = 2131361897
        // run is inline, so the return at its end leaves onCreateView itself with the root, while
        // each return@run only leaves the block and falls through to the exception.
        run {
            // Views whose result is discarded are still required: a null here aborts just like a
            // missing bound view.
            ViewUtils.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = 2131361907
            ViewUtils.findChildViewById(id, view) as AppCompatImageButton? ?: return@run
            id = 2131361908
            ViewUtils.findChildViewById(id, view) as AppCompatTextView? ?: return@run
            id = 2131361914
            val addLocationLayout = ViewUtils.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = 2131361919
            val addressLineText = ViewUtils.findChildViewById(id, view) as AppCompatTextView? ?: return@run
            id = 2131361959
            ViewUtils.findChildViewById(id, view) as AppCompatTextView? ?: return@run
            id = 2131361960
            ViewUtils.findChildViewById(id, view) as RelativeLayout? ?: return@run
            id = 2131361961
            val areaSpinner = ViewUtils.findChildViewById(id, view) as AppCompatSpinner? ?: return@run
            id = 2131362121
            ViewUtils.findChildViewById(id, view) as RelativeLayout? ?: return@run
            id = 2131362122
            val citySpinner = ViewUtils.findChildViewById(id, view) as AppCompatSpinner? ?: return@run
            id = 2131362127
            ViewUtils.findChildViewById(id, view) as AppCompatTextView? ?: return@run
            id = 2131362152
            ViewUtils.findChildViewById(id, view) as AppCompatTextView? ?: return@run
            id = 2131362295
            val editLocationLayout = ViewUtils.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = 2131362308
            val salutationInput = ViewUtils.findChildViewById(id, view) as AppCompatEditText? ?: return@run
            id = 2131362408
            val femaleButton = ViewUtils.findChildViewById(id, view) as RadioButton? ?: return@run
            id = 2131362459
            val genderGroup = ViewUtils.findChildViewById(id, view) as RadioGroup? ?: return@run
            id = 2131362478
            ViewUtils.findChildViewById(id, view) as Guideline? ?: return@run
            id = 2131362491
            ViewUtils.findChildViewById(id, view) as AppCompatImageView? ?: return@run
            id = 2131362686
            ViewUtils.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = 2131362697
            val maleButton = ViewUtils.findChildViewById(id, view) as RadioButton? ?: return@run
            id = 2131362854
            ViewUtils.findChildViewById(id, view) as RelativeLayout? ?: return@run
            id = 2131362855
            val nationalitySpinner = ViewUtils.findChildViewById(id, view) as AppCompatSpinner? ?: return@run
            id = 2131362926
            ViewUtils.findChildViewById(id, view) as AppCompatTextView? ?: return@run
            id = 2131363027
            val submitButton = ViewUtils.findChildViewById(id, view) as AppCompatButton? ?: return@run
            id = 2131363046
            val progressBar = ViewUtils.findChildViewById(id, view) as ProgressBar? ?: return@run
            id = 2131363177
            val saveButton = ViewUtils.findChildViewById(id, view) as AppCompatButton? ?: return@run
            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // instead of the missing-view error.
            val root = view as ConstraintLayout
            binding = FragmentVerifyBinding(root, addLocationLayout, addressLineText, areaSpinner, citySpinner,
                editLocationLayout, salutationInput, femaleButton, genderGroup, maleButton,
                nationalitySpinner, submitButton, progressBar, saveButton, 2)
            return root
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // Type codes choose the action in ProfileFormClickListener: 0 leaves the screen, 1
        // validates and sends the form, 2 opens the address picker empty and 3 opens it with the
        // stored coordinates.
        binding!!.submitButton.setOnClickListener(ProfileFormClickListener(this, 0))

        binding!!.saveButton.setOnClickListener(ProfileFormClickListener(this, 1))

        binding!!.addLocationLayout.setOnClickListener(ProfileFormClickListener(this, 2))

        binding!!.editLocationLayout.setOnClickListener(ProfileFormClickListener(this, 3))
    }

    override fun createPresenter(): BasePresenter<*> {
        // Hands the base class the already assigned presenter instead of creating one.
        return presenter
    }

    fun showAddress(address: String?) {
        // Switches the location row to its edit state: the address text and edit layout show and
        // the add layout hides, even when address is null.
        binding!!.addressLineText.text = address
        ViewUtils.setVisible(binding!!.addressLineText, true)
        ViewUtils.setVisible(binding!!.addLocationLayout, false)
        ViewUtils.setVisible(binding!!.editLocationLayout, true)
    }

    fun showProgress(status: Boolean) {
        ViewUtils.setVisible(binding!!.progressBar, status)
    }

    fun showError(errorMessage: String) {
        val title = resources.getString(R.string.error)
        // The title is always the localized error string; only the message varies.
        BaseDialogFragment.showErrorDialog(this, title, errorMessage)
    }

}
