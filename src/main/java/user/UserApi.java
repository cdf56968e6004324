/*
 * Declares the Retrofit GET that returns the profile's required fields as a RequiredInfoEntity.
 */
package user;

import io.jalroren.data.features.profile.model.RequiredInfoEntity;
import io.reactivex.Single;
import retrofit2.http.GET;

/** The user's own account endpoints. */
public interface UserApi {
    @GET("profile/required_fields")
    Single<RequiredInfoEntity> getRequiredFields();
}
