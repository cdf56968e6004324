/*
 * Hosts the password-reset flow in a single container activity. onCreate inflates the layout and
 * adds a ResetPasswordFragment into the container binding.other. Back presses finish the activity
 * when one back-stack entry remains and otherwise pop to the previous fragment.
 */
package io.jalroren.ui.user.resetpassword

import app.resetpassword.ResetPasswordFragment
import hilt.HiltActivity
import app.ui3.PresenterFragment
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import io.jalroren.databinding.ActivityResetPasswordBinding

@AndroidEntryPoint
class ResetPasswordActivity : HiltActivity(injectorId = 15) {

    private var _binding: ActivityResetPasswordBinding? = null
    private val binding
        get() = _binding!!

    @Override
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showFragment(ResetPasswordFragment(), null)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onBackPressed() {
        popBackStackOrFinish()
    }

    override fun popBackStackOrFinish() {
        // With one entry, popping would leave an empty container, so the activity finishes; with
        // two, super pops back to the first fragment.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    fun showFragment(fragment: PresenterFragment<*, *>, args: Bundle?) {
        // Every fragment goes into the same container view, binding.other, with args passed
        // through unchanged.
        addFragment(supportFragmentManager, fragment,  binding.other.id, true, args)
    }
}
