/*
 * Maps ranking and completed-tasks API responses to domain models, with the kind fixed at
 * construction choosing which response apply expects. Ranks are rebuilt field by field, while each
 * completed job is handed to the MultiAdapter found in the repository's multiCallback.
 */
package app.profile.mapper

import app.hiring.model.ProfileCompletedTasks
import app.hiring.model.Rank
import app.hiring.model.Ranking
import app.profile7.ProfileImageRequestFactory
import io.jalroren.data.features.profile.model.response.ProfileCompletedTasksResponse
import io.jalroren.data.features.profile.model.response.RankingResponse
import mapping.Mapper

class RankingTasksMapper : Mapper {

    /** Selects what [apply] maps: 11 maps a ranking, any other value maps completed tasks. */
    @JvmField
    val kind: Int

    @JvmField
    val repository: ProfileImageRequestFactory

    /** The profile data source, as the required-info form reads it. */
    val remoteDataSource: ProfileImageRequestFactory get() = repository

    @Suppress("UNUSED_PARAMETER")
    constructor(repository: ProfileImageRequestFactory, kind: Int, flag: Boolean) {
        this.kind = kind
        this.repository = repository
    }

    constructor(repository: ProfileImageRequestFactory, kind: Int) {
        this.kind = kind
        this.repository = repository
    }

    override fun apply(input: Any): Any {
        return when (kind) {
            11 -> {
                // Any other input type makes this cast throw ClassCastException; a null ranks list
                // stays null in the Ranking.
                val response = input as RankingResponse
                Ranking(
                    response.ranks?.map {
                        Rank(
                            it.id,
                            it.noOfHours,
                            it.totalSalary,
                            it.order
                        )
                    },
                    response.userRank,
                    response.daysRemains,
                    response.dateLabel,
                )
            }
            else -> {
                // A null jobs list stays null; otherwise the multiCallback target is cast to
                // MultiAdapter once per job, so a target of another type throws at the first job
                // but never for an empty or null list.
                val response = input as ProfileCompletedTasksResponse
                ProfileCompletedTasks(
                    response.jobCount,
                    response.isPaid,
                    response.dateLabel,
                    response.jobs?.map {
                        (repository.multiCallback.target as app.gateway.MultiAdapter).toDomain(it)
                    },
                    response.totalAmount,
                    response.monthlyIncome
                )
            }
        }
    }
}
