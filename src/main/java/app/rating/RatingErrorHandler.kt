/*
 * Shows an error dialog on the rating comments screen when submitting a rating fails, with the
 * type deciding how the exception is read. The presenter's view is cast to
 * TaskRatingCommentsFragment, and if it is null no dialog is shown.
 */
package app.rating

import app.giftcard.ScreenPresenter
import app.errors.StringProvider
import app.ui3.JobListFragment as BaseDialogFragment
import io.jalroren.R
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException

// type 0 handles AppExceptions, any other type handles RequestException
class RatingErrorHandler(private var type:Int, private var presenter: ScreenPresenter) :Function1<Any, Unit>  {
    override fun invoke(p1: Any) {
      when(type){
          0->{
              // Precondition: with type 0 the argument must be an AppExceptions or the cast
              // throws; its own message wins and the StringProvider lookup is only a fallback.
              val error = p1 as AppExceptions
              val fragment = presenter.view as TaskRatingCommentsFragment?
              if(null!=fragment){
                  val message = error.message ?: ErrorHandler.getErrorMessage(error, presenter.provider as StringProvider)
                  val title = fragment.resources.getString(R.string.error)
                  BaseDialogFragment.showErrorDialog(fragment, title
                      , message, null)
              }
          }
          else->{
              val error = p1 as RequestException
              val fragment = presenter.view as TaskRatingCommentsFragment?
              if(null!=fragment){
                  // Request failures always get their text from ErrorHandler, never from the
                  // exception message.
                  val message = ErrorHandler.getErrorMessage(error, presenter.provider as StringProvider)
                  val title = fragment.resources.getString(R.string.error)
                  BaseDialogFragment.showErrorDialog(fragment, title
                      , message, null)
              }
          }
      }
    }
}
