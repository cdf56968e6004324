/*
 * Opens a profile detail chosen by kind. 0 starts RankingFragment with the full name. 1 starts
 * MyPointsFragment with the position, the next position, its percentage and the total points. Any
 * other value shows earnings through profileFragment2.
 */
package app.profile3

import android.os.Bundle
import android.view.View
import app.points.MyPointsFragment
import app.ranking.ui.RankingFragment
import io.jalroren.base.model.profile.ProfileInfoView

class ProfileClickListener(
    val profileInfoView: ProfileInfoView,
    val profileFragment2: ProfileFragment2,
    val kind: Int
) : View.OnClickListener {
    /**
     * The two-argument form sets kind to 2, which no branch names, so its clicks always show
     * earnings.
     */
    constructor(profileFragment2: ProfileFragment2, profileInfoView: ProfileInfoView) : this(
        profileInfoView,
        profileFragment2,
        2
    )

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val bundle = Bundle()
                bundle.putString("UserFullName", profileInfoView.fullName)
                profileFragment2.openFragment(bundle, RankingFragment::class.java.name)
            }

            1 -> {
                val bundle2 = Bundle()
                bundle2.putString("Position", profileInfoView.position)
                bundle2.putString("NextPosition", profileInfoView.nextPosition)
                // The percentage and totalPoints go in as floats, beside the two string entries.
                bundle2.putFloat(
                    "NextPositionPercentage",
                    profileInfoView.nextPositionPercentage
                )
                bundle2.putFloat("totalPoints", profileInfoView.totalPoints)
                profileFragment2.openFragment(bundle2, MyPointsFragment::class.java.name)
            }

            else -> {
                profileFragment2.showEarnings(
                    profileInfoView.totalGotMoney,
                    profileInfoView.totalChargeableJobs
                )
            }
        }
    }
}
