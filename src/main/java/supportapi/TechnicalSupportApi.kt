package supportapi

import io.jalroren.data.features.technicalsupport.model.UserProfileEntity
import io.reactivex.Single
import retrofit2.http.GET

/**
 * The technical-support service: the user's identity for the support chat (Intercom id, nickname,
 * mobile, email). The first commit names the interface and its one call but not its path; the
 * path here follows the model's feature name.
 */
interface TechnicalSupportApi {
    @GET("technical_support/user_profile")
    fun getUserProfile(): Single<UserProfileEntity>
}
