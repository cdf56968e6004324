package bindings

import app.hiring.model.Rank
import app.model.RankView

/**
 * The ranking screen's row mapper, held by the ranking presenter (app.inject.ProfilePresenter mode
 * 4, in its secondary slot): one rank of the month to its list row.
 */
class SummaryHelper {
    fun toView(rank: Rank): RankView = RankView(rank.id, rank.noOfHours, rank.totalSalary, rank.order)
}
