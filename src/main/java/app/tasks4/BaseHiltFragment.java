package app.tasks4;

import app.base.BasePresenter;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.attendance.objection.AttendanceObjectionPresenter;
import app.domain.DomainMapper;
import app.errors.DateFormatter;
import app.errors.PaginationScrollListener;
import app.errors.StringProvider;
import app.maps.MapUtils;
import app.tasks.mapper.PenaltyMapper;
import app.tasks.mapper.TasksDependencies;
import app.ui3.PresenterFragment;
import di.ApplicationComponent;
import di.RepositoryComponent;
import Q8.k_2;
import io.reactivex.Scheduler;

public abstract class BaseHiltFragment<V, P extends BasePresenter> extends PresenterFragment<V, P>
        implements S8.b_2 {
    public k_2 hiltContext;
    public boolean contextAvailable;
    public volatile Q8.g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapped context is kept across attaches, so reattaching to another activity would
        // leave it tied to the old one, and this check requires the same activity as before.
        MapUtils.checkState(
                hiltContext == null
                        || Q8.g_2.c(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt"
                        + " Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach(context) can also call onAttach(Activity), so both steps here must
        // tolerate running twice.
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
        return x0.c_2.p(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object l() {
        // This is double-checked locking: the volatile field makes the instance built inside the
        // lock visible to other threads, so it is created only once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new Q8.g_2(this);
                }
            }
        }
        return componentManager.l();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater gets the same context wrapping as getContext().
        return inflater.cloneInContext(new k_2(inflater, this));
    }

    public final void ensureContext() {
        // The wrapper is built on first use and later attaches reuse it, so contextAvailable is
        // read from that first context only.
        if (hiltContext == null) {
            hiltContext = new k_2(super.getContext(), this);
            contextAvailable = DateFormatter.isAvailable(super.getContext());
        }
    }

    // Injects the fragment's dependencies only once.
    public final void injectFragment() {
        if (injected) return;
        // The flag is set before the work, so if anything below throws, the fragment stays marked
        // as injected and injection is not retried.
        injected = true;
        Object generated = l();
        // Only a TasksFragment can use this base, because any other subclass fails this cast.
        TasksFragment fragment = (TasksFragment) this;
        ApplicationComponent component = (ApplicationComponent) generated;
        RepositoryComponent repository = component.repository;

        TasksDependencies dependencies = repository.tasksDependencies.get();
        PenaltyMapper penaltyMapper = new PenaltyMapper(dependencies, 7);
        Scheduler ui = repository.uiScheduler.get();
        Scheduler io = repository.ioScheduler.get();

        DomainMapper provideMultiAdapter = new DomainMapper(RepositoryComponent.provideMultiAdapter());
        StringProvider stringProvider = repository.stringProvider.get();
        fragment.tasksPresenter =
                new AttendanceObjectionPresenter(
                        penaltyMapper,
                        ui,
                        io,
                        provideMultiAdapter,
                        stringProvider);
        fragment.pagination = new PaginationScrollListener();

    }
}
