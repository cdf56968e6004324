/*
 * Routes activity results back into LocationCheckFragment by kind. Kind 0, the location settings
 * screen, ignores the result and calls checkGps again. Any other kind treats the result as a map
 * from permission to granted flag and records the outcome on the presenter.
 */
package app.task.start

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class TaskResultCallback<T>(private val owner: LocationCheckFragment,private val kind: Int) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        when(kind){
            0->{
            result as ActivityResult
            owner.checkGps()
        }
            else->{
        result as Map<*,*>
        with(owner.startTaskPresenter) {
            // Handle Permission granted/rejected
            var permissionGranted = true
            result.entries.forEach {
                if (!(it.value as Boolean)) {
                    // If permission is not granted
                    permissionGranted = false
                    // return@forEach only moves on to the next entry, and permissionGranted stays
                    // false. An empty map leaves it true and leads to acceptJob.
                    return@forEach
                }
            }
            if (!permissionGranted) {

                permissionsGranted =false
            } else {
                // All request are permitted
                `permissionsGranted` = true
                acceptJob()
            }
        }
        }
        }
    }
}
