/*
 * Holds the repository, the two schedulers and the string provider. The work-time error handlers
 * and observers read the view and strings through it.
 */
package app.worktime.ui

import app.base.BasePresenter
import android.os.Bundle
import app.errors.StringProvider
import app.render.MultiCallback as WorkTimeRepository
import io.reactivex.Scheduler

class WorkTimePresenter(
    val repository: WorkTimeRepository,
    val uiThread: Scheduler,
    val ioThread: Scheduler,
    val stringProvider: StringProvider
) : BasePresenter<Any>(2) {

    /**
     * Creation does no work, so nothing is read from the bundle.
     */
    override fun onCreate(bundle: Bundle?) {
    }
}
