package app.worktime.ui

import app.base.BasePresenter
import android.os.Bundle
import app.errors.StringProvider
import data.WorkTimeRepository
import scheduling.Scheduler

/**
 * Its view and stringProvider are read by WorkTimeErrorHandler to show errors.
 */
internal class WorkTimePresenter(
    val repository: WorkTimeRepository,
    val uiThread: Scheduler,
    val ioThread: Scheduler,
    val stringProvider: StringProvider
) : BasePresenter<Any>(2) {

    override fun onCreate(bundle: Bundle?) {
    }
}
