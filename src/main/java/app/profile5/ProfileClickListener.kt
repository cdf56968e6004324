/*
 * Routes a click on the profile screen to one of several actions, chosen by a kind that is fixed
 * when the listener is built. Each action reads values from the shared ProfileView and uses the
 * ProfileFragment either to start an activity or to show a dialog. There are four branches:
 * ProfileActivity hosting PointsFragment, the GarriVex screen, the bank and national ID form, and
 * the certificate dialog.
 */
package app.profile5

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.model.ProfileView
import app.points2.PointsFragment
import io.jalroren.ui.profile.ProfileActivity
import io.jalroren.ui.profile.ProfileFragment
import io.jalroren.ui.profile.bankdetails.BankAndNationalIDActivity
import io.jalroren.ui.profile.garrivex.GarriVexActivity

class ProfileClickListener : View.OnClickListener {
    private val kind: Int
    private val profileView: ProfileView
    private val fragment: ProfileFragment

    /**
     * The two constructors differ only in argument order, which sets kind: 0 opens the points
     * screen, 1 shows the certificate dialog. The third names its kind: 2 opens the health
     * certificate, 3 the bank and national ID form, each with the profile's saved values.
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

    constructor(fragment: ProfileFragment, profileView: ProfileView, kind: Int) {
        this.kind = kind
        this.fragment = fragment
        this.profileView = profileView
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 puts the PointsFragment class name and three profile values in a bundle.
                // This lets ProfileActivity open that fragment with those values.
                val bundle: Bundle = Bundle()
                bundle.putString("FragmentNameKey", PointsFragment::class.java.name)
                bundle.putString("WebViewUrl", profileView.warningPolicyUrl)
                bundle.putBoolean("IsBlocked", profileView.isBlocked)
                bundle.putString("profileStatusMessage", profileView.profileStatusMessage)
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                val intent = Intent(fragment.requireActivity(), ProfileActivity::class.java).apply {
                    putExtras(bundle)
                }
                fragment.requireActivity().startActivity(intent)
            }
            2 -> fragment.startActivity(
                Intent(fragment.requireActivity(), GarriVexActivity::class.java)
                    .putExtra("GarriVexExpiryDate", profileView.garriVexExpiryDate)
                    .putExtra("GarriVexUrl", profileView.garriVexUrl)
            )
            3 -> fragment.startActivity(
                Intent(fragment.requireActivity(), BankAndNationalIDActivity::class.java)
                    .putExtra("IDCardUrl", profileView.idCardUrl)
                    .putExtra("IDCardNum", profileView.idCardNum)
                    .putExtra("BankId", profileView.bankId ?: 0)
                    .putExtra("IDCardExpiryDatetime", profileView.idCardExpiryDatetime)
                    .putExtra("BankIBAN", profileView.bankIBAN)
            )
            else -> {
                // Kind 1 and any kind not matched above land here. When there is no certificate
                // URL, the click does nothing.
                val url = profileView.experienceCertificateUrl
                if (url != null) {
                    fragment.showCertificateDialog(url, profileView.fullName, profileView.userImage)
                }
            }
        }
    }
}
