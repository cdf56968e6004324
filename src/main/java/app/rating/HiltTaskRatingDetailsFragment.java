/*
 * Abstract base that connects a PresenterFragment to Hilt and fills in the concrete
 * TaskRatingDetailsFragment. Attaching wraps the base context once. injectIfNeeded then builds an
 * app.login.ScreenPresenter from the RepositoryComponent inside the fragment component, adds a
 * fresh ReasonsMapper and JobCategoryMapper, and assigns the presenter to
 * taskRatingDetailsPresenter. The component manager is created on first use under componentLock
 * and then shared. The overridden getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory all route through Hilt's wrappers.
 */
package app.rating;

import app.base.BasePresenter;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui3.PresenterFragment;


import app.login.ScreenPresenter;

import app.tasks.mapper.ReasonsMapper;

import di.FragmentComponentImpl;
import di.RepositoryComponent;

import mappers.JobCategoryMapper;

// Base fragment that wires Hilt injection for TaskRatingDetailsFragment.
public abstract class HiltTaskRatingDetailsFragment<V, P extends BasePresenter<?>> extends PresenterFragment<V, P>
                    implements components.ComponentManagerHolder {
  public android.content.ContextWrapper contextWrapper;

  public boolean contextAttached;

  /**
   * Volatile works with the second null check in generatedComponent, so concurrent callers end up
   * sharing one manager.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNeeded();
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void onAttach(final Activity activity) {
    // The superclass call comes first so the base context exists before ensureContext reads it.
    super.onAttach(activity);
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public final Context getContext() {
    // Once detached with the flag false this yields null; with the flag true the wrapper from the
    // first attach is still returned.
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

  public final void injectIfNeeded(){
    if(!injected){
      // Set first, so repeated onAttach calls from either overload build the presenter only once.
      injected = true;
     TaskRatingDetailsComponent component = (TaskRatingDetailsComponent) generatedComponent();
     TaskRatingDetailsFragment fragment = (TaskRatingDetailsFragment) this;

      // The generated component must be a FragmentComponentImpl, or this cast throws
      // ClassCastException.
      FragmentComponentImpl appComponent = (FragmentComponentImpl) component;
      RepositoryComponent rec = appComponent.repositoryComponent;

      // ReasonsMapper gets the constant 6 with the task dependencies. Both mappers are new on each
      // injection, while what each provider's get() returns depends on its binding.
      fragment.taskRatingDetailsPresenter = new ScreenPresenter(
              new ReasonsMapper(rec.tasksDependenciesProvider.get(), 6),
              rec.uiThreadProvider.get(), rec.ioThreadProvider.get(),
              new JobCategoryMapper(),
              rec.stringProviderProvider.get()
      );

    }

  }

  public final void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is captured from the same base context the wrapper was built from and is not
      // updated afterwards.
      contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }


  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
