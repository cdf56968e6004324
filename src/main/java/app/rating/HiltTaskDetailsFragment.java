/*
 * Abstract base that connects a PresenterFragment to Hilt. On attach it wraps the base context
 * through FragmentComponentManager and lazily builds the fragment component. On the first attach
 * only, it copies taskDetailsPresenter() from that component into the findJobPresenter field of
 * the concrete TaskDetailsFragment. getContext and onGetLayoutInflater hand out the wrapped
 * context, so lookups and inflated views see it. ensureContext must run before injection, and the
 * injected flag keeps the two onAttach overloads from injecting twice. Injection casts this to
 * TaskDetailsFragment, so any other class throws ClassCastException on attach.
 */
package app.rating;

import app.base.BasePresenter;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui3.PresenterFragment;


import di.FragmentComponentImpl;

// Base fragment that wires Hilt injection for TaskDetailsFragment.
public abstract class HiltTaskDetailsFragment<V, P extends BasePresenter<?>> extends PresenterFragment<V, P>
                    implements components.ComponentManagerHolder {
  public android.content.ContextWrapper contextWrapper;

  public boolean contextAttached;

  /**
   * Volatile, so a thread that sees it non-null in generatedComponent also sees a fully built
   * manager.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final void onAttach(final Context context) {
    // The superclass call goes first so that super.getContext() already holds the base context
    // when ensureContext builds the wrapper from it.
    super.onAttach(context);
    ensureContext();
    if (!injected) {
      injected = true;
      TaskDetailsComponent component = (TaskDetailsComponent) generatedComponent();
      ((TaskDetailsFragment) this).findJobPresenter = ((FragmentComponentImpl) component).taskDetailsPresenter();
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void onAttach(final Activity activity) {
    super.onAttach(activity);
    // The check passes when no wrapper exists yet, or when the wrapper resolves to this same
    // activity instance; attaching to a different activity after the first attach fails it.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContext();
    if (!injected) {
      injected = true;
      TaskDetailsComponent component = (TaskDetailsComponent) generatedComponent();
      ((TaskDetailsFragment) this).findJobPresenter = ((FragmentComponentImpl) component).taskDetailsPresenter();
    }
  }

  @Override
  public final Context getContext() {
    // After detach the base context is null: with contextAttached false this returns null, and
    // with it true it keeps returning the earlier wrapper.
    if (super.getContext() == null && !contextAttached) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  // Lazily creates the component manager with double-checked locking.
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }



  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
