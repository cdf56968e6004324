/*
 * Fragment base that builds a fresh presenter each time its view is created and binds the fragment
 * as that presenter's view. It starts the presenter with the fragment arguments and destroys it
 * when the fragment is destroyed.
 */
package app.ui3

import app.base.BasePresenter
import android.os.Bundle
import android.view.View

abstract class PresenterFragment<V, P: BasePresenter<*>> : JobListFragment()   {
    lateinit var basePresenter: BasePresenter<*>

    @Override
    override fun onDestroy() {
        super.onDestroy()
        if (::basePresenter.isInitialized) {
            basePresenter.destroy()
        }
    }

    @Override
    override final fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    @Override
    override final fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // A fragment's view can be created more than once, so the earlier presenter is destroyed
        // before it is replaced. setupViews runs first so the views exist when the presenter
        // starts.
        if (::basePresenter.isInitialized) {
            basePresenter.destroy()
        }
        basePresenter = createPresenter()
        @Suppress("UNCHECKED_CAST")
        (basePresenter as BasePresenter<Any>).view = this
        basePresenter.onCreate(getArguments())
    }

    abstract fun createPresenter(): BasePresenter<*>

    abstract fun setupViews()
}
