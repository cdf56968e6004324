package app.profile5

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.model.ProfileView
import app.points2.PointsFragment
import io.jalroren.ui.profile.ProfileActivity
import io.jalroren.ui.profile.ProfileFragment

class ProfileClickListener : View.OnClickListener {
    private val kind: Int
    private val profileView: ProfileView
    private val fragment: ProfileFragment

    /**
     * The two constructors differ only in argument order, which sets kind: 0 opens the points
     * screen, 1 shows the certificate dialog.
     */
    constructor(fragment: ProfileFragment, profileView: ProfileView) {
        kind = 0
        this.fragment = fragment
        this.profileView = profileView
    }

    constructor(profileView: ProfileView, fragment: ProfileFragment) {
        kind = 1
        this.profileView = profileView
        this.fragment = fragment
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val bundle: Bundle = Bundle()
                // These key strings must match what the receiving screen reads; the fragment is
                // passed by class name.
                bundle.putString("FragmentNameKey", PointsFragment::class.java.name)
                bundle.putString("WebViewUrl", profileView.warningPolicyUrl)
                bundle.putBoolean("IsBlocked", profileView.isBlocked)
                bundle.putString("profileStatusMessage", profileView.profileStatusMessage)
                val intent = Intent(fragment.requireActivity(), ProfileActivity::class.java).apply {
                    putExtras(bundle)
                }
                // requireActivity throws if the fragment is not attached to an activity.
                fragment.requireActivity().startActivity(intent)
            }
            else -> {
                val url = profileView.experienceCertificateUrl
                // With no certificate URL the click does nothing.
                if (url != null) {
                    fragment.showCertificateDialog(url, profileView.fullName, profileView.userImage)
                }
            }
        }
    }
}
