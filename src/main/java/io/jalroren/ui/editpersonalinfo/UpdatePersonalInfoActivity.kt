/*
 * Shows an EditPersonalInfoFragment inside an inflated root layout. The constructor registers a
 * context-available listener. onCreate builds the binding and adds the fragment, and onDestroy
 * clears the binding. generatedComponent creates one ActivityComponentManager per activity, on
 * first use.
 */
package io.jalroren.ui.editpersonalinfo

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.ui3.BaseActivity
import app.tasks.actions.ActivityEditPersonalInfoBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.viewmodel.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.editinfo.EditPersonalInfoFragment
import app.inject.ActivityInjector

class UpdatePersonalInfoActivity : BaseActivity(), GeneratedComponentManager<Any> {

  /**
   * Non-null only from onCreate until onDestroy, so a binding!! outside that window throws.
   */
  var binding: ActivityEditPersonalInfoBinding? = null

  init {
    // Registering in the constructor puts the listener in place before onCreate, which is when
    // ComponentActivity reports that the context is available.
    addOnContextAvailableListener(ActivityInjector(this, 28))
  }

  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A null result throws the NullPointerException below, and a root that is not a
    // ConstraintLayout fails at the cast.
    val view = layoutInflater.inflate(2131558468, null, false)
    if (view == null) {
      throw NullPointerException("rootView")
    }
    val layout = view as ConstraintLayout
    binding = ActivityEditPersonalInfoBinding(4, layout, layout)
    setContentView(layout)

    // A new fragment is made on every onCreate, including re-creation, because there is no
    // savedInstanceState check.
    val introFragment = EditPersonalInfoFragment()
    addFragment(supportFragmentManager, introFragment, binding!!.root.id, false, null)

  }

  override fun onDestroy() {
    super.onDestroy()
    binding = null
  }

  @Volatile
  private var componentManager: ActivityComponentManager? = null

  private val componentLock = Any()

  // Tracks whether dependency injection has already run.
  var injected = false

  /**
   * Double-checked locking on componentLock, with a volatile field, means only one manager is ever
   * created, even when callers run concurrently.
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


}
