/*
 * Gives presenter-backed fragments a lazily built Hilt fragment component and context wrappers
 * tied to this fragment, and on first attach builds the presenter from that component's bindings.
 * Both onAttach overloads call ensureComponentContext and then injectMembers, whose body runs at
 * most once per instance. injectMembers pulls image request factories from the activity-level
 * provider to build four mappers. It then takes UI and IO schedulers and a string provider from
 * the repository component and assigns a ProfileFormPresenter to the fragment.
 */
package app.injectfragment;

import app.base.BasePresenter;
import android.content.ContextWrapper;

import io.reactivex.Scheduler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui3.PresenterFragment;


import components.ComponentManagerHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.errors.StringProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import di.FragmentComponentImpl;

import di.ActivityRef;

import di.RepositoryComponent;

import app.profile7.ProfileImageRequestFactory;

import app.profile.mapper.RankingTasksMapper;

import app.profile.mapper.FavoriteJobsPointsMapper;

import app.profile.mapper.BanksMapper;

public abstract class BaseInjectFragment<V, P extends BasePresenter<?>>
        extends PresenterFragment<V, P> implements ComponentManagerHolder {

    /**
     * Created on the first ensureComponentContext call and never replaced afterwards.
     */
    public ContextWrapper componentContext;
    /**
     * Computed from the base context at the same moment as the wrapper; true lets getContext
     * return the wrapper even when the base context is null.
     */
    public boolean contextReady;
    public final Object componentLock = new Object();
    /**
     * Volatile so the unlocked null check in generatedComponent never observes a partly
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards injectMembers; once true, every further attach leaves the presenter as it is.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectMembers();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with IllegalStateException if an existing wrapper belongs to another activity; on
        // the first attach the wrapper is still null, so the check passes.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // The wrapper exists by this point, so anything injectMembers triggers through getContext
        // gets the wrapper.
        injectMembers();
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
        // The unlocked check serves every call after the first; the second check under
        // componentLock keeps two racing threads from each creating a manager.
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
        // The clone keeps the base inflater's configuration but swaps in a wrapper built for this
        // fragment, so inflated views see that context.
        return baseInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    public final void ensureComponentContext() {
        // Only the first call does work, so the wrapper and contextReady always stay tied to the
        // first attach.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);

            // Read from the same base context used for the wrapper, so the flag and the wrapper
            // describe one attach.
            contextReady =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    public final void injectMembers() {
        if (!injected) {
            // The flag is set before any provider is queried, so if a cast or provider below
            // throws, a later attach will not retry and the presenter stays unassigned.
            injected = true;

            // Builds the fragment's presenter from the component's bindings.
            PersonalInfoFragmentInjector injector = (PersonalInfoFragmentInjector) generatedComponent();
            // These casts assume this instance is a PersonalInfoFragment and its component a
            // FragmentComponentImpl. Anything else fails here with ClassCastException.
            PersonalInfoFragment fragment = (PersonalInfoFragment) this;
            FragmentComponentImpl component = (FragmentComponentImpl) injector;
            // Factory bindings come from activityRef, while schedulers and strings come from
            // repositoryComponent; both are fields of the same component instance.
            ActivityRef activityRef = component.activityRef;
            ProfileImageRequestFactory rankingFactory =
                    (ProfileImageRequestFactory) activityRef.profileImageRequestFactoryProvider.get();
            RankingTasksMapper rankingTasksMapper = new RankingTasksMapper(rankingFactory, 10);
            ProfileImageRequestFactory favoriteFactory =
                    (ProfileImageRequestFactory) activityRef.profileImageRequestFactoryProvider.get();
            FavoriteJobsPointsMapper favoriteJobsPointsMapper = new FavoriteJobsPointsMapper(favoriteFactory, 7);
            ProfileImageRequestFactory otherFavoriteFactory =
                    (ProfileImageRequestFactory) activityRef.profileImageRequestFactoryProvider.get();
            FavoriteJobsPointsMapper otherFavoriteJobsPointsMapper =
                    new FavoriteJobsPointsMapper(otherFavoriteFactory, 1);
            ProfileImageRequestFactory banksFactory =
                    (ProfileImageRequestFactory) activityRef.profileImageRequestFactoryProvider.get();
            BanksMapper banksMapper = new BanksMapper(banksFactory, 1);
            RepositoryComponent repositoryComponent = component.repositoryComponent;
            // The UI scheduler is passed to the presenter before the IO scheduler, in the
            // constructor's fifth and sixth positions.
            Scheduler scheduler = (Scheduler) repositoryComponent.uiThreadProvider.get();
            Scheduler secondScheduler = (Scheduler) repositoryComponent.ioThreadProvider.get();
            StringProvider stringProvider = (StringProvider) repositoryComponent.stringProviderProvider.get();
            // Assigned only after every binding above has resolved, so a failure earlier leaves
            // the presenter field untouched.
            fragment.presenter = new ProfileFormPresenter(rankingTasksMapper, favoriteJobsPointsMapper,
                    otherFavoriteJobsPointsMapper, banksMapper, scheduler, secondScheduler, stringProvider);
        }
    }

}
