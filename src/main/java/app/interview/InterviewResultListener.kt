/*
 * Receives results for InterviewActivity, with kind choosing the role. Kind 0 takes a permission
 * grant as a Boolean and either opens the document picker for video types or shows a toast. Any
 * other kind takes the picked Uri, reads its display name and MIME type, asks the server for an
 * upload with those details, and loads the video into the activity's player. A null Uri only shows
 * a toast.
 */
package app.interview

import app.hiring.model.UploadInterviewBody
import app.core.ActionLambda
import io.jalroren.ui.profile.interview.InterviewActivity
import io.jalroren.network.SingleRequestSubscriber
import com.potyvideo.library.AndExoPlayerView
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import android.widget.Toast
import results.ResultCallback

class InterviewResultListener(val activity: InterviewActivity, val kind: Int) : ResultCallback {


    override fun onResult(value: kotlin.Any?) {
        when (kind) {

            0 -> {
                val result = value as Boolean
                if (result) {

                    activity.documentPickerLauncher.launch("video/*")

                } else {
                    Toast.makeText(activity, "Permission denied!", Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                val uri = value as Uri?
                if (uri != null) {
                    val contentResolver = activity.getContentResolver()

                    val query = contentResolver.query(
                        uri,
                         null, null, null, null
                    )

                    // Stays "Unknown" if the query returns null, the cursor is empty, or it has no
                    // DISPLAY_NAME column.
                    var fileName = "Unknown"
                    if (query != null) {
                        // use closes the cursor even if reading throws.
                        query.use({ cursor ->
                            if (cursor.moveToFirst()) {
                                val columnIndexName = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                if (columnIndexName != -1) {
                                    fileName = cursor.getString(columnIndexName)
                                }
                            }
                        })
                    }

                    val contentType = activity.getContentResolver().getType(uri)
                    // A MIME type of "video/mp4" yields the extension "mp4"; a missing type, or
                    // one MimeTypeMap does not know, gives "Unknown".
                    val extension = (if (contentType == null) null else MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)) ?: "Unknown"
                    // The type is queried a second time for the body's content type, again with
                    // "Unknown" as the fallback.
                    val contentType1 = activity.getContentResolver().getType(uri) ?: "Unknown"

                    val presenter = activity.presenter
                    val bodyUpload = UploadInterviewBody(fileName, extension, contentType1)
                    val repository = presenter.videoRepository.remoteSource
                    // The request runs on the presenter's IO scheduler and reports on its UI
                    // scheduler. ActionLambda kind 2 gets the presenter, activity, body and Uri,
                    // and InterviewCallbacks kinds 9 to 12 handle AppExceptions, RequestException,
                    // progress and the Disposable.
                    repository.api.requestUpload(bodyUpload)
                        .subscribeOn(presenter.ioScheduler)
                        .observeOn(presenter.uiScheduler)
                        .subscribe(SingleRequestSubscriber(
                            ActionLambda(presenter, activity, bodyUpload, uri, 2),
                            InterviewCallbacks(presenter, 9),
                            InterviewCallbacks(presenter, 10),
                            InterviewCallbacks(presenter, 11),
                            InterviewCallbacks(presenter, 12)
                        ))

                    val path = uri.path

                    val videoView = activity.binding.videoView
                    // The player source is set at once from the Uri string, without waiting for
                    // the upload request.
                    videoView.setSource(uri.toString())
                } else {
                    Toast.makeText(activity, "No video selected!", Toast.LENGTH_SHORT).show()
                }
            }

        }


    }


}
