/*
 * Injects one of twelve activities when its context becomes available, with the activity chosen by
 * kind. Each branch casts target to the activity its kind names. It then uses that activity's
 * injected flag as a once-only guard before asking the activity's generated component for
 * injection, so a second callback for the same activity does nothing.
 */
package app.intro

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity
import di.ActivityComponentImpl
import io.jalroren.ui.intro.IntroActivity
import io.jalroren.ui.profile.ProfileActivity
import io.jalroren.ui.profile.address.AddressActivity
import io.jalroren.ui.profile.bank_info.BankInfoActivity
import io.jalroren.ui.profile.bankdetails.BankAndNationalIDActivity
import io.jalroren.ui.profile.certificate.CertificateActivity
import io.jalroren.ui.profile.certificate.CertificateInfoActivity
import io.jalroren.ui.profile.education.education_info.EducationInfoActivity
import io.jalroren.ui.profile.education.my_educations.MyEducationsActivity
import io.jalroren.ui.profile.experience.ExperienceInfoActivity
import io.jalroren.ui.profile.experience.MyExperiencesActivity
import io.jalroren.ui.tasks_search.TasksSearchActivity

/**
 * Once a context is available, injects the activity selected by [kind] (R8 merged these
 * listeners of the activities' Hilt code), at most once per activity: 0 intro, 1 profile, 2 address,
 * 3 bank info, 4 bank and national id, 5 certificates, 6 certificate info, 7 education info, 8 educations,
 * 9 experience info, 10 experiences, 11 tasks search.
 */
class ContextAvailableCallback(val target: AppCompatActivity, val kind: Int) : OnContextAvailableListener {

    /**
     * The newly available context is not used here; the work depends only on target and kind.
     */
    override fun onContextAvailable(context: Context) {
        // kind must match target's class: kind 5 with an AddressActivity would fail its cast with
        // ClassCastException before anything is set.
        when (kind) {
            // Kind 0 is the intro screen; the same guard-then-component pattern repeats in every
            // branch below.
            0 -> {
                val t = target as IntroActivity
                // The flag is set before any component work, so any callback arriving after this
                // line, repeated or re-entrant, skips the block.
                if (!t.injected) {
                    t.injected = true
                    // The cast requires this activity's generated component to be an
                    // ActivityComponentImpl; any other type throws ClassCastException.
                    t.generatedComponent() as ActivityComponentImpl
                }
            }
            1 -> {
                val t = target as ProfileActivity
                if (!t.injected) {
                    t.injected = true
                    t.generatedComponent() as ActivityComponentImpl
                }
            }
            2 -> {
                val t = target as AddressActivity
                if (!t.injected) {
                    // Because the flag is set first, a throwing inject call still leaves the
                    // activity marked as injected, and a later callback will not retry.
                    t.injected = true
                    (t.generatedComponent() as ActivityComponentImpl).injectAddressActivity(t)
                }
            }
            3 -> {
                val t = target as BankInfoActivity
                if (!t.injected) {
                    t.injected = true
                    (t.generatedComponent() as ActivityComponentImpl).injectBankInfoActivity(t)
                }
            }
            4 -> {
                val t = target as BankAndNationalIDActivity
                if (!t.injected) {
                    t.injected = true
                    (t.generatedComponent() as ActivityComponentImpl).injectBankAndNationalIDActivity(t)
                }
            }
            5 -> {
                val t = target as CertificateActivity
                if (!t.injected) {
                    t.injected = true
                    (t.generatedComponent() as ActivityComponentImpl).injectCertificateActivity(t)
                }
            }
            6 -> {
                val t = target as CertificateInfoActivity
                if (!t.injected) {
                    t.injected = true
                    (t.generatedComponent() as ActivityComponentImpl).injectCertificateInfoActivity(t)
                }
            }
            7 -> {
                val t = target as EducationInfoActivity
                if (!t.injected) {
                    t.injected = true
                    (t.generatedComponent() as ActivityComponentImpl).injectEducationInfoActivity(t)
                }
            }
            8 -> {
                val t = target as MyEducationsActivity
                if (!t.injected) {
                    t.injected = true
                    (t.generatedComponent() as ActivityComponentImpl).injectMyEducationsActivity(t)
                }
            }
            9 -> {
                val t = target as ExperienceInfoActivity
                if (!t.injected) {
                    t.injected = true
                    (t.generatedComponent() as ActivityComponentImpl).injectExperienceInfoActivity(t)
                }
            }
            10 -> {
                val t = target as MyExperiencesActivity
                if (!t.injected) {
                    t.injected = true
                    (t.generatedComponent() as ActivityComponentImpl).injectMyExperiencesActivity(t)
                }
            }
            else -> {
                // Every kind other than 0 to 10 lands here, not only 11, so an out-of-range kind
                // fails the cast unless target is a TasksSearchActivity.
                val t = target as TasksSearchActivity
                if (!t.injected) {
                    t.injected = true
                    t.generatedComponent() as ActivityComponentImpl
                }
            }
        }
    }
}
