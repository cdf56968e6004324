/*
 * Runs the main bottom-navigation screen. onCreate checks the required views and asks two
 * home-screen widget providers to refresh. It then starts the navigation graph, passing tab
 * arguments, and acts on notification extras in the launching intent. Each onResume starts two
 * background requests through the injected presenter's repositories, loads profile data and
 * registers a receiver for "UpdateJobsPage". onPause unregisters that receiver, so the two
 * callbacks must stay paired. binding is live only from onCreate until onDestroy.
 */
package io.jalroren.ui.home

import app.base.BasePresenter
import app.melvitia.mapper.MelviTiaRepository
import app.melvitia.mapper.ListMapper
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.ui3.PresenterActivity
import io.sentry.V0_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.viewmodel.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.inject.ActivityInjector
import app.inject.ProfilePresenter
import io.jalroren.R
import io.jalroren.network.SingleRequestSubscriber
import io.jalroren.ui.task_details.TaskDetailsActivity
import io.jalroren.ui.widgets.NewJobsWidget
import io.jalroren.ui.widgets.NextJobWidget
import javax.inject.Inject
import app.home.ErrorHandlers
import app.home.MainTabObserver
import main.MainView
import questionnaire2.FirstQuestionnaireMapper
import questionnaire2.QuestionnaireRepository
import questionnaire.QuestionnaireFragment
import app.image.AppBroadcastReceiver
import repository.RepositoryHolder
import utils.ViewUtils as ViewFinder
import app.wrapper.ComponentWrapper

