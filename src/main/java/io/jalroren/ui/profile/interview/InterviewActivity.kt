/*
 * Shows an interview screen whose subtitle and completion icon come from intent extras, and whose
 * back button finishes the activity. The injected presenter, returned from createPresenter, fills
 * the screen through the InterviewView callbacks showInterview, showProgress and showError. The
 * continue button and the two picker results go to helper listeners that receive this activity and
 * a kind number. The binding exists only between onCreate and onDestroy, so those callbacks must
 * not touch views outside that window.
 */
package io.jalroren.ui.profile.interview

import androidx.activity.result.contract.ActivityResultContracts
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.OpenDocument
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.content.ContextCompat
import app.binding.ActivityInterviewBinding as BankDetailsBinding
import app.errors.DateFormatter
import app.hiring.model.InterviewEntity
import app.interview.InterviewPresenter
import app.interview.InterviewView
import app.interview.InterviewClickListener
import app.interview.InterviewResultListener
import utils.setVisible
import hilt.HiltPresenterActivity
import base.showDefaultDialog
import dagger.hilt.android.AndroidEntryPoint
import io.jalroren.R
import javax.inject.Inject

@AndroidEntryPoint
class InterviewActivity : HiltPresenterActivity<InterviewPresenter>(injectorId = 16), InterviewView {

    companion object {
        private const val DEFAULT_CODE = 0
    }

    /**
     * Nulled in onDestroy; binding throws if read before onCreate inflates it or after onDestroy
     * clears it.
     */
    private var _binding: BankDetailsBinding? = null
    val binding get() = _binding!!

    /**
     * Registered as a property initializer, so it happens before the activity starts, as the
     * result API requires; the listener gets kind 0.
     */
    val photoPickerLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), InterviewResultListener(this, 0)::onResult)

    /**
     * Same listener type as above, but kind 1 handles the GetContent result.
     */
    val documentPickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), InterviewResultListener(this, 1)::onResult)

    @Inject
    lateinit var presenter: InterviewPresenter

    override fun createPresenter() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = BankDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.subtitle.text = intent.getStringExtra("sub_title")

        // A missing "is_completed" extra counts as false, so the inactive check icon is shown.
        val iconRes = if (intent.getBooleanExtra("is_completed", false)) R.drawable.ic_check_active
        else R.drawable.ic_check_inactive
        val drawable: Drawable? = ContextCompat.getDrawable(this, iconRes)
        // Puts the icon at the start slot at its own intrinsic size; a null drawable leaves that
        // slot empty.
        binding.iconView.setCompoundDrawablesWithIntrinsicBounds(
            drawable,
            null,
            null,
            null
        )

        binding.backButton.setOnClickListener { /* cancel/back */
            finish()
        }

        binding.continueButton.setOnClickListener(InterviewClickListener(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Replaces the scroll content with the interview layout, and sets a video source only when
     * both video and its fileName are non-null.
     */
    override fun showInterview(interviewEntity: InterviewEntity) {
        binding.continueButton.text = getString(R.string.meeting_confirm)
        binding.scrollView.visibility = View.GONE
        binding.layout.visibility = View.VISIBLE
        interviewEntity.video?.fileName?.let {
            binding.videoView.setSource(it)
        }
        val meeting = interviewEntity.status.value
        binding.titleView.text = meeting
        // A null createdAt is passed to DateFormatter as an empty string.
        val date = DateFormatter.format(this, interviewEntity.createdAt ?: "", "yyyy/MM/dd")
        binding.dateView.text = date
    }

    override fun showProgress(show: Boolean) {
        binding.progressBar.setVisible(show)
    }

    override fun showError(errorMessage: String) {
        val title = resources.getString(R.string.error)
        showDefaultDialog(title, errorMessage)
    }
}
