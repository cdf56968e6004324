/*
 * Fragment base that wires Hilt by hand. It lazily builds a FragmentComponentManager, wraps the
 * fragment's context and layout inflater with it, and then pulls the presenter's dependencies out
 * of the generated component. Either onAttach overload first creates the context wrapper and then
 * injects, and the injected flag keeps injection to one run even when both overloads fire.
 * getContext and onGetLayoutInflater both hand out the wrapped context rather than the plain host
 * one.
 */
package app.newpassword

import app.base.BasePresenter
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.auth.usecase.ProfileRepositoryHolder
import app.auth.usecase.SettingsRepositoryHolder
import di.FragmentComponentImpl
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.registration2.RegistrationInfoPresenter
import app.ui3.PresenterFragment

/**
 * Base fragment that keeps its own component manager and injects the presenter on attach.
 */

abstract  class BaseHiltFragment< V, P : BasePresenter<V>> : PresenterFragment<V, P>(), components.ComponentManagerHolder {
    /**
     * Stays null until the first initContextManager call and is never rebuilt, so every later
     * getContext returns the same wrapper.
     */
    var hiltContextManager: android.content.ContextWrapper? = null
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled, read once when hiltContextManager is
     * created.
     */
    var contextReady = false
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager published by
     * another thread.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentLock = Any()
    var injected = false


    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextManager()
        injectIfNeeded()
    }

    /**
     * The check fails if an earlier attach built the wrapper for a different activity, as happens
     * when one fragment instance outlives its host.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        dagger.hilt.internal.Preconditions.checkState(
            hiltContextManager == null ||
                    FragmentComponentManager.findActivity(hiltContextManager) === activity,
            "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained."
        )
        initContextManager()
        injectIfNeeded()
    }

    /**
     * Returns null only when the host has no context and the flag read at creation is false;
     * otherwise it returns the wrapper, building it first if needed.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !contextReady) {
            null
        } else {
            initContextManager()
            return hiltContextManager
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )
    }

    /**
     * The lock is taken only while the manager is still null, and the second check stops two
     * threads from each creating one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Views inflated here get a context wrapped around this fragment, so their lookups go through
     * the fragment's component.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                layoutInflater,
                this
            )
        )
    }

    fun initContextManager(){
        if (hiltContextManager == null) {
            val context = super.getContext()
            hiltContextManager = FragmentComponentManager.createContextWrapper(
                context,
                this
            )
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Builds the presenter of [CreateNewPasswordFragment] from the component, once.
     */
    fun injectIfNeeded(){
        if(!injected){
            injected = true
            // The component must implement both the generated injector and FragmentComponentImpl,
            // and the fragment must be a CreateNewPasswordFragment, or these casts throw
            // ClassCastException.
            val injector = generatedComponent() as CreateNewPasswordFragment_GeneratedInjector
            val fragment = this as CreateNewPasswordFragment
            val fragmentComponent = injector as FragmentComponentImpl
            val singletonComponent = fragmentComponent.activityRef
            val repository = singletonComponent.employeeApiHolder.get()
            val apiHolder = ProfileRepositoryHolder(repository, 0)
            val settingsRepository = singletonComponent.employeeApiHolder.get()
            val repositoryHolder = SettingsRepositoryHolder(settingsRepository, 0)
            val activityComponent = fragmentComponent.repositoryComponent
            val uiThread = activityComponent.uiThreadProvider.get()
            val ioThread = activityComponent.ioThreadProvider.get()
            val stringProvider = activityComponent.stringProviderProvider.get()
            fragment.createNewPasswordPresenter = RegistrationInfoPresenter(apiHolder, repositoryHolder, uiThread, ioThread, stringProvider)
        }
    }

}
