package app.rating;

import app.base.BasePresenter;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui3.PresenterFragment;


import app.login.ReasonScreenPresenter;

import app.tasks.mapper.ReasonsMapper;

import di.ApplicationComponent;
import di.RepositoryComponent;

import category.JobCategoryMapper;

// Base fragment that wires Hilt injection for TaskRatingDetailsFragment.
public abstract class HiltTaskRatingDetailsFragment<V, P extends BasePresenter> extends PresenterFragment<V, P>
                    implements S8.b_2 {
  public Q8.k_2 contextWrapper;

  public boolean contextAttached;

  public volatile Q8.g_2 componentManager;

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
    // If a wrapper already exists, it must wrap this same activity. A fragment reattached
    // elsewhere would keep a stale wrapper.
    q6.a_2.j(
        contextWrapper == null || Q8.g_2.c(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public final Context getContext() {
    // Null only while no context has been attached. After that, callers always get the wrapper.
    if (super.getContext() == null && !contextAttached) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return x0.c_2.p(
        this, super.getDefaultViewModelProviderFactory());
  }

  // Lazily creates the component manager with double-checked locking.
  @Override
  public final Object l() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // componentManager is volatile, so the unlocked null check never sees a half-built
          // manager.
          componentManager = new Q8.g_2(this);
        }
      }
    }
    return componentManager.l();
  }

  public final void injectIfNeeded(){
    if(!injected){
      // Set before the presenter is built, so repeated or overloaded onAttach calls never inject
      // twice, even if injection throws.
      injected = true;
     TaskRatingDetailsComponent component = (TaskRatingDetailsComponent) l();
     // Only valid when this is a TaskRatingDetailsFragment. Other subclasses fail this cast.
     TaskRatingDetailsFragment fragment = (TaskRatingDetailsFragment) this;

      ApplicationComponent appComponent = (ApplicationComponent) component;
      RepositoryComponent rec = appComponent.repositoryComponent;

      // Providers are read once here. The mappers and presenter are created per fragment, not
      // shared.
      fragment.presenter29 = new ReasonScreenPresenter(
              new ReasonsMapper(rec.tasksDependenciesProvider.get(), 6),
              rec.subscribeSchedulerProvider.get(), rec.observeSchedulerProvider.get(),
              new JobCategoryMapper(21),
              rec.stringProviderProvider.get()
      );

    }

  }

  public final void ensureContext() {
    if (contextWrapper == null) {
      // Built once. contextAttached reflects the base context at first creation only.
      contextWrapper = new Q8.k_2(super.getContext(), this);
      contextAttached = Pb.a_2.O(super.getContext());
    }
  }


  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned on every call, so inflated views see this fragment's wrapped context.
    return inflater.cloneInContext(new Q8.k_2(inflater, this));
  }
}
