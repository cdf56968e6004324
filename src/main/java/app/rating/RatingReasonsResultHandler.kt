/*
 * Handles the result of loading rating reasons for TaskRatingDetailsFragment, either filling the
 * reasons grid or showing an error dialog. The presenter's view is cast to that fragment and its
 * state to JobCategoryMapper, and a null view turns every branch into a no-op. Errors follow the
 * same split as RatingErrorHandler but take their text from the presenter's stringProvider.
 */
package app.rating

import app.login.ScreenPresenter
import app.errors.StringProvider
import mappers.JobCategoryMapper
import app.ui3.JobListFragment as BaseDialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import io.jalroren.R
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import models.Reason

// type 0 shows the loaded reasons, type 1 handles AppExceptions, any other type handles RequestException
class RatingReasonsResultHandler(private var presenter: ScreenPresenter, private var type:Int) :Function1<Any, Unit>  {
    override fun invoke(p1: Any) {
  when(type){
      0->{
          val result = p1 as List<Reason>
          val fregment = presenter.view as TaskRatingDetailsFragment?
          fregment?.let {
              // Each Reason is mapped through the presenter's state before display; an empty list
              // leaves an empty grid.
              val reasons = result.map { reason -> (presenter.state as JobCategoryMapper).map(reason) }
              // A fresh adapter replaces any earlier one, so each successful load discards the
              // previously shown reasons rather than merging them.
              it.taskRatingReasonsAdapter = ReasonListAdapter()
              it.taskRatingReasonsAdapter.differ.submitList(reasons, null)
              it.binding!!.reasonsList.apply {
                  adapter = it.taskRatingReasonsAdapter
                  layoutManager = GridLayoutManager(it.activity, 2)
              }
          }
      }
      1->{
          val error = p1 as AppExceptions
          val fregment = presenter.view as TaskRatingDetailsFragment?
          fregment?.let {
              val message = error.message ?: ErrorHandler.getErrorMessage(error, presenter.stringProvider as StringProvider)
              val title = fregment.resources.getString(R.string.error)
              BaseDialogFragment.showErrorDialog(fregment, title
                  , message, null)
          }
      }
      else ->{
          val error = p1 as RequestException
          val fregment = presenter.view as TaskRatingDetailsFragment?
          fregment?.let {
              val message = ErrorHandler.getErrorMessage(error, presenter.stringProvider as StringProvider)
              val title = fregment.resources.getString(R.string.error)
              BaseDialogFragment.showErrorDialog(fregment, title
                  ,message, null)
          }
      }
  }
    }
}
