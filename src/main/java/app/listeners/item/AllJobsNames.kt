package app.listeners.item

import app.hiring.model.FavoriteJob
import app.inject.ProfilePresenter
import app.profile.FavoriteJobMapper
import app.profile.mapper.BanksMapper
import io.jalroren.base.model.profile.FavoriteJobView
import io.jalroren.ui.profile.ProfileActivity

/*
 * Members of the all-jobs picker (AllJobsFragment, whose presenter is the merged ProfilePresenter in
 * its all-jobs mode 3) under the names the picker's listeners and callbacks use.
 */

/** The list adapter of the picker (the fragment keeps it as adapter). */
internal var AllJobsFragment.allJobsAdapter: AllJobsAdapter
    get() = adapter!!
    set(value) {
        adapter = value
    }

/** The ids chosen before the picker opened (the fragment keeps them as favoriteJobIds). */
internal val AllJobsFragment.selectedJobs: List<Int>
    get() = favoriteJobIds

/** Mode 3's profile use case (the presenter keeps it as model). */
internal val ProfilePresenter.repository: Any?
    get() = model

/** The scheduler the requests run on (ioScheduler). */
internal val ProfilePresenter.subscribeScheduler: io.reactivex.Scheduler
    get() = ioScheduler

/** The scheduler the results arrive on (uiScheduler). */
internal val ProfilePresenter.observeScheduler: io.reactivex.Scheduler
    get() = uiScheduler

/** The profile data source of a profile use case. */
internal val BanksMapper.remoteSource
    get() = repository

/** A job category to its row. */
internal fun FavoriteJobMapper.map(job: FavoriteJob): FavoriteJobView = toView(job)

/** Leaves the picker: the profile screen's back handling. */
internal fun ProfileActivity.navigateBack() = popBackStackOrFinish()
