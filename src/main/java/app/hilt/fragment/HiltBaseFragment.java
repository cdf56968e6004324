/*
 * Gives a presenter fragment its dependency-injection component and injects its presenter once on
 * attach. generatedComponent lazily builds a FragmentComponentManager, and ensureComponentContext
 * wraps the base context through that manager the first time it is needed. getContext returns that
 * wrapper, and onGetLayoutInflater clones the inflater onto a wrapped context, so views inflated
 * here see the component's context. Both onAttach overloads share the injected flag, so only
 * whichever runs first assigns the presenter.
 */
package app.hilt.fragment;

import app.base.BasePresenter;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import components.ComponentManagerHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.ui3.PresenterFragment;
import di.FragmentComponentImpl;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltBaseFragment<V, P extends BasePresenter<?>> extends PresenterFragment<V, P> implements ComponentManagerHolder {
    /**
     * Volatile so that a thread reading it as non-null outside the lock in generatedComponent also
     * sees the fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() has become
     * null.
     */
    public boolean contextReady;
    public ContextWrapper componentContext;
    public final Object componentLock;
    public boolean injected;

    public HiltBaseFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((RegistrationFragment) this).presenter = ((FragmentComponentImpl) ((ActivityRef) generatedComponent())).registrationInfoPresenter();

        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Throws if a wrapper already exists for a different activity, because the wrapper and the
        // injected state belong to the first activity; re-attaching to the same activity passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((RegistrationFragment) this).presenter = ((FragmentComponentImpl) ((ActivityRef) generatedComponent())).registrationInfoPresenter();

        }
    }

    @Override
    public final Context getContext() {

        // Null only when there is no base context and contextReady is false; otherwise the wrapper
        // is created on demand and returned.
        if ((super.getContext() == null && !this.contextReady)) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;


    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock so that two racing threads create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
