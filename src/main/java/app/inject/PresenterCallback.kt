/*
 * Forwards one presenter result to the presenter's view, cast to FavJobsView, and does nothing
 * when that view is null. type selects how value is read: 0 and 3 show a job list, 1, 4 and 6 show
 * an error, and 2, 5 and every other type set the loading state.
 */
package app.inject

import app.hiring.model.FavJobEntity
import app.profile.pagination.PaginationAPI as PaginationModel
import app.errors.StringProvider
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
class PresenterCallback(val obj: ProfilePresenter, val type: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (type) {

            0 -> {

                // value must be of the type each branch casts to, or invoke throws
                // ClassCastException.
                val pagingModel = value as PaginationModel
                (obj.view as FavJobsView?)?.showFavJobs(pagingModel.list)
            }
            // ErrorHandler's text, built with the presenter's stringProvider, is shown only when
            // the exception has no message of its own.
            1 -> {
                val ex = value as AppExceptions
                (obj.view as FavJobsView?)?.showError(ex.message ?: ErrorHandler.getErrorMessage(ex, obj.stringProvider as StringProvider))
            }
            2 -> {
                val show = value as Boolean
                (obj.view as FavJobsView?)?.setLoading(show)
            }
            3 -> {
                val list = value as List<@JvmSuppressWildcards FavJobEntity>
                (obj.view as FavJobsView?)?.showFavJobs(list)
                val favJobsRequest = list.filter { it.isSelected }.map { it.id }
                ArrayList(favJobsRequest)
            }
            4->{
                val ex = value as RequestException
                (obj.view as FavJobsView?)?.showError(ex.message ?: ErrorHandler.getErrorMessage(ex, obj.stringProvider as StringProvider))
            }
            5->{
                val show = value as Boolean
                (obj.view as FavJobsView?)?.setLoading(show)
            }
            6->{
                val ex = value as RequestException
                (obj.view as FavJobsView?)?.showError(ex.message ?: ErrorHandler.getErrorMessage(ex, obj.stringProvider as StringProvider))
            }
            else -> {
                // Covers type 7, which EditFavJobsClickListener passes, and any larger value.
                val show = value as Boolean
                (obj.view as FavJobsView?)?.setLoading(show)
            }
        }
    }

}
