package app.newpassword

import app.base.BasePresenter
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.auth.EmployeeApiHolder
import app.auth.usecase.SettingsRepositoryHolder
import app.context.FragmentComponentImpl
import app.errors.DateFormatter
import app.registration2.RegistrationInfoPresenter
import app.ui3.PresenterFragment

/**
 * Base fragment that keeps its own component manager and injects the presenter on attach.
 */

abstract  class BaseHiltFragment< V, P : BasePresenter<V>> : PresenterFragment<V, P>(), S8.b_2 {
    var hiltContextManager: Q8.k_2? = null
    /**
     * Holds the result of DateFormatter.isContextFixDisabled, read once when hiltContextManager is
     * created.
     */
    var contextReady = false
    /**
     * Volatile together with componentLock makes the double-checked creation in l() build
     * componentManager only once across threads.
     */
    @Volatile
    var componentManager: Q8.g_2? = null
    val componentLock = Any()
    var injected = false


    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextManager()
        injectIfNeeded()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Fails if the fragment is attached to a different activity than the one its context
        // manager already wraps.
        q6.a_2.j(
            hiltContextManager == null ||
                    Q8.g_2.c(hiltContextManager) === activity,
            "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained."
        )
        initContextManager()
        injectIfNeeded()
    }

    override fun getContext(): Context? {
        // Returns null only when there is no host context and contextReady is false; otherwise the
        // wrapper is returned, created on first use.
        return if (super.getContext() == null && !contextReady) {
            null
        } else {
            initContextManager()
            return hiltContextManager
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return x0.c_2.p(
            this,
            super.getDefaultViewModelProviderFactory()
        )
    }

    override fun l(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = Q8.g_2(this)
                }
            }
        }
        return componentManager!!.l()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning with the wrapper makes views inflated by this fragment see the wrapped context.
        return layoutInflater.cloneInContext(
            Q8.k_2(
                layoutInflater,
                this
            )
        )
    }

    fun initContextManager(){
        // Created once; later calls keep the first wrapper even if the host context changes.
        if (hiltContextManager == null) {
            val context = super.getContext()
            hiltContextManager = Q8.k_2(
                context,
                this
            )
            contextReady = DateFormatter.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Builds the presenter of [CreateNewPasswordFragment] from the component, once.
     */
    fun injectIfNeeded(){
        // Both onAttach overloads call this; setting injected first keeps the presenter from being
        // built twice.
        if(!injected){
            injected = true
            // These casts assume the fragment is a CreateNewPasswordFragment; any other subclass
            // throws ClassCastException here.
            val injector = l() as CreateNewPasswordFragment_GeneratedInjector
            val fragment = this as CreateNewPasswordFragment
            val fragmentComponent = injector as FragmentComponentImpl
            val singletonComponent = fragmentComponent.singletonComponent
            val repository = singletonComponent.repositoryProvider.get()
            val apiHolder = EmployeeApiHolder()
            apiHolder.repository = repository
            val settingsRepository = singletonComponent.repositoryProvider.get()
            val repositoryHolder = SettingsRepositoryHolder(settingsRepository, 0)
            val activityComponent = fragmentComponent.activityComponent
            val uiThread = activityComponent.uiThreadProvider.get()
            val ioThread = activityComponent.ioThreadProvider.get()
            val stringProvider = activityComponent.stringProviderProvider.get()
            fragment.createNewPasswordPresenter = RegistrationInfoPresenter(apiHolder, repositoryHolder, uiThread, ioThread, stringProvider)
        }
    }

}
