/*
 * Shows a paged list of notifications and refreshes it when a local broadcast arrives.
 * onCreateView checks the required views and stores six of them in the binding, which
 * bindListeners uses later. A receiver for the "UpdateNotificationsPage" action is registered in
 * onResume and unregistered in onPause, so it only listens while the screen is in the foreground.
 * setupRecyclerView connects the adapter, a linear layout manager and the scroll listener, which
 * loads the next page. pagination and notificationsPresenter are lateinit and must be assigned
 * before bindListeners or presenter is first used.
 */
package io.jalroren.ui.notifications

import app.tasks.list.MultiTypeAdapter
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.errors.PaginationScrollListener
import app.image.AppBroadcastReceiver
import io.jalroren.R
import multitask.ChooseMultiTaskBinding
import app.tasks.payout.NotificationActionLambda
import notificationlist.NotificationsBaseFragment
import app.tasks.payout.NotificationsClickListener
import app.tasks.payout.NotificationsViewModel
import utils.ViewUtils

class NotificationsFragment : NotificationsBaseFragment<NotificationsFragment, NotificationsViewModel>() {

    lateinit var binding: ChooseMultiTaskBinding
    lateinit var notificationsAdapter: MultiTypeAdapter
    lateinit var notificationsPresenter: NotificationsViewModel
    /**
     * Created with the fragment itself, so one receiver instance is registered and unregistered on
     * every resume and pause cycle.
     */
    private val receiver = AppBroadcastReceiver(7, this, false)
    lateinit var pagination: PaginationScrollListener

    /**
     * Reading this before notificationsPresenter is assigned throws
     * UninitializedPropertyAccessException.
     */
    override val presenter: NotificationsViewModel
        get() = notificationsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_notifications2, container, false)
        // Binds the required views in order and reports the first one missing
        var missingId = 2131361998
        // Same scheme as the other screens: missingId is updated before each lookup, so the throw
        // below names the first view that is absent.
        run {
            (ViewUtils.findChildViewById(missingId, view) as AppCompatImageButton?) ?: return@run
            missingId = 2131362491
            (ViewUtils.findChildViewById(missingId, view) as AppCompatImageView?) ?: return@run
            missingId = 2131363046
            val progressBar = (ViewUtils.findChildViewById(missingId, view) as ProgressBar?) ?: return@run
            missingId = 2131363087
            val retryText = (ViewUtils.findChildViewById(missingId, view) as AppCompatTextView?) ?: return@run
            missingId = 2131363150
            val recyclerView = (ViewUtils.findChildViewById(missingId, view) as RecyclerView?) ?: return@run
            missingId = 2131363468
            (ViewUtils.findChildViewById(missingId, view) as AppCompatTextView?) ?: return@run
            missingId = 2131363501
            val dismissAllLayout = (ViewUtils.findChildViewById(missingId, view) as LinearLayout?) ?: return@run
            missingId = 2131363502
            val messageText = (ViewUtils.findChildViewById(missingId, view) as AppCompatTextView?) ?: return@run
            val root = view as ConstraintLayout
            binding = ChooseMultiTaskBinding(root, progressBar, retryText, recyclerView, dismissAllLayout, messageText, 4)
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onPause() {
        super.onPause()
        // Unregisters the same instance that onResume registered. The register and unregister
        // calls must stay paired, because unregistering a receiver that is not registered throws.
        requireActivity().unregisterReceiver(receiver)
    }
    override fun onResume() {
        super.onResume()
        // The overload that takes flags exists from API 33. RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps from reaching this receiver. Older versions use the overload without
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requireActivity().registerReceiver(
                receiver, IntentFilter("UpdateNotificationsPage"),
                Context.RECEIVER_NOT_EXPORTED
            )
        else
            requireActivity().registerReceiver(
                receiver,
                IntentFilter("UpdateNotificationsPage"))
    }
    /**
     * Sets up the list before attaching the click listeners. Index 0 goes to the dismiss-all
     * layout and index 1 to the retry text.
     */
    override fun bindListeners() {
        setupRecyclerView()
        (binding!!.tvDismissAll as LinearLayout).setOnClickListener(NotificationsClickListener(this, 0))
        (binding!!.tvRetry as AppCompatTextView).setOnClickListener(NotificationsClickListener(this, 1))
    }

    fun setupRecyclerView() {
        // Sets the threshold used by PaginationScrollListener, a library class not shown in this
        // file, before it is attached.
        pagination.visibleThreshold = 20
        // Each listener gets the fragment and an index: 0 for item clicks and 1 for the contact
        // action.
        notificationsAdapter = MultiTypeAdapter().apply {
            clickListener = NotificationActionLambda(this@NotificationsFragment, 0)
            contactListener = NotificationActionLambda(this@NotificationsFragment, 1)
        }
        (binding!!.rvGeneric as RecyclerView).apply {
            adapter = notificationsAdapter
            layoutManager = LinearLayoutManager(requireActivity())
            // onLoadMore is set before the listener is added, so the first scroll event already
            // finds a callback.
            pagination.onLoadMore = { loadPaginationData() }
            addOnScrollListener(pagination)
        }
    }
}
