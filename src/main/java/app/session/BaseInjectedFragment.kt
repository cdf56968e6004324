/*
 * Wires a settings fragment into Hilt dependency injection. On attach it builds a context wrapper
 * once and then injects once. Injection assembles the settings presenter from providers on the
 * fragment's component and on its activity-level and repository-level parts. The component manager
 * is created lazily under a lock and shared through generatedComponent, while getContext and
 * onGetLayoutInflater hand out contexts wrapped by FragmentComponentManager.
 * unwrapAfterActivityResult must run before inject, and inject casts this to SettingFragment, so
 * only that subclass can be injected.
 */
package app.session

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.auth.EmployeeApiHolder
import app.auth.usecase.TasksRepositoryHolder
import app.base.BasePresenter
import dagger.hilt.internal.Preconditions.checkState
import components.ComponentManagerHolder
import app.data.DataSource as SettingDataSource
import dagger.hilt.android.flags.FragmentGetContextFix
import app.errors.StringProvider
import app.errors.UserSession
import io.reactivex.Scheduler
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory
import app.profile.mapper.FavoriteJobsPointsMapper
import app.profile7.ProfileImageRequestFactory
import app.setting.SettingRepository
import app.usecase.SettingUseCase as SettingRepositoryAdapter
import app.technicalsupport.mapping.TechnicalSupportRepository
import app.ui3.PresenterFragment
import app.wrapper.ComponentWrapper as RepositoryUseCase
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import di.RepositoryComponent
import di.FragmentComponentImpl
import di.ActivityRef
import io.jalroren.ui.setting.SettingFragment

abstract class BaseInjectedFragment<V, P : BasePresenter<*>> : PresenterFragment<V, P>(), ComponentManagerHolder {

    /**
     * Built once from the base context and returned by getContext. When it is non-null,
     * onAttach(Activity) compares its activity with the new one, so a second attach to a different
     * activity fails the check.
     */
    var wrappingExternalContext: ContextWrapper? = null

    /**
     * Read from FragmentGetContextFix when the wrapper is built. When it is true, getContext still
     * returns the wrapper after the base context is gone.
     */
    var contextLifecycleReportedReady = false

    @Volatile
    var componentManager: FragmentComponentManager? = null

    /**
     * Monitor used only by generatedComponent, so componentManager is created at most once.
     */
    val componentLock = Object()

    /**
     * Lets both onAttach overloads, which can each run during one attach, build the presenter only
     * once.
     */
    var injected = false

    /**
     * Both overloads are final and run the same two steps in order: the wrapper must exist before
     * inject runs.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        unwrapAfterActivityResult()
        inject()
    }

    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = wrappingExternalContext
        // On the first attach the wrapper is null and the check passes. Later, a retained fragment
        // re-attached to another activity throws here.
        checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments" +
                    " should not be retained."
        )
        unwrapAfterActivityResult()
        inject()
    }

    /**
     * Callers get the wrapper, not the base context. The unwrap call covers a call that arrives
     * during super.onAttach, before the wrapper has been built.
     */
    final override fun getContext(): Context? {
        // Without a base context the wrapper is only handed out when the flag allows it
        if (super.getContext() == null && !contextLifecycleReportedReady) {
            return null
        }
        unwrapAfterActivityResult()
        return wrappingExternalContext
    }

    /**
     * Wraps the inherited default factory with Hilt's fragment factory, so ViewModels requested
     * from this fragment go through it.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )
    }

    final override fun generatedComponent(): Any {
        // Lazily creates the component manager once, guarded by double-checked locking
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // Both paths above leave componentManager non-null. Each call asks the manager for its
        // component instead of caching it here.
        return componentManager!!.generatedComponent()
    }

    /**
     * Clones the inflater around the fragment's wrapped context, so views inflated for this
     * fragment see that wrapper instead of the activity context.
     */
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(layoutInflater, this)
        )
    }

    /**
     * Only the first call builds the wrapper and reads the flag; later calls, including those from
     * getContext, do nothing. It uses super.getContext because this class's own getContext returns
     * the wrapper itself.
     */
    fun unwrapAfterActivityResult() {
        if (wrappingExternalContext == null) {
            wrappingExternalContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextLifecycleReportedReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun inject() {
        if (!injected) {
            // Set before any work, so the second onAttach overload returns at once.
            injected = true
            // Builds the setting presenter from the generated components
            val fragmentComponent: StringSearch = generatedComponent() as StringSearch
            val presenter: SettingFragment = this as SettingFragment
            // Read as FragmentComponentImpl to reach both activityRef and repositoryComponent.
            val generatedComponent = fragmentComponent as FragmentComponentImpl
            val component: ActivityRef = generatedComponent.activityRef
            // settingRepositoryProvider.get() is called four times, and each wrapper gets its own
            // result. Whether these are the same instance depends on the provider's scope.
            val settingRepositoryProvider = component.settingRepositoryProvider.get() as SettingRepository
            val settingRepositoryProvider2 = SettingRepositoryAdapter(settingRepositoryProvider, 0)
            val tasksLocalStorage = component.employeeApiHolder.get() as EmployeeApiHolder
            val tasksLocalStorage2 = TasksRepositoryHolder(tasksLocalStorage, 0)
            val preferenceRepositoryProvider =
                component.profileImageRequestFactoryProvider.get() as ProfileImageRequestFactory
            val preferenceRepositoryProvider2 = FavoriteJobsPointsMapper(preferenceRepositoryProvider, 2)
            val settingRepository = component.settingRepositoryProvider.get() as SettingRepository
            val settingRepository2 = SettingDataSource(settingRepository)
            val settingRepository3 = component.settingRepositoryProvider.get() as SettingRepository
            // Built empty and given its repository through the target property, not the
            // constructor.
            val presenter2 = RepositoryUseCase()
            presenter2.target = settingRepository3
            val settingRepository4 = component.settingRepositoryProvider.get() as SettingRepository
            val settingRepositoryProvider3 = SettingRepositoryAdapter(settingRepository4, 1)
            val technicalSupportRepositoryProvider =
                component.technicalSupportRepositoryProvider.get() as TechnicalSupportRepository
            val mainPresenter = RepositoryUseCase()
            mainPresenter.target = technicalSupportRepositoryProvider
            // The schedulers, session and string provider come from repositoryComponent, not from
            // activityRef.
            val errorLoader: RepositoryComponent = generatedComponent.repositoryComponent
            val scheduler = errorLoader.uiThreadProvider.get() as Scheduler
            val scheduler2 = errorLoader.ioThreadProvider.get() as Scheduler
            val sentryHint = io.sentry.hints.i_2(19)
            val errorLoader2 = errorLoader.sessionProvider.get() as UserSession
            val fragmentController = errorLoader.stringProviderProvider.get() as StringProvider
            // Stored on the fragment; SettingClickListener, DialogClickListener and
            // SettingActionFunction later reach it through fragment.settingPresenter.
            presenter.settingPresenter =
                MainPresenter(
                    settingRepositoryProvider2,
                    tasksLocalStorage2,
                    preferenceRepositoryProvider2,
                    settingRepository2,
                    presenter2,
                    settingRepositoryProvider3,
                    mainPresenter,
                    scheduler,
                    scheduler2,
                    sentryHint,
                    errorLoader2,
                    fragmentController
                )
        }
    }
}
