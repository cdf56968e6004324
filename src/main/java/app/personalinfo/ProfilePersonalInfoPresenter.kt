package app.personalinfo

import app.base.BasePresenter
import app.errors.StringProvider
import app.profile.mapper.BanksMapper
import app.profile.mapper.FavoriteJobsPointsMapper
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
) : BasePresenter<Any>(2) {
    /**
     * The injection's form (ActivityInjector 18): the five profile use cases of the screen (R8's
     * ProfileUseCase 5 and 10, UserUseCase 7 and 1, UserDataUseCase 1), then the ui thread and the
     * io thread; the screen sends its request through the first.
     */
    constructor(
        interactor: RankingTasksMapper,
        secondInteractor: RankingTasksMapper,
        userUseCase: FavoriteJobsPointsMapper,
        secondUserUseCase: FavoriteJobsPointsMapper,
        userDataUseCase: BanksMapper,
        observeScheduler: Scheduler,
        subscribeScheduler: Scheduler,
        stringProvider: StringProvider
    ) : this(interactor, subscribeScheduler, observeScheduler, stringProvider)
}
