/*
 * Activity base that owns one presenter. The presenter is created and bound to this activity as
 * its view in onCreate, started with the intent extras in onPostCreate, and destroyed in
 * onDestroy.
 */
package app.ui3

import app.base.BasePresenter
import android.os.Bundle

abstract class PresenterActivity<P : BasePresenter<*>> : BaseActivity()  {
    lateinit var basePresenter: BasePresenter<*>

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        basePresenter = createPresenter()
        @Suppress("UNCHECKED_CAST")
        (basePresenter as BasePresenter<Any>).view = this
    }

    @Override
    override final fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // This runs after the subclass's onCreate has finished, so views built there exist when
        // the presenter starts. The extras may be null.
        basePresenter.onCreate(intent?.extras)
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        basePresenter.destroy()
    }

    @Override
    override final fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Throws if the presenter was never created
        basePresenter
    }

    open fun createPresenter(): BasePresenter<*> = getPresenter()

    @Suppress("UNCHECKED_CAST")
    open fun getPresenter(): P = basePresenter as P
}
