package results

/**
 * An activity-result handler whose branches take the result as Any? (the interview and profile image
 * screens register one class for launchers of different result types). The screens register
 * onResult as each launcher's ActivityResultCallback.
 */
interface ResultCallback {
    fun onResult(value: Any?)
}
