/*
 * Gives presenter-backed fragments a lazily built Hilt fragment component, a context wrapper tied
 * to this fragment, and a one-time presenter setup on attach. Both onAttach overloads first build
 * the wrapper through ensureComponentContext. The first of them to run then casts the component
 * and this fragment to the task-action types and assigns a new ProfileBinder as presenter.
 * getContext and the layout inflater hand out context wrappers built for this fragment, and the
 * ViewModel factory is wrapped by Hilt's fragment factory.
 */
package app.componentfragment;

import app.base.BasePresenter;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import di.FragmentComponentImpl;

import app.ui3.PresenterFragment;


import components.ComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.registration.web.ProfileBinder;

public abstract class BaseComponentFragment<V, P extends BasePresenter<?>>
        extends PresenterFragment<V, P> implements ComponentManagerHolder {

    /**
     * Wrapper around the host context; it is created once by ensureComponentContext and returned
     * by getContext from then on.
     */
    public ContextWrapper componentContext;
    /**
     * Captured together with componentContext; when true, getContext keeps returning the wrapper
     * even after the base context has gone null.
     */
    public boolean contextReady;
    public final Object componentLock = new Object();
    /**
     * Volatile, so a thread that sees a non-null value in generatedComponent's unlocked check also
     * sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set before the presenter is built, so only the first onAttach call on this instance injects;
     * any later call, including the other overload, skips.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            TaskActionFragmentInjector injector = (TaskActionFragmentInjector) generatedComponent();
            TaskActionFragment fragment = (TaskActionFragment) this;
            ((FragmentComponentImpl) injector).getClass();
            // The getClass() call above throws on a null component, and the cast throws if it is
            // not a FragmentComponentImpl. The binder itself takes nothing from the component.
            fragment.presenter = new ProfileBinder(2);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists for a different activity,
        // meaning the instance was reattached elsewhere; on the first attach the wrapper is null
        // and the check passes.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            TaskActionFragmentInjector injector = (TaskActionFragmentInjector) generatedComponent();
            TaskActionFragment fragment = (TaskActionFragment) this;
            ((FragmentComponentImpl) injector).getClass();
            fragment.presenter = new ProfileBinder(2);
        }
    }

    @Override
    public final Context getContext() {
        // Without a base context the wrapper is only handed out when contextReady is set.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test keeps the common path lock-free, and the
        // locked retest stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the base inflater's settings while giving inflated views a context wrapper
        // built for this fragment.
        return baseInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    public final void ensureComponentContext() {
        // Only the first call builds the wrapper, so a later host context is never picked up;
        // onAttach(Activity) checks for that case.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);

            contextReady =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
