package app.registration.web

import android.webkit.ValueCallback
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment
import io.intercom.android.sdk.helpcenter.articles.IntercomArticleActivity
import io.intercom.android.sdk.helpcenter.articles.`IntercomArticleActivity$onCreate$1$1$3$1$1$1$1`
import io.jalroren.ui.user.registrationwebview.RegistrationWebViewActivity

class ValueReceiver(val owner: Any, val kind: Int) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        when (kind) {
            0 -> {
                val activity = owner as RegistrationWebViewActivity
                activity.presenter.payload = value!!
                return
            }
            1 -> {
                ArticleFragment.w(owner as ArticleFragment, value)
                return
            }
            else -> {
                `IntercomArticleActivity$onCreate$1$1$3$1$1$1$1`.a(owner as IntercomArticleActivity, value)
                return
            }
        }
    }
}
