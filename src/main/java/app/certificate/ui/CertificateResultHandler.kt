/*
 * Receives activity results for CertificateInfoActivity, switched by action code. Code 0 handles a
 * picked gallery image: it resolves the content URI to a file path and stores it as the
 * presenter's imageFile. It then reveals the image and loads it with Picasso. Any other code
 * handles a permission result and, if nothing was denied, opens the gallery picker through the
 * activity's imagePicker launcher.
 */
package app.certificate.ui

import android.content.Intent
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatImageView
import com.squareup.picasso.Picasso
import app.image2.CropCircleTransformation as ImageLoadCallback
import androidx.activity.result.ActivityResultCallback
import io.jalroren.R
import io.jalroren.ui.profile.certificate.CertificateInfoActivity
import java.io.File

class CertificateResultHandler(
    private val activity: CertificateInfoActivity,
    private val action: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(value: Any?) {
        when (action) {
            0 -> {
                val result = value as ActivityResult
                // A result without a data URI is ignored; otherwise the hint toast is shown even
                // if no file path is found afterwards.
                result.data?.data?.let { uri ->
                    Toast.makeText(activity, activity.resources.getString(R.string.certificate_hint), Toast.LENGTH_SHORT).show()

                    val presenter = activity.presenter
                    // The DATA column gives a filesystem path, which the presenter keeps as a File
                    // for the multipart image part.
                    val projection = arrayOf(MediaStore.Images.Media.DATA)
                    var path = ""
                    // query may return null, leaving path empty; the finally block closes the
                    // cursor even if getColumnIndexOrThrow throws.
                    activity.contentResolver.query(uri, projection, null, null, null)?.apply {
                        try {
                            val columnIndex = getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                            if (moveToFirst()) {
                                path = getString(columnIndex) ?: ""
                            }
                        } finally {
                            close()
                        }
                    }
                    // Without a path nothing is stored or shown, so any earlier image choice stays
                    // in place.
                    if (path.isEmpty()) return@let
                    presenter.imageFile = File(path)
                    activity.updateImageVisibility(true)
                    // Picasso loads from the URI, not the path, and applies ImageLoadCallback
                    // before placing the result in the image view.
                    val request = Picasso.get().load(uri)
                    request.transform(ImageLoadCallback())
                    request.into(activity.binding!!.image as AppCompatImageView)
                }
            }
            else -> {
                // Opens the gallery only when every requested permission was granted
                val permissions = value as Map<String, Boolean>
                permissions.forEach {
                    // forEach is inline, so this return leaves onActivityResult itself; e.g.
                    // {READ_MEDIA_IMAGES=false} opens nothing, while an empty map opens the
                    // picker.
                    if (!it.value) return
                }
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                activity.imagePicker.launch(intent)
            }
        }
    }
}
