/*
 * Hosts one fragment that is chosen at runtime by the class name in the intent extra
 * "FragmentNameKey". The fragment's arguments depend on its type, and the fragment is added into
 * the root layout. The activity also provides a component manager, created lazily with
 * double-checked locking. A listener registered in init runs once a context is available.
 */
package io.jalroren.ui.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui3.BaseActivity
import app.intro.ContextAvailableCallback
import app.tasks3.CompletedTasksFragment
import app.viewmodel.ActivityComponentManager
import components.ComponentManagerHolder
import io.sentry.V0_2
import app.employee.review.EmployeeReviewsFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

class ProfileActivity : BaseActivity(), ComponentManagerHolder {

    private var binding: V0_2? = null

    private val lock = Any()
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    var injected = false

    init {
        // Registered in init so it is already in place when the context becomes available during
        // creation.
        addOnContextAvailableListener(ContextAvailableCallback(this, 1))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * The lock is only taken while componentManager is still null, and it is checked again inside
     * the lock, so only one manager is ever created.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null){
            synchronized(lock){
                if (componentManager == null){
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates with no parent because the view becomes the content view directly.
        val rootView = layoutInflater.inflate(2131558456, null, false)
            ?: throw NullPointerException("rootView")
        val layout = rootView as ConstraintLayout
        binding = V0_2(3, layout, layout, false)
        setContentView(layout)
        val extras = intent.extras
        if (extras != null) {
            val fragmentKey = extras.getString("FragmentNameKey", "")
            // The named class must be a Fragment with a public no-argument constructor, otherwise
            // newInstance or the cast throws.
            val newFragment = Class.forName(fragmentKey).newInstance() as Fragment
            val fragmentArguments = Bundle()

            // CompletedTasksFragment gets page 1, the type "COMPLETED" and the two totals copied
            // from the extras. EmployeeReviewsFragment gets only the review list. Any other
            // fragment receives every extra unchanged.
            when (newFragment) {
                is CompletedTasksFragment -> {
                    fragmentArguments.run {
                        putInt("TasksListPagesKey",1)
                        putString("TasksListTypeKey", "COMPLETED")
                        putString("totalChargeableJobs", extras.getString("totalChargeableJobs"))
                        putString("totalGotMoney", extras.getString("totalGotMoney"))
                    }
                }

                is EmployeeReviewsFragment -> {
                    fragmentArguments.putParcelableArrayList("EmployeeReviewsListKey", extras.getParcelableArrayList<Parcelable>("EmployeeReviewsListKey"))
                }

                else -> {
                    fragmentArguments.putAll(extras)
                }
            }
            // The fragment goes into the container whose id is read from the binding.
            addFragment(supportFragmentManager, newFragment, (binding!!.B as ConstraintLayout).id, false, fragmentArguments)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared here so the binding does not hold the layout after the activity is destroyed.
        binding = null
    }
}
