/*
 * Builds and sends a signed multipart upload of a picked video. Mode 2 takes the upload parameters
 * as its argument and copies their signing fields into the captured form. It then copies the
 * captured content Uri into a temporary cache file and posts every part to the parameters' url
 * through the presenter's use case repository. The captures must be, in order, the presenter, a
 * Context, the form and the Uri. The request runs on the presenter's io scheduler, and its result
 * goes to five presenter-bound callbacks on the ui scheduler; the first of these carries the
 * parameters' reference.
 */
package app.core

import android.content.Context
import android.net.Uri
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.lambda.DispatchingLambda as IndexedAction
import app.hiring.model.UploadInterviewBody as UploadForm
import app.hiring.model.UploadInterviewRequest as UploadParams
import app.interview.InterviewCallbacks as PresenterAction
import app.interview.InterviewPresenter as VideoUploadPresenter
import io.jalroren.network.CompletableRequestSubscriber
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.jvm.internal.Lambda

/**
 * Arity 1 matches the single invoke argument. The captures are untyped and only cast inside
 * invoke, so a wrong capture order fails with ClassCastException at call time, not at
 * construction.
 */
class ActionLambda(val firstCapture: Any?,
	val secondCapture: Any?,
	val thirdCapture: Any?,
	val fourthCapture: Any?,
	val mode: Int,
) : Lambda<Any?>(1),
	(Any?) -> Any? {

	override fun invoke(p1: Any?): Any? {
		return when (mode) {
			2 -> {
				val params = p1 as UploadParams
				val url = params.url
				val reference = params.reference
				val presenter = firstCapture as VideoUploadPresenter
				val date = params.fields.date
				val form = thirdCapture as UploadForm
				// The captured form is changed in place, and the parts built below read their
				// values back from it, so these assignments must come before the part building.
				form.date = date
				form.signature = params.fields.signature
				form.policy = params.fields.policy
				form.algorithm = params.fields.algorithm
				form.key = params.fields.key
				form.credential = params.fields.credential
				form.contentType = params.fields.contentType

				// Copy the picked video into a temporary file in the cache directory
				val context = secondCapture as Context
				val uri = fourthCapture as Uri
				var file: File? = null
				try {
					// A null suffix gives the temp file the default ".tmp" suffix, and the file is
					// created under the app's cache directory.
					file = File.createTempFile("temp_video_file", null, context.cacheDir)
					val stream: InputStream? = context.contentResolver.openInputStream(uri)
					if (stream != null) {
						stream.use {
							FileOutputStream(file).use { outputStream ->
								val buffer = ByteArray(1024)
								// Copies up to 1024 bytes per pass until read returns -1; writing
								// only read bytes means a final chunk of, say, 300 bytes writes
								// exactly 300.
								while (true) {
									val read = stream.read(buffer)
									if (read == -1) {
										break
									}
									outputStream.write(buffer, 0, read)
								}
							}
						}
					} else {
						file = null
					}
				} catch (e: Exception) {
					// Any failure while creating the file or copying leaves form.file null, so the
					// upload still goes out, just without a file part.
					e.printStackTrace()
					file = null
				}
				form.file = file

				val uploadUseCase = presenter.uploadUseCase
				val repository = uploadUseCase.repository
				var filePart: MultipartBody.Part? = null
				val uploadFile = form.file
				if (uploadFile != null) {
					// The file part is built only when a copied file exists; a null mimeType
					// yields a null media type for the body.
					filePart = MultipartBody.Part.createFormData("file", form.fileName, uploadFile.asRequestBody(form.mimeType?.toMediaTypeOrNull()))
				}
				// A missing signing field is sent as an empty string rather than dropped, so all
				// seven text parts are always present whatever the form holds.
				val keyPart = MultipartBody.Part.createFormData("key", form.key ?: "")
				val algorithmPart = MultipartBody.Part.createFormData("x-amz-algorithm", form.algorithm ?: "")
				val credentialPart = MultipartBody.Part.createFormData("x-amz-credential", form.credential ?: "")
				val datePart = MultipartBody.Part.createFormData("x-amz-date", form.date ?: "")
				val policyPart = MultipartBody.Part.createFormData("policy", form.policy ?: "")
				val signaturePart = MultipartBody.Part.createFormData("x-amz-signature", form.signature ?: "")
				val contentTypePart = MultipartBody.Part.createFormData("Content-Type", form.contentType ?: "")
				repository.api.uploadToUrl(url, keyPart, algorithmPart, credentialPart, datePart, policyPart,
					signaturePart, contentTypePart, filePart)
					.subscribeOn(presenter.ioThread).observeOn(presenter.uiThread)
					.subscribe(CompletableRequestSubscriber(IndexedAction(11, presenter, reference), PresenterAction(presenter, 13),
						PresenterAction(presenter, 14), PresenterAction(presenter, 15), PresenterAction(presenter, 16)))
				// Mode 2 always yields Unit, because the result is delivered through the
				// subscriber callbacks, not returned.
				Unit
			}
			else -> throw IllegalArgumentException("mode $mode")
		}
	}
}
