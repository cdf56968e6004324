package app.ui3

import android.os.Bundle
import app.base.BasePresenter

abstract class PresenterActivity<P : BasePresenter<Any>> : BaseActivity()  {
    lateinit var basePresenter: P

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created after super.onCreate and before any other callback uses it.
        basePresenter = createPresenter()
        basePresenter.view = this
    }

    @Override
    override final fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate and onStart, so subclasses have finished setting up their views
        // first.
        basePresenter.initialize(intent?.extras)
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        // Destroyed after the activity's own teardown.
        basePresenter.destroy()
    }

    @Override
    override final fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Throws if the presenter was never created
        basePresenter
    }

    abstract fun createPresenter(): P
}
