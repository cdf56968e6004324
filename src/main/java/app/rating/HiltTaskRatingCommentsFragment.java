/*
 * Abstract base that hooks a PresenterFragment into Hilt and injects the concrete
 * TaskRatingCommentsFragment. Each onAttach overload first builds the wrapped context and then
 * calls injectIfNeeded. On its first run, injectIfNeeded constructs a new ScreenPresenter by hand
 * from the RepositoryComponent held by the fragment component and stores it in
 * taskRatingCommentsPresenter. The component manager is created lazily under componentLock and
 * shared after that. Context, inflater and view model factory lookups all go through Hilt's
 * wrappers.
 */
package app.rating;

import app.base.BasePresenter;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui3.PresenterFragment;


import app.giftcard.ScreenPresenter;

import app.tasks.mapper.PenaltyMapper;

import di.FragmentComponentImpl;
import di.RepositoryComponent;

// Base fragment that wires Hilt injection for TaskRatingCommentsFragment.
public abstract class HiltTaskRatingCommentsFragment<V, P extends BasePresenter<?>> extends PresenterFragment<V, P>
                    implements components.ComponentManagerHolder {
  public android.content.ContextWrapper contextWrapper;

  /**
   * Holds the get-context-fix flag, read once in ensureContext; getContext uses it after detach to
   * choose between returning null and returning the old wrapper.
   */
  public boolean contextAttached;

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
    super.onAttach(activity);
    // The first attach binds contextWrapper to one activity, so a later attach to another activity
    // breaks this check.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public final Context getContext() {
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
      // Flipped before anything is built, so a later attach through either overload never rebuilds
      // the presenter.
      injected = true;
      FragmentComponent component = (FragmentComponent) generatedComponent();
      TaskRatingCommentsFragment commentsFragment = (TaskRatingCommentsFragment) this;
      // Requires the generated component to be a FragmentComponentImpl; any other type throws
      // ClassCastException here.
      FragmentComponentImpl appComponent = (FragmentComponentImpl) component;
      RepositoryComponent rec = appComponent.repositoryComponent;

      // Each provider's get() is called at injection time, and PenaltyMapper receives the constant
      // 2 alongside the task dependencies.
      commentsFragment.taskRatingCommentsPresenter = new ScreenPresenter(
              new PenaltyMapper(rec.tasksDependenciesProvider.get(), 2),
              rec.uiThreadProvider.get(), rec.ioThreadProvider.get(),
              rec.stringProviderProvider.get());
    }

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
    // Clones the parent inflater rather than changing it, so only views inflated through this
    // fragment see the Hilt context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
