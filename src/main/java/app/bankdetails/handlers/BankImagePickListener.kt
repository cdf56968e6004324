/*
 * Receives two kinds of activity result for the bank-and-ID screen, chosen by branch. With branch
 * 0 it takes a picked image, stores its file path on the activity, shows a toast and loading
 * state, and loads the image into the image view. With any other branch it takes a permission
 * result map and opens the gallery picker when every permission was granted.
 */
package app.bankdetails.handlers

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.ActivityResult
import com.squareup.picasso.Picasso
import results.ResultListener as ResultCallback
import app.image2.ImageLoadCallback as ImageTransformation
import io.jalroren.ui.profile.bankdetails.BankAndNationalIDActivity

/**
 * 图片选择结果与权限申请结果共用的回调
 *   - branch=0 → 图片选择结果
 *   - 其他     → 权限申请结果（全部授予时打开图库）
 */
class BankImagePickListener(
    private val activity: BankAndNationalIDActivity,
    private val branch: Int
) : ResultCallback {
    override fun onResult(result: Any?) {
        if (branch != 0) {
            val permissions = result as Map<*, *>
            // all() is true for an empty map, so an empty permission result also opens the picker;
            // each value is cast to Boolean.
            val granted = permissions.entries.all { it.value as Boolean }
            if (granted) {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                activity.imagePickLauncher.launch(intent)
            }
            return
        }
        val result = result as ActivityResult
        result.data?.let { intent ->
            val selectedImageUri: Uri? = intent.data
            selectedImageUri?.let { uri ->
                Toast.makeText(activity, activity.resources.getString(2132017527), Toast.LENGTH_SHORT).show()

                val projection = arrayOf(MediaStore.Images.Media.DATA)
                // The file path is read from the DATA column of the first row only; use closes the
                // cursor, and a null cursor, an empty result or a null value leaves imagePath as
                // an empty string.
                val cursor = activity.contentResolver.query(uri, projection, null, null, null)
                var imagePath = ""

                cursor?.use {
                    val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    if (it.moveToFirst()) {
                        imagePath = it.getString(columnIndex) ?: ""
                    }
                }

                activity.imagePath = imagePath

                activity.showLoading(true)

                // Picasso loads from the content uri itself, not the stored path, so the preview
                // appears even when the path lookup returned an empty string.
                Picasso.get()
                    .load(uri)
                    .transform(ImageTransformation(0))
                    .into(activity.binding!!.imageView)
            }
        }
    }
}
