/*
 * Receives activity results for the ID card edit screen, with actionType picking the result kind.
 * For 0 it handles an image-pick result: it shows a toast, queries the picked Uri for the
 * MediaStore DATA column, shows the attachment area and has Picasso load the image into
 * idCardImage through the ImageLoadCallback(0) transform. For any other value the result is a
 * permission map, and the gallery picker opens only if every entry is granted.
 */
package app.idcard

import com.squareup.picasso.Picasso
import android.content.Intent
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.image2.ImageLoadCallback
import io.jalroren.R
import io.jalroren.ui.profile.id_card.AddEditIdCardInfoActivity

class IdCardActivityResultCallback(
    private val activity: AddEditIdCardInfoActivity,
    private val actionType: Int
) : ActivityResultCallback<Any> {
    override fun onActivityResult(representative: Any) {
        when (actionType) {
            0 -> {
                val result = representative as ActivityResult
                val extras: Intent? = result.data
                // A null result intent or null data Uri, as when the pick is cancelled, leaves the
                // screen unchanged.
                if (extras != null) {
                    val photo = extras.data
                    if (photo != null) {
                        Toast.makeText(
                                activity, activity.resources.getString(
                                    R.string.saved_offline_please_click_sync_to_save_the_data_in_server
                                ), Toast.LENGTH_SHORT
                            ).show()

                        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)

                        val cursor = photo.let {
                            activity.contentResolver.query(it, filePathColumn, null, null, null)
                        }

                        if (cursor != null) {
                            // use closes the cursor even if getColumnIndexOrThrow throws because
                            // the provider lacks the DATA column.
                            cursor.use {
                                val columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0])
                                if (cursor.moveToFirst()) cursor.getString(columnIndex)
                            }
                        }
                        activity.setAttachmentVisible(true)

                        // Picasso loads the image asynchronously, so it can appear after
                        // onActivityResult has returned.
                        Picasso.get().load(photo)
                            .transform(ImageLoadCallback(0))
                            .into(activity.binding!!.idCardImage)
                    }
                }
            }
            else -> {
                val resultMap = representative as Map<String, Boolean>
                // Only continue when every requested permission was granted
                for (isGranted in resultMap.entries) {
                    // A single denial stops here. An empty map never enters the loop, so the
                    // picker still opens.
                    if (!isGranted.value) {
                        return
                    }
                }
                activity.imagePickerLauncher.launch(
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                )
            }
        }
    }
}
