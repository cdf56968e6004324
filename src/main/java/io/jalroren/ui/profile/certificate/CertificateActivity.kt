/*
 * Shows a list of certificates and downloads a certificate image through the system
 * DownloadManager. onCreate builds the layout, sets the header icon from the "is_completed" extra,
 * wires the buttons and attaches the adapter. Each onResume fetches certificates from the
 * presenter's repository API, maps them with PaginationResponseMapper and passes the results to
 * callbacks built on the presenter. The CertificateView methods update the screen through binding,
 * which onDestroy sets to null, so the ones that use binding!! need the activity to still be
 * alive.
 */
package io.jalroren.ui.profile.certificate

import android.app.DownloadManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui3.LambdaRecyclerAdapter
import hilt.HiltPresenterActivity
import base.showDefaultDialog
import app.certificate.ui.CertificateInfoPresenter
import app.certificate.ui.CertificateItemViewHolderFactory
import certificate.CertificateView
import app.certificate.ui.NoOpCallback
import app.certificate.ui.CertificateActivityClickListener
import app.certificate.ui.CertificatePresenterCallback
import app.callbacks.BindingLambda
import dagger.hilt.android.AndroidEntryPoint
import app.binding.RecyclerLayoutBinding
import io.jalroren.R
import io.jalroren.network.ObservableRequestSubscriber
import javax.inject.Inject
import mapper.PaginationResponseMapper
import app.hiring.model.CertificateEntity
import app.errors.PaginationScrollListener
import utils.setVisible

@AndroidEntryPoint
class CertificateActivity : HiltPresenterActivity<CertificateInfoPresenter>(callbackKind = 5), CertificateView {

    @Inject
    lateinit var presenter: CertificateInfoPresenter

    /**
     * Set in onCreate and set back to null in onDestroy, so code that runs later must use safe
     * calls.
     */
    var binding: RecyclerLayoutBinding? = null

    private lateinit var educationsAdapter: LambdaRecyclerAdapter

    @Inject
    lateinit var pagination: PaginationScrollListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = RecyclerLayoutBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        // Setup UI
        binding.contentHolder.titleText.text = getString(R.string.title_certificate)
        // If the "sub_title" extra is absent, getStringExtra returns null and the subtitle shows
        // no text.
        binding.contentHolder.subtitleText.text = intent.getStringExtra("sub_title")

        // A missing "is_completed" extra counts as false, so the lock icon is used unless the
        // caller passes true.
        val iconRes = if (intent.getBooleanExtra("is_completed", false)) {
            R.drawable.ic_certificate
        } else {
            R.drawable.ic_lock_completion
        }

        with(binding.contentHolder.titleText) {
            val d = ContextCompat.getDrawable(this@CertificateActivity, iconRes)
            setCompoundDrawablesWithIntrinsicBounds(d, null, null, null)
        }

        binding.contentHolder.statusImage.setImageResource(R.drawable.ashmor_world)

        binding.contentHolder.backButton.setOnClickListener { finish() }
        binding.actionButton.setOnClickListener(CertificateActivityClickListener(this, 1))

        // Ties the scroll listener's visible threshold to the presenter's page size, so both use
        // the same value.
        pagination.visibleThreshold = presenter.limit

        educationsAdapter = LambdaRecyclerAdapter(
            CertificateItemViewHolderFactory.CERTIFICATE_ITEM_FACTORY,
            CertificateItemViewHolderFactory.ITEM_CLICK_HANDLER,
            BindingLambda(this, 14)
        )

        with(binding.recyclerView) {
            adapter = educationsAdapter
            layoutManager = LinearLayoutManager(this@CertificateActivity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        this.binding = null
    }

    override fun onResume() {
        super.onResume()

        val certificatePresenter = presenter
        // This runs on every resume, so coming back to the screen reloads the list. The request is
        // made on the presenter's ioScheduler and the results arrive on its uiScheduler, which
        // lets the callbacks touch views.
        certificatePresenter.listRepository.repository.api
            .getCertificates(1, 1, 200)
            .map(PaginationResponseMapper)
            .subscribeOn(certificatePresenter.ioScheduler)
            .observeOn(certificatePresenter.uiScheduler)
            .subscribe(
                ObservableRequestSubscriber(
                    NoOpCallback.NO_OP,
                    CertificatePresenterCallback(certificatePresenter, 10),
                    CertificatePresenterCallback(certificatePresenter, 11),
                    CertificatePresenterCallback(certificatePresenter, 12)
                )
            )
    }

    override fun showLoading(loading: Boolean) {
        binding!!.progressBar.setVisible(loading)
    }

    override fun showError(errorMessage: String) {
        showDefaultDialog(getString(R.string.error), errorMessage)
    }

    override fun createPresenter() = presenter

    override fun showEducations(items: ArrayList<CertificateEntity>?) {
        // The cast only widens the element type for the adapter. The differ compares the new list
        // with the current one and updates only the rows that changed.
        educationsAdapter.differ.submitList(items as List<Any?>?)
    }

    override fun showCertificateInfo(
        name: String,
        expireDate: String,
        certificateImage: String?
    ) {
    }

    override fun showNames(names: List<String?>) {
    }

    override fun onRetryClick() {}

    override fun onShareClick() {}

    override fun onDownloadClick() {}

    override fun onBackClick() {}

    /**
     * The file is saved as certificate.png in the public Downloads folder. It may download over
     * metered networks and posts a notification when it finishes.
     */
    override fun downloadCertificate(certificateUrl: String?) {
        val request = DownloadManager.Request(Uri.parse(certificateUrl))
        request.setTitle("certificate.png")
        request.setMimeType("image/png")
        request.setAllowedOverMetered(true)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            "certificate.png"
        )

        val downloadManager: DownloadManager =
            getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)

        // The progress bar is shown here and hidden again when the toast appears.
        binding!!.progressBar.setVisible(true)

        // The two-second delay is fixed and does not follow the download, because enqueue only
        // queues it and returns at once. The safe call avoids a crash if onDestroy has cleared
        // binding before the delay ends.
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.progressBar?.setVisible(false)
            Toast.makeText(this, "Downloading certificate", Toast.LENGTH_SHORT).show()
        }, 2000L)
    }

}
