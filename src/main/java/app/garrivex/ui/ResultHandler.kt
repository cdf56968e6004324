/*
 * Handles the upload's outcomes by keyEvent: 0 and 1 show an error dialog, and any other key sets
 * the progress bar's visibility from a Boolean. Each branch returns without action when the
 * presenter's view is null.
 */
package app.garrivex.ui

import android.widget.ProgressBar
import app.giftcard.ScreenPresenter
import app.errors.StringProvider
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import utils.ViewUtils

class ResultHandler(val keyEvent: Int, val presenter: ScreenPresenter) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {

when(keyEvent){
    0 -> {
        p1 as AppExceptions
        val app = presenter.view as GarriVexFragment?
            ?: return
        // Key 0 prefers the exception's own message and falls back to ErrorHandler only when that
        // message is null, whereas key 1 always uses ErrorHandler.
        val error =
            p1.message ?: ErrorHandler.getErrorMessage(p1, presenter.provider as StringProvider)
        val title = app.resources.getString(2132017400)

        app.showErrorDialog(title, error)
    }
1 -> {
    p1 as RequestException
    val app = presenter.view as GarriVexFragment?
        ?: return
    val error =
        ErrorHandler.getErrorMessage(p1, presenter.provider as StringProvider)
    val title = app.resources.getString(2132017400)

    app.showErrorDialog(title, error)
}
    else->{
        p1 as Boolean
        val app = presenter.view as GarriVexFragment?
            ?: return
        ViewUtils.setVisible(app.binding!!.progressBar as ProgressBar, p1)
    }

}

    }

}
