/*
 * Builds either a paged notifications response or a business profile from response entities, with
 * the type set at construction choosing which. Notifications are copied field by field. Favorite
 * jobs in a profile go through the tagged adapter of the profile mapper held in the shared
 * dependencies, so that object must be wired before apply runs.
 */
package app.tasks.mapper

import io.jalroren.data.features.tasks.model.response.BusinessProfileResponse
import io.jalroren.data.features.tasks.model.response.NotificationsResponseEntity
import mapping.Mapper
import models.BusinessProfile
import models.Notification as Notification2
import models.NotificationsResponse

class ProfileNotificationsMapper : Mapper {
    // 0 maps a business profile, any other value maps a notifications response.
    @JvmField
    val type: Int

    @JvmField
    val dependencies: TasksDependencies

    @Suppress("UNUSED_PARAMETER")
    constructor(dependencies: TasksDependencies, type: Int, unused: Boolean) {
        this.type = type
        this.dependencies = dependencies
    }

    constructor(dependencies: TasksDependencies, type: Int) {
        this.type = type
        this.dependencies = dependencies
    }

    override fun apply(it: Any): Any {
        // Any nonzero type, such as 1 or -1, takes the notifications branch; only exactly 0 yields
        // a profile.
        return if (type != 0) {
            it as NotificationsResponseEntity
            // The paging values hasNext, hasPrev, nextNum, prevNum, pages, perPage and total pass
            // through unchanged; only the list is rebuilt, as a mutable copy.
            NotificationsResponse(
                hasNext = it.hasNext,
                hasPrev = it.hasPrev,
                list = it.list.map {
                    Notification2(
                        id = it.id,
                        title = it.title,
                        content = it.content,
                        isSeen = it.isSeen,
                        icon = it.icon,
                        date = it.date,
                        type = it.type,
                        businessId = it.businessId,
                        jobId = it.jobId,
                    )
                }.toMutableList(),
                nextNum = it.nextNum,
                pages = it.pages,
                perPage = it.perPage,
                prevNum = it.prevNum,
                total = it.total,
            )
        } else {
            val responseEntity = (it as BusinessProfileResponse)
            BusinessProfile(
                branchesNames = responseEntity.branchesNames,
                description = responseEntity.description,
                displayTitle = responseEntity.displayTitle,
                email = responseEntity.email,
                businessImages = responseEntity.businessImages,
                coverImage = responseEntity.coverImage,
                favoriteJobs = responseEntity.favoriteJobs?.map {
                    // A null favoriteJobs stays null rather than becoming an empty list; each
                    // present entry is converted by the profile mapper's tagged adapter.
                    dependencies.profileMapper.taggedAdapter.toModel(
                        it
                    )
                },
                id = responseEntity.id,
                image = responseEntity.image,
                title = responseEntity.title,
                website = responseEntity.website,
            )
        }
    }
}
