// LEFT OUT OF THE BUILD (this tree is not compiled).
// Library-internal branches moved verbatim out of app.registration.web.ValueReceiver
// (src/main/java/app/registration/web/ValueReceiver.kt), which keeps the app's own kind 0 (the
// registration web view's JavaScript result, stored as the presenter's payload).
// Moved here: kinds 1 and 2, Intercom help-center internals that R8 merged into this class (the
// article fragment's and the article activity's JavaScript callbacks). Why they cannot compile:
// they call R8-renamed members of Intercom's internal classes (ArticleFragment.w, the synthetic
// IntercomArticleActivity$onCreate$... lambda's a), which no public API offers; the Intercom SDK
// is a stand-in here, and no app code creates kinds 1 or 2.
package app.registration.web

import android.webkit.ValueCallback
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment
import io.intercom.android.sdk.helpcenter.articles.IntercomArticleActivity
import io.intercom.android.sdk.helpcenter.articles.`IntercomArticleActivity$onCreate$1$1$3$1$1$1$1`

class ValueReceiver(val owner: Any, val kind: Int) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        when (kind) {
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
