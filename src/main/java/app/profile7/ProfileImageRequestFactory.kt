/*
 * Keeps the profile API and its mapping helpers as fields supplied through the constructor, and
 * builds multipart image parts for upload. createImagePart wraps the file at path as a form field
 * named paramName, using the file's own name as the filename.
 */
package app.profile7

import okhttp3.RequestBody
import okhttp3.MultipartBody.Part
import okhttp3.MediaType.Companion.toMediaType
import app.profile.FavoriteJobMapper as TaggedAdapter
import app.measurement.BadgeConverterHolder
import app.measurement.EmployeeReviewConverterHolder
import app.measurement.ProfileDependency
import app.measurement.RankItemFactory
import app.render.MultiCallback
import app.text.NumberTextAttrListener
import app.profile7.ProfileMapperHolder
import java.io.File
import profileapi.ProfileApi
import app.profile.FavoriteJobMapper

class ProfileImageRequestFactory(
    val api: ProfileApi,
    val firebaseMessaging: ProfileMapperHolder,
    val remoteConfig: TaggedAdapter,
    packageInfo: ProfileDependency,
    val sharedPreferences: NumberTextAttrListener,
    val badgeConverterHolder: BadgeConverterHolder,
    val multiCallback: MultiCallback,
    profileDependency: ProfileDependency,
    val ioDispatcher: RankItemFactory,
    val userRepository: EmployeeReviewConverterHolder
) {
    /** Maps the favourite jobs of the profile and of the favourite-jobs list. */
    val favoriteJobMapper = FavoriteJobMapper()

    companion object {
        @JvmStatic
        fun createImagePart(
            path: String,
            paramName: String
        ): Part {
            val file = File(path)
            // The media type is always image/jpeg, whatever the file's extension.
            val mediaType = "image/jpeg".toMediaType()
            // The file is not opened here, so a missing or unreadable file only fails when OkHttp
            // writes the body.
            val requestBody = RequestBody.create(mediaType, file)
            return Part.createFormData(paramName, file.name, requestBody)
        }
    }
}
