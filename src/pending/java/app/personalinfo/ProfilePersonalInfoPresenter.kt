package app.personalinfo

import app.base.BasePresenter
import app.errors.StringProvider
import app.profile.mapper.RankingTasksMapper
import io.reactivex.Scheduler

/**
 * The personal info screen's presenter: the screen sends its one request through [interactor] (the
 * profile data source's holder) on these schedulers, and the callbacks report to its view.
 */
class ProfilePersonalInfoPresenter(
    val interactor: RankingTasksMapper,
    val subscribeScheduler: Scheduler,
    val observeScheduler: Scheduler,
    val stringProvider: StringProvider
) : BasePresenter<Any>(2)
