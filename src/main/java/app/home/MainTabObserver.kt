/*
 * Reacts to results for the main screen through one callback type whose branch is picked by kind.
 * Each branch acts on the presenter's view as a MainActivity and does nothing while that view is
 * null. Kind 0 opens a MelviTiaFragment dialog when a list has items, and kind 1 schedules the
 * questionnaire check from the first questionnaire entry. Every other kind treats the argument as
 * a notification count and drives the badge on the bottom navigation's notification item.
 */
package app.home

import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import app.melvitia.MelviTiaFragment
import androidx.core.content.ContextCompat
import app.inject.ProfilePresenter
import app.questionnaire.FirstQuestionnaire
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.jalroren.R
import io.jalroren.ui.home.MainActivity

class MainTabObserver(val owner: ProfilePresenter, val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // Only emptiness matters; the elements themselves are never read.
                val list = p1 as List<*>
                if (list.isNotEmpty() && owner.view != null) {
                    val fragment = MelviTiaFragment()
                    val supportFragmentManager = (owner.view as MainActivity).supportFragmentManager
                    fragment.arguments = null
                    fragment.show(supportFragmentManager, fragment.tag)
                }
            }
            1 -> {
                val list = (p1 as FirstQuestionnaire).list
                if (list.isNotEmpty() && owner.view != null) {
                    val activity = owner.view as MainActivity
                    // The first entry alone decides urgency, and a null first entry throws here.
                    val isUrgent = list[0]!!.isUrgent
                    // The check runs on the main thread 200 ms later, not during this call.
                    Handler(Looper.getMainLooper())
                        .postDelayed({ activity.checkShouldShowQuestionnaire(isUrgent) }, 200)
                }
            }
            else -> {
                // Fractional counts are truncated, so 2.9 becomes 2; a negative count matches
                // neither branch and leaves the badge unchanged.
                val size = (p1 as Number).toInt()
                if (size == 0 && owner.view != null) {
                    val bottomView =
                        (owner.view as MainActivity).binding!!.B as BottomNavigationView
                    // Hide the badge in both the requested and the current state.
                    val badge = bottomView.getOrCreateBadge(R.id.notification)
                    badge.isVisible = false
                } else if (size > 0 && owner.view != null) {
                    val activity = owner.view as MainActivity
                    val bottomView =
                        activity.binding!!.B as BottomNavigationView
                    val badge = bottomView.getOrCreateBadge(R.id.notification)
                    badge.isVisible = true
                    val number = size.coerceAtLeast(0)
                    // Only re-layout the badge text when the number changed.
                    if (badge.number != number) {
                        badge.number = number
                    }
                    val backgroundColor = ContextCompat.getColor(activity, R.color.colorPrimary)
                    badge.backgroundColor = backgroundColor
                }
            }
        }
    }
}
