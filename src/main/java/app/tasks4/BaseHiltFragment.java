/*
 * Adds Hilt wiring to a presenter fragment: a wrapped context, a lazily built fragment component,
 * and a one-time manual setup of the tasks fragment's presenter and scroll listener. Both onAttach
 * overloads call ensureContext and then injectFragment, so the wrapper and the component exist
 * after the first attach. getContext and onGetLayoutInflater hand out the wrapper instead of the
 * host context, and generatedComponent guards componentManager with componentLock. This class
 * never clears hiltContext, contextAvailable or injected, so a later attach reuses them.
 */
package app.tasks4;

import app.base.BasePresenter;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.attendance.objection.AttendanceObjectionPresenter;
import app.domain.DomainMapper;
import app.errors.PaginationScrollListener;
import app.errors.StringProvider;
import app.tasks.mapper.PenaltyMapper;
import app.tasks.mapper.TasksDependencies;
import app.ui3.PresenterFragment;
import di.FragmentComponentImpl;
import di.RepositoryComponent;
import io.reactivex.Scheduler;

public abstract class BaseHiltFragment<V, P extends BasePresenter<?>> extends PresenterFragment<V, P>
        implements components.ComponentManagerHolder {
    public android.content.ContextWrapper hiltContext;
    public boolean contextAvailable;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
     * that another thread created.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach passes only when the existing wrapper resolves to this same activity;
        // any other activity fails with this message.
        dagger.hilt.internal.Preconditions.checkState(
                hiltContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt"
                        + " Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectFragment();
    }

    @Override
    public final Context getContext() {
        // While detached, a context is only handed out when contextAvailable is set.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContext();
        return hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists; the inner one stops two threads
        // that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater gets the same context wrapping as getContext().
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContext() {
        if (hiltContext == null) {
            hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // If the flag reports the fix as disabled, contextAvailable becomes true, and
            // getContext keeps returning the wrapper after super.getContext() turns null.
            contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the fragment's dependencies only once.
    public final void injectFragment() {
        // The flag is raised before anything is built, so a second attach, or a re-entrant call,
        // returns here.
        if (injected) return;
        injected = true;
        Object generated = generatedComponent();
        // Requires the instance to be a TasksFragment and the component to be a
        // FragmentComponentImpl; otherwise these casts throw ClassCastException.
        TasksFragment fragment = (TasksFragment) this;
        FragmentComponentImpl component = (FragmentComponentImpl) generated;
        RepositoryComponent repository = component.repositoryComponent;

        TasksDependencies dependencies = repository.tasksDependenciesProvider.get();
        PenaltyMapper penaltyMapper = new PenaltyMapper(dependencies, 7);
        Scheduler ui = repository.uiThreadProvider.get();
        Scheduler io = repository.ioThreadProvider.get();

        DomainMapper provideMultiAdapter = new DomainMapper(RepositoryComponent.provideMultiAdapter());
        StringProvider stringProvider = repository.stringProviderProvider.get();
        // The argument order is penalty mapper, ui scheduler, io scheduler, domain mapper, string
        // provider; the two schedulers share a type, so swapping them would still compile.
        fragment.tasksPresenter =
                new AttendanceObjectionPresenter(
                        penaltyMapper,
                        ui,
                        io,
                        provideMultiAdapter,
                        stringProvider);
        fragment.pagination = new PaginationScrollListener();

    }

    /** The presenter the fragment created (the task rows' callbacks read its view). */
    @SuppressWarnings("unchecked")
    public final P getPresenter() {
        // The cast is unchecked, so a mismatched P fails only where the caller uses the result.
        return (P) getBasePresenter();
    }
}
