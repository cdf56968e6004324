package app.profile7

import ad.H_2
import ad.y_2
import ad.z_2
import app.lists.ListUtils
import app.mapping.TaggedAdapter
import app.measurement.BadgeConverterHolder
import app.measurement.EmployeeReviewConverterHolder
import app.measurement.ProfileDependency
import app.measurement.RankItemFactory
import app.render.MultiCallback
import app.text.NumberTextAttrListener
import com.google.firebase.messaging.n_2
import java.io.File
import java.util.regex.Pattern
import profileapi.ProfileApi

class ProfileImageRequestFactory(
    val profileApi: ProfileApi,
    val firebaseMessaging: n_2,
    val remoteConfig: TaggedAdapter,
    packageInfo: ProfileDependency,
    val sharedPreferences: NumberTextAttrListener,
    val badgeConverterHolder: BadgeConverterHolder,
    val multiCallback: MultiCallback,
    profileDependency: ProfileDependency,
    val ioDispatcher: RankItemFactory,
    val userRepository: EmployeeReviewConverterHolder
) {
    companion object {
        @JvmStatic
        fun createImagePart(
            path: String,
            paramName: String
        ): z_2 {
            // Builds a multipart part named paramName, using the file's own name as the filename.
            // The media type is always image/jpeg, whatever the file holds. This does not check
            // that the path exists.
            val file = File(path)
            val pattern: Pattern = y_2.d
            val mediaType = ListUtils.toMediaType("image/jpeg")
            val requestBody = H_2.create(mediaType, file)
            return android.support.v4.media.session.b_2.X(paramName, file.name, requestBody)
        }
    }
}