class MainActivity : PresenterActivity<ProfilePresenter>(),
                     MainView, GeneratedComponentManager<Any> {
  companion object {}

  /**
   * Set in onCreate and cleared in onDestroy; later code reads its B field as the bottom
   * navigation view.
   */
  var binding: V0_2? = null

  var navHostFragment: NavHostFragment? = null

  /**
   * Stays null unless the launching intent asked for the my-tasks or previous-tasks tab; it
   * becomes the start destination's arguments.
   */
  var tabExtras: Bundle? = null

  /**
   * Registered in onResume and unregistered in onPause. Android throws IllegalArgumentException
   * when a receiver that is not registered gets unregistered, so the pair must stay balanced.
   */
  private val tabReceiver = AppBroadcastReceiver(5, this, false)


  /**
   * createPresenter returns this field, so it must be injected before that call; until then,
   * reading the lateinit field throws UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var presenter: ProfilePresenter

  override fun createPresenter(): BasePresenter<*> {
    return presenter
  }

  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val view = layoutInflater.inflate(2131558447, null, false)
    // missingId names the view being looked for at each step. If the nav host is missing,
    // bottomNavigationView stays null and the error names the nav host. If the nav host is found
    // but the bottom bar is missing, missingId has already moved to the bottom bar's id, so the
    // error names that view instead.
    var missingId = R.id.nav_host_fragment_activity_main
    var bottomNavigationView: BottomNavigationView? = null
    if (ViewFinder.findChildViewById(R.id.nav_host_fragment_activity_main, view) as FragmentContainerView? != null) {
      missingId = 2131362020
      bottomNavigationView = ViewFinder.findChildViewById(2131362020, view) as BottomNavigationView?
    }
    if (bottomNavigationView == null) {
      val resourceName = view.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
    val layout = view as ConstraintLayout
    binding = V0_2(3, layout, bottomNavigationView, false)
    setContentView(layout)

    val presenter = presenter

    val next = ComponentName(applicationContext, NextJobWidget::class.java)
    val newJob = ComponentName(applicationContext, NewJobsWidget::class.java)

    // An explicit intent to each provider class carries every widget id currently placed for that
    // provider. If no widgets are placed, the id array is empty.
    sendBroadcast(Intent(this, NextJobWidget::class.java)
        .apply {
          action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
          putExtra(
              AppWidgetManager.EXTRA_APPWIDGET_IDS,
              AppWidgetManager.getInstance(application)
                  .getAppWidgetIds(next)
          )
        }
    )

    sendBroadcast(Intent(this, NewJobsWidget::class.java)
        .apply {
          action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
          putExtra(
              AppWidgetManager.EXTRA_APPWIDGET_IDS,
              AppWidgetManager.getInstance(application)
                  .getAppWidgetIds(newJob)
          )
        }
    )

    // The cast throws if no fragment with this id is in the layout, so onCreate fails rather than
    // continuing without navigation.
    navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
    val navController = navHostFragment!!.navController

    val intent = intent
    val extras = intent.extras
    // The whole extras bundle is copied, so every other extra also becomes a start-destination
    // argument whenever either tab flag is true.
    if (extras != null && (extras.getBoolean("OpenMyTasksTab", false) ||
            extras.getBoolean("OpenPreviousTasksTab", false))) {
      tabExtras = Bundle()
      tabExtras!!.putAll(extras)
    }
    // With tabExtras null, the graph's start destination gets no arguments.
    navController.setGraph(navController.navInflater.inflate(R.navigation.app_main_navigation), tabExtras)

    val binding = binding!!

    val navView = binding.B as BottomNavigationView

    // Linking ties menu item ids to destination ids, which is why setting selectedItemId below
    // navigates to that destination.
    NavigationUI.setupWithNavController(navView, navController)

    // Only the first matching branch runs, and the two boolean flags are checked before the
    // "notification" string. The string comparisons ignore case, so "chat" also matches "Chat". A
    // missing key reads as "" and matches nothing.
    val notificationExtras = intent.extras
    if (notificationExtras != null) {
      if (notificationExtras.getBoolean("OpenProfileBottomTab", false)) {
        (binding.B as BottomNavigationView).selectedItemId = R.id.profile
      } else if (notificationExtras.getBoolean("OPEN_TASK_DETAILS_ACTIVITY", false)) {
        val startIntent = Intent(this@MainActivity, TaskDetailsActivity::class.java)
        // Bundle.getInt returns 0 when TASK_ID is absent.
        startIntent.putExtra("TASK_ID", notificationExtras.getInt("TASK_ID"))
        startActivity(startIntent)
        // Finishing removes this activity, so Back from task details does not come back here. The
        // "Jobs" branch below leaves it in place.
        finish()
      } else if (notificationExtras.getString("notification", "").equals("Notification", ignoreCase = true)) {
        (binding.B as BottomNavigationView).selectedItemId = R.id.notification
      } else if (notificationExtras.getString("notification", "").equals("WEEKLY_INCOME_REVIEW", ignoreCase = true)) {
        val bundle6 = Bundle()
        bundle6.putBoolean("OPEN_COMPLETED_TASKS", true)
        // The flag travels as an argument on this single navigation only, unlike the default
        // arguments added to graph nodes in the branches below.
        navController.navigate(R.id.profile, bundle6, null)
      } else if (notificationExtras.getString("notification", "").equals("Chat", ignoreCase = true)) {
        // OpenChat is added as a default argument on the graph's support destination before the
        // tab opens it, and then applies whenever that destination is opened without its own value.
        val nodePointers = navController.graph
        val destination = nodePointers.findNode(R.id.support)
        if (destination != null) {
          destination.addArgument("OpenChat", NavArgument.Builder().setDefaultValue(true).build())
        }
        (binding.B as BottomNavigationView).selectedItemId = R.id.support
      } else if (notificationExtras.getString("notification", "").equals("EARNED_EXPERIENCE_CERTIFICATE", ignoreCase = true)) {
        val nodePointers = navController.graph
        val destination = nodePointers.findNode(R.id.profile)
        if (destination != null) {
          // Like the chat case, this default stays on the profile node for every later visit while
          // this graph is in use.
          destination.addArgument("OpenExperienceCertificate", NavArgument.Builder().setDefaultValue(true).build())
        }
        (binding.B as BottomNavigationView).selectedItemId = R.id.profile
      } else if (notificationExtras.getString("notification", "").equals("Jobs", ignoreCase = true)) {
        val startIntent = Intent(this@MainActivity, TaskDetailsActivity::class.java)
        startIntent.putExtra("TASK_ID", notificationExtras.getInt("TASK_ID"))
        startActivity(startIntent)
      }
    }

  }

  /**
   * Shows the questionnaire dialog; an urgent questionnaire cannot be dismissed without answering.
   */
  fun checkShouldShowQuestionnaire(isUrgent: Boolean) {
    val fragment = QuestionnaireFragment()
    fragment.isCancelable = !isUrgent
    fragment.show(supportFragmentManager, fragment.tag)
  }

  override fun onDestroy() {
    super.onDestroy()
    binding = null
  }

  override fun onPause() {
    super.onPause()
    // This runs before the receiver is removed.
    presenter.showLoadingDialog(null, false, null)
    unregisterReceiver(tabReceiver)
  }

  override fun onResume() {
    super.onResume()

    val presenter = presenter

    // Both casts depend on how the presenter is wired and throw ClassCastException if its model is
    // a different type.
    val repositoryHolder = presenter.model as RepositoryHolder
    val zzz_questionnaireRepository = repositoryHolder.repository as QuestionnaireRepository
    // Every resume starts a new request. Work is subscribed on the presenter's io scheduler and
    // delivered on its ui scheduler, so MainTabObserver runs on the ui scheduler.
    zzz_questionnaireRepository.service.getTabQuestions()
            .map(FirstQuestionnaireMapper)
            .subscribeOn(presenter.ioScheduler)
            .observeOn(presenter.uiScheduler)
            .subscribe(SingleRequestSubscriber(MainTabObserver(presenter, 1), ErrorHandlers.appErrorLogger,
                ErrorHandlers.requestErrorLogger, ErrorHandlers.flagLogger))

    val presenter2 = presenter
    // The second request reaches its repository by unwrapping the ComponentWrapper's target. Its
    // error handlers are the reporter set rather than the logger set used above.
    val zzz_jobReasonRepository = (presenter2.secondary as ComponentWrapper).target as MelviTiaRepository
    zzz_jobReasonRepository.api.fetchAbsentJobs()
            .map(ListMapper.JOB_MAPPER)
            .subscribeOn(presenter2.ioScheduler)
            .observeOn(presenter2.uiScheduler)
            .subscribe(SingleRequestSubscriber(MainTabObserver(presenter2, 0), ErrorHandlers.appErrorReporter,
                ErrorHandlers.requestErrorReporter, ErrorHandlers.flagReporter))

    presenter.loadProfileData()

    // first param is the broadcast receiver
    // second param is the intent filter
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // API 33 added the flag overload. RECEIVER_NOT_EXPORTED stops other apps from sending
      // "UpdateJobsPage" to this receiver, and older versions use the plain overload.
      registerReceiver(tabReceiver, IntentFilter("UpdateJobsPage"), Context.RECEIVER_NOT_EXPORTED)
    } else {
      registerReceiver(tabReceiver, IntentFilter("UpdateJobsPage"))
    }

  }

  @Volatile
  private var componentManager: ActivityComponentManager? = null

  private val componentLock = Any()

  // Tracks whether dependency injection has already run.
  var injected = false

  /**
   * Double-checked locking on componentLock means the manager is created only once per activity.
   */
  override fun generatedComponent(): Any {
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = ActivityComponentManager(this)
        }
      }
    }

    return componentManager!!.generatedComponent()
  }

  init {
    // Set up in the constructor so it is in place before onCreate dispatches context availability.
    addOnContextAvailableListener(ActivityInjector(this, 29))
  }

}
