/*
 * Receives the two activity results of the profile image screen: for id 0 a gallery pick result,
 * for any other id a permission grant map. A full grant launches the image picker. Its result
 * comes back through id 0, which resolves the picked content URI to a file path, stores that path
 * on the presenter for the later upload, and previews the image cropped to a circle.
 */
package app.profile2

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import com.squareup.picasso.Picasso
import app.image2.CropCircleTransformation
import app.registration2.RegistrationInfoPresenter
import results.ResultCallback
import io.jalroren.R
import io.jalroren.ui.profile.profile_image.ProfileImageActivity

class ProfileImageResultCallback(@JvmField val `$this`: ProfileImageActivity, @JvmField val `$id`: Int) : ResultCallback {

    override fun onResult(o: Any?) {
        val activity = `$this`
        when (`$id`) {
            0 -> {
                val result = o as ActivityResult
                val i = ProfileImageActivity.DEFAULT_VALUE
                val presenter = activity.presenter
                val intent = result.data
                // A result without an intent or a data URI is ignored.
                if (intent != null) {
                    val uri: Uri? = intent.data
                    if (uri != null) {
                        val view = presenter.mView as ProfileImageActivity?
                        if (view != null) {
                            val profileImageActivity: ProfileImageActivity = view
                            val imagePresenter: RegistrationInfoPresenter = profileImageActivity.presenter
                            // Queries the MediaStore _data column for a filesystem path; the path
                            // stays empty when the cursor is null or has no rows.
                            val cursor = profileImageActivity.contentResolver.query(uri, arrayOf("_data"), null, null, null)
                            var string = ""
                            if (cursor != null) {
                                try {
                                    val columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data")
                                    if (cursor.moveToFirst()) {
                                        string = cursor.getString(columnIndexOrThrow)
                                    }
                                } finally {
                                    // Closing in finally releases the cursor even if the column
                                    // lookup throws.
                                    cursor.close()
                                }
                            }
                            // An empty path is stored as is, which later makes the upload click a
                            // no-op.
                            imagePresenter.imagePath = string
                            // Duration 0 is Toast.LENGTH_SHORT; the toast and the preview appear
                            // even when no path was found.
                            Toast.makeText(profileImageActivity, profileImageActivity.resources.getString(R.string.image_selection_success), 0).show()
                            Picasso.get().load(uri).apply {
                                transform(CropCircleTransformation())
                            }.into(profileImageActivity.binding!!.imageView as ImageView)
                        }
                    }
                }
            }
            else -> {
                val result = o as Map<*, *>
                val i = ProfileImageActivity.DEFAULT_VALUE
                // The picker opens only when every requested permission was granted.
                var allGranted = true
                // An empty map leaves allGranted true, so the picker still launches; with
                // {READ_MEDIA_IMAGES=false} the loop stops at the first false and nothing opens.
                if (!result.isEmpty()) {
                    val iterator = result.entries.iterator()
                    while (true) {
                        if (!iterator.hasNext()) {
                            break
                        } else if (!(iterator.next().value as Boolean)) {
                            allGranted = false
                            break
                        }
                    }
                }
                if (allGranted) {
                    activity.pickImageLauncher.launch(Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
                }
            }
        }
    }
}
