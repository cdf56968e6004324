/*
 * Receives the two activity results that GarriVexFragment starts. Key 1 handles the permission map
 * and launches the gallery picker when access is granted. Key 0 handles the picker's result: it
 * resolves the chosen image to a file path, shows the attached-image controls and loads a preview.
 */
package app.garrivex.ui

import android.content.Intent
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatImageView
import com.squareup.picasso.Picasso
import app.image2.ImageLoadCallback
import results.ResultListener

class ResultCallback(val fragment: GarriVexFragment, val keyEvent : Int) : ResultListener {
    override fun onResult(result: Any?) {
        when(keyEvent){
            0 ->{   // Gallery images are handled as content:// and needs to be converted to usual file paths
                result as ActivityResult

                // A cancelled pick, or an Intent without a URI, makes this chain null, so nothing
                // happens.
                result.data
                    ?.data
                    ?.let {
                        Toast.makeText(
                                fragment.requireActivity(),
                                fragment.resources.getString(2132017527),
                                Toast.LENGTH_SHORT
                        ).show()

                        // The content URI is queried for the DATA column; a null cursor, a missing
                        // column or an empty result all end as an empty string through the elvis
                        // operator.
                        fragment.selectedFilePath = (
                                fragment.requireActivity()
                                        .contentResolver
                                        .query(it, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                                        ?.use { cursor ->
                                            val column = cursor.getColumnIndex(
                                                    MediaStore.Images.Media.DATA
                                            )

                                            return@use cursor.run {
                                                if (column < 0 || !moveToFirst()) return@run null
                                                val value = getString(column)

                                                value
                                            }
                                        } ?: ""
                                )

                        // Shows the controls for an attached image
                        fragment.setUploadControlsVisible(true)

                        // Loads the selected picture into the preview
                        val request = Picasso.get()
                                .load(it)
                        // transform adds the step to this same request, so into below still
                        // applies it even though the return value is ignored.
                        request.transform(ImageLoadCallback(0))
                        request.into(fragment.binding!!.certificateImage as AppCompatImageView)

                    }
            }
            else->     // Map contains permission name as key and status as value
                kotlin.run {
                    (result as Map<*, *>)
                        .all { (_, status) ->
                            status as Boolean
                        }
                        .takeIf {
                            // takeIf turns a refusal into null, so the picker opens only when
                            // every permission is granted; an empty map also passes, because all()
                            // is true when there are no entries.
                            it
                        }
                        ?.let {
                            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

                            // Launches gallery image picking
                            fragment.pickImageLauncher.launch(intent)
                        }
                }
        }
    }


}
