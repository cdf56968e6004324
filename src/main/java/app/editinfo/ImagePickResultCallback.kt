/*
 * Handles both activity results of the edit screen, chosen by param: mode 1 gets the permission
 * grant map and mode 0 gets the picked image. Mode 1 opens the image picker, whose result returns
 * to mode 0. Mode 0 resolves a file path for the picked URI and stores it on the fragment's
 * presenter. It then switches the layout to show the image and loads it with Picasso through
 * CropCircleTransformation. T is cast unchecked, so each instance must be registered with the
 * contract that matches its mode.
 */
package app.editinfo

import com.squareup.picasso.Picasso
import android.content.Intent
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.image2.CropCircleTransformation as ImageLoadCallback
import io.jalroren.R

class ImagePickResultCallback<T>(
    private val presenter: EditPersonalInfoFragment,
    private val param: Int
) : ActivityResultCallback<T> {

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(data: T) {
        when (param) {
            0 -> {
                val result = data as ActivityResult
                val profilePresenter = EditInfoPresenter(presenter.presenter)
                // When the result carries no URI, for example after the user backs out of the
                // picker, nothing else runs.
                val uri = result.data?.data ?: return
                profilePresenter.view?.let {
                    val viewPresenter = it.presenter
                    val context = it.requireActivity()
                    // Look up the file path of the picked image in the media store
                    val cursor = context.contentResolver.query(uri, arrayOf("_data"), null, null, null)
                    val path: String
                    // The path stays empty when the cursor is null, has no rows, or holds a null
                    // value. The finally closes the cursor even if getColumnIndexOrThrow throws.
                    if (cursor != null) {
                        path = try {
                            val columnIndex = cursor.getColumnIndexOrThrow("_data")
                            if (cursor.moveToFirst()) cursor.getString(columnIndex) ?: "" else ""
                        } finally {
                            cursor.close()
                        }
                    } else {
                        path = ""
                    }
                    viewPresenter.uri = path
                    Toast.makeText(
                        it.requireActivity(),
                        it.resources.getString(R.string.image_error),
                        Toast.LENGTH_SHORT
                    ).show()
                    it.updateImageVisibility(isVisible = true)
                    Picasso
                        .get()
                        .load(uri)
                        .transform(ImageLoadCallback())
                        .into(it.binding!!.nationalIdImage)
                }
            }
            else -> {
                // all is true for an empty map, so a result with no entries still opens the
                // picker.
                val allAreGranted = (data as Map<String, Boolean>).all { it.value }
                if (allAreGranted) {
                    // ACTION_PICK on the external images collection; its result comes back to mode
                    // 0 through imagePickLauncher.
                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    presenter.imagePickLauncher.launch(intent)
                }
            }
        }
    }
}
