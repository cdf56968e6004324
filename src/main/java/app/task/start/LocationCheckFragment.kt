/*
 * Gates starting a task on location: it checks that the GPS provider is on, asks for coarse
 * location permission if the presenter has not recorded it yet, and then hands over to the
 * presenter's acceptJob. Results from the location settings screen and from the permission prompt
 * come back through TaskResultCallback, which either calls checkGps again or updates
 * permissionsGranted. onCreateView binds the layout by hand, and setupViews then attaches a
 * TaskClickListener to the button.
 */
package app.task.start

import app.base.BasePresenter
import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.componentfragment.TaskClickListener
import app.core.TaggedHolder
import app.ui2.DispatchFunction1
import io.jalroren.R

class LocationCheckFragment: BaseTaskFragment<LocationCheckFragment, StartTaskPresenter>() {


    var binding: TaggedHolder? = null
    lateinit var startTaskPresenter: StartTaskPresenter
    /**
     * Registered in a field initializer because AndroidX accepts result registrations only before
     * the fragment is created. Its kind 0 callback calls checkGps again, whatever the opened
     * activity returned.
     */
    val gpsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TaskResultCallback(this,0))
    /**
     * The kind 1 callback reads the grant map for each permission. When every permission is
     * granted, it stores that on the presenter and calls acceptJob.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), TaskResultCallback(this,1))



    /**
     * The error dialog and the permission request both go through the presenter's attached view,
     * not through this instance, so neither happens while the presenter has no view. With GPS on,
     * the permission request is skipped once permissionsGranted is true.
     */
    fun checkGps() {
        val manager: LocationManager =
            requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        ) {
            (startTaskPresenter.view as LocationCheckFragment?)?.let { fragment ->
                val message = fragment.getString(R.string.need_gps)
                val title = fragment.getString(R.string.enable_gps)
                fragment.showErrorDialog(title, message, DispatchFunction1(fragment, 23))
            }


        } else {
            if (startTaskPresenter.permissionsGranted) {
                // Permission is already granted
                startTaskPresenter.acceptJob()

            } else {
                (startTaskPresenter.view as LocationCheckFragment?)?.permissionLauncher?.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }

        }
    }
    fun showError(errorMessage:String){
        val title = resources.getString(R.string.error)
        showErrorDialog(title, errorMessage, null)
    }
    /**
     * startTaskPresenter is lateinit, so it must be assigned before the base class asks for the
     * presenter, or this throws.
     */
    override fun createPresenter(): BasePresenter<*> {
        return startTaskPresenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_location_check, container, false)
        // Id of the first required child that is missing, reported in the exception below
        var missingId = R.id.toolbar
        // Example: if toolbar is present but tvAllowLocation is absent, missingId stays at
        // tvAllowLocation and the exception names that view. The root is then cast to
        // LinearLayout, which throws if the layout's root is another type.
        if (ViewBindings.findChildViewById<View>(view, R.id.toolbar) != null) {
            missingId = R.id.tvAllowLocation
            val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.tvAllowLocation)
            if (button != null) {
                missingId = R.id.tvAllowLocationMessage
                val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvAllowLocationMessage)
                if (textView != null) {
                    val layout = view as LinearLayout
                    binding = TaggedHolder(layout, button, textView, 12)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the start countdown along with the view. timer is lateinit and is set only in the
        // presenter's onCreate when a StartDateTime was restored.
        startTaskPresenter.timer.cancel(); }

    /**
     * binding must already be set by onCreateView. other must be an AppCompatButton, and of the
     * views stored there only tvAllowLocation is one.
     */
    override fun setupViews() {

        (binding!!.other as AppCompatButton).setOnClickListener(TaskClickListener(this,10))
    }


}
