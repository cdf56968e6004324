package app.phonecall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import app.giftcard.ui.MultiDispatchCallback
import app.listeners.ClickListenerDispatcher
import app.ui3.JobListFragment
import io.jalroren.R

/**
 * The supervisor section of the task details screen: the supervisor's name and a call button. The
 * button asks for the CALL_PHONE permission (ClickListenerDispatcher kind 17); once it is granted,
 * MultiDispatchCallback calls phoneNumber.
 */
class PhoneCallPresenter : JobListFragment() {
    var phoneNumber: String? = null

    /** Any kind but 0 and 1 takes MultiDispatchCallback's phone call branch. */
    @Suppress("UNCHECKED_CAST")
    val callPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        MultiDispatchCallback(this, 2) as ActivityResultCallback<Boolean>
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_supervisor, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phoneNumber = arguments?.getString("SUPERVISOR_MOBILE")
        ViewCompat.requireViewById<AppCompatTextView>(view, R.id.supervisor_name_text).text = arguments?.getString("SUPERVISOR_NAME")
        ViewCompat.requireViewById<AppCompatImageButton>(view, R.id.call_button).setOnClickListener(ClickListenerDispatcher(this, 17))
    }
}
