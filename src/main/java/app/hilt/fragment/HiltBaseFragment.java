package app.hilt.fragment;

import app.base.BasePresenter;
import managers.ComponentContextWrapper;
import managers.FragmentComponents;

import checks.Preconditions;
import components.ComponentManagerHolder;
import app.errors.DateFormatter;
import app.ui3.PresenterFragment;
import di.AnswerHolder;
import viewmodels.FieldMapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Builds its component lazily and hands out a wrapped context, so injection and inflation go
 * through that component.
 */
public abstract class HiltBaseFragment<V, P extends BasePresenter> extends PresenterFragment<V, P> implements ComponentManagerHolder {
    public volatile FragmentComponents componentManager;
    public boolean contextReady;
    public ComponentContextWrapper componentContext;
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
        // Both onAttach overloads inject; this flag keeps it to one injection per instance.
        if (!this.injected) {
            this.injected = true;
            ((InjectedFragment) this).dependency = ((AnswerHolder) ((ActivityRef) generatedComponent())).provideDependency();

        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper wrapper = this.componentContext;
        // The wrapper is created once and tied to the first activity, so attaching to a different
        // activity fails here.
        Preconditions.checkState(wrapper == null || FragmentComponents.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((InjectedFragment) this).dependency = ((AnswerHolder) ((ActivityRef) generatedComponent())).provideDependency();

        }
    }

    @Override
    public final Context getContext() {

        // Returns null before attach unless contextReady was set; otherwise it returns the
        // wrapper, never the base context.
        if ((super.getContext() == null && !this.contextReady)) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;


    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return FieldMapper.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; componentManager is volatile so the unlocked read sees a fully
        // built instance.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponents(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the wrapper context, so inflated views resolve through this
        // fragment's component.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    public final void ensureComponentContext() {
        // Created only once, so later calls keep the first context and the first contextReady
        // value.
        if (this.componentContext == null) {
            this.componentContext = new ComponentContextWrapper(super.getContext(), this);
            this.contextReady = DateFormatter.isReady(super.getContext());
        }
    }
}
