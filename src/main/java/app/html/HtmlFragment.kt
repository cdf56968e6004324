/*
 * A fragment and its view binding for one titled HTML section. The fragment inflates
 * fragment_html, wraps it in FragmentHtmlBinding, and holds the binding only between onCreateView
 * and onDestroyView; the presenter it creates fills the title and web view.
 */
package app.html

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import app.base.BasePresenter
import app.jobs.JobDetailsBinder
import app.ui3.PresenterFragment
import io.jalroren.R

/**
 * A titled HTML section of the task details screen (description, instructions). Its presenter,
 * JobDetailsBinder kind 1, puts HtmlTitle and HtmlData from the arguments into the views.
 */
class HtmlFragment : PresenterFragment<HtmlFragment, JobDetailsBinder>() {
    /**
     * This is null outside the view's lifetime, and readers must check it, since it is cleared
     * when the view is destroyed.
     */
    var binding: FragmentHtmlBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_html, container, false)
        binding = FragmentHtmlBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view tree while it stays alive, for
        // example on the back stack.
        binding = null
    }

    override fun createPresenter(): BasePresenter<*> = JobDetailsBinder(1)

    override fun setupViews() {}
}

/** Binding of the layout fragment_html. */
class FragmentHtmlBinding(
    private val rootView: View,
    @JvmField val titleTextView: AppCompatTextView,
    @JvmField val webView: WebView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View): FragmentHtmlBinding {
            // id tracks the view being looked up, so the throw names the first missing one: the
            // title, or else the web view.
            var id = R.id.title_text_view
            val titleTextView = view.findViewById<AppCompatTextView>(id)
            if (titleTextView != null) {
                id = R.id.web_view
                val webView = view.findViewById<WebView>(id)
                if (webView != null) {
                    return FragmentHtmlBinding(view, titleTextView, webView)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
