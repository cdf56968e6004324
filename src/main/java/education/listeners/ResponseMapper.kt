/*
 * Converts one MyEducation into its view model through BundleUtils; EducationResultHandler mode 6
 * passes it to toPaginationView.
 */
package education.listeners

import app.hiring.model.MyEducation
import kotlin.Function1
import mappers.BundleUtils

object ResponseMapper : Function1<Any?, Any?> {
    override fun invoke(mapped: Any?): Any? {
        with(mapped as MyEducation) {
            return BundleUtils.toEducationView(this)
        }
    }
}
