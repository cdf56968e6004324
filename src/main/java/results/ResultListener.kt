package results

import androidx.activity.result.ActivityResultCallback

/**
 * An activity result callback that takes the result untyped (also named app.result.ResultCallback):
 * one listener class serves both a picker's ActivityResult and a permission request's map, told
 * apart by its own kind.
 */
interface ResultListener : ActivityResultCallback<Any?> {
    fun onResult(result: Any?)

    override fun onActivityResult(result: Any?) = onResult(result)
}
