/*
 * Gives a presenter-based fragment Hilt-style injection. The component is created lazily under a
 * lock, and both the context and the layout inflater are wrapped by FragmentComponentManager.
 * Either onAttach overload may run first, since both call initializeContext and then the same
 * injection step. isInjected makes that injection happen only once.
 */
package tasks.base;

import app.base.BasePresenter;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import di.FragmentComponentImpl;

import app.ui3.PresenterFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.presenters.BundleConsumer;


import components.ComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import io.jalroren.ui.tasks.container.TasksContainerFragment;

/**
 * A Fragment that provides Hilt dependency injection for tasks-related functionality.
 * Extends [PresenterFragment] and implements [ComponentManagerHolder] for Hilt component management.
 *
 * @param <V> The view type
 * @param <P> The presenter type
 */
public abstract class HiltTasksFragment<V, P extends BasePresenter<?>> extends PresenterFragment<V, P> implements ComponentManagerHolder {
    // Fields
    public ContextWrapper contextWrapper;
    /**
     * Holds the result of isFragmentGetContextFixDisabled, so it is true only when that flag is
     * disabled; getContext then keeps returning the wrapper after the base context goes null.
     */
    public boolean isContextInitialized;
    /**
     * volatile so the double-checked null test in generatedComponent sees a fully built manager
     * without taking the lock on every call.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean isInjected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // Inject dependencies only once
        if (!isInjected) {
            isInjected = true;
            // These casts require that this object is a TasksContainerFragment and that the
            // component implements the injector interface; any other subclass fails here with
            // ClassCastException on its first attach.
            TasksContainerFragmentInjector injector = (TasksContainerFragmentInjector) generatedComponent();
            TasksContainerFragment fragment = (TasksContainerFragment) this;
            ((FragmentComponentImpl) injector).getClass();
            fragment.tasksContainerPresenter = new BundleConsumer(1);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when the fragment is attached to a different activity than
        // the one its cached wrapper was built from.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained."
        );
        initializeContext();
        // Inject dependencies only once
        if (!isInjected) {
            isInjected = true;
            TasksContainerFragmentInjector injector = (TasksContainerFragmentInjector) generatedComponent();
            TasksContainerFragment fragment = (TasksContainerFragment) this;
            ((FragmentComponentImpl) injector).getClass();
            fragment.tasksContainerPresenter = new BundleConsumer(1);
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach, null is returned without building a wrapper. After detach, null
        // is returned only when isContextInitialized is false.
        if (super.getContext() == null && !isContextInitialized) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater means views inflated for this fragment get the wrapper context
        // rather than the plain one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * The fragment's presenter (the tabs listener reads its view). The first tab is selected while
     * the views are set up, before PresenterFragment has taken the presenter, so it is read here.
     */
    @SuppressWarnings("unchecked")
    public final P getPresenter() {
        // Calls createPresenter anew each time rather than reading a stored field; the cast to P
        // is unchecked at runtime.
        return (P) createPresenter();
    }

    /**
     * Initializes the context wrapper if not already initialized.
     */
    public final void initializeContext() {
        if (contextWrapper == null) {
            // Only the first call builds the wrapper. Later calls keep it even if the base context
            // changes, which is why onAttach(Activity) checks the activity first.
            Context superContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            isContextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
