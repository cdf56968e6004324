package staticpage

import android.text.Html
import app.errors.StringProvider
import app.giftcard.ScreenPresenter
import app.ui3.BaseActivity
import io.jalroren.R
import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.ErrorHandler
import io.jalroren.network.RequestException
import io.jalroren.ui.setting.staticpages.StaticPagesActivity

/**
 * Results of a static page request (ScreenPresenter.loadStaticPage): kind 0 takes the page's
 * details (the String that StaticPagesMapper yields) and shows them as the page text, 1 an
 * AppExceptions and 2 a RequestException, shown in the error dialog. Nothing is shown when the
 * screen is gone.
 */
class StaticPageCallback(val kind: Int, val presenter: ScreenPresenter) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val details = value as String
                val activity = presenter.view as StaticPagesActivity? ?: return
                activity.binding!!.txtContent.text = Html.fromHtml(details, Html.FROM_HTML_MODE_LEGACY)
            }
            1 -> {
                val error = value as AppExceptions
                val activity = presenter.view as StaticPagesActivity? ?: return
                val message = error.message ?: ErrorHandler.getErrorMessage(error, presenter.provider as StringProvider)
                BaseActivity.showDefaultDialog(activity, activity.getString(R.string.error), message)
            }
            else -> {
                val error = value as RequestException
                val activity = presenter.view as StaticPagesActivity? ?: return
                val message = ErrorHandler.getErrorMessage(error, presenter.provider as StringProvider)
                BaseActivity.showDefaultDialog(activity, activity.getString(R.string.error), message)
            }
        }
    }
}
