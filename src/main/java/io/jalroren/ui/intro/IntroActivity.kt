/*
 * Hosts the registration flow in a NavHostFragment. onCreate sets the layout and, on a first
 * launch only, sets the registration navigation graph. generatedComponent creates an
 * ActivityComponentManager the first time it is called. A context-available listener is registered
 * at construction.
 */
package io.jalroren.ui.intro

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.ui3.BaseActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.viewmodel.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import io.jalroren.R
import app.intro.ContextAvailableCallback

class IntroActivity : BaseActivity(), GeneratedComponentManager<Any> {

  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_intro)

    // The graph is set only on a first launch. On re-creation, NavHostFragment restores its own
    // back stack, and setting the graph again would reset it to the start destination.
    if (savedInstanceState == null) {
      val intro_activity_steps_nav_host_fragment =
        supportFragmentManager
        .findFragmentById(R.id.intro_activity_steps_nav_host_fragment)
                as NavHostFragment
      val navController = intro_activity_steps_nav_host_fragment.navController
      navController.setGraph(navController.navInflater
              .inflate(R.navigation.app_registration_navigation), null)
    }

  }

  @Volatile
  private var componentManager: ActivityComponentManager? = null

  private val componentLock = Any()

  // Tracks whether dependency injection has already run.
  var injected = false

  /**
   * Double-checked locking on componentLock means only one manager is created.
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

    // Registered in the constructor so it is in place before onCreate runs.
    addOnContextAvailableListener(ContextAvailableCallback(this, 0))

  }
}
