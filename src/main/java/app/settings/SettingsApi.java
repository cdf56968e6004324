/*
 * Retrofit interface for the settings endpoints, returning RxJava Completable or Single results.
 * Updates are sent as form-encoded PUT bodies, and reads are GET requests. The page type is
 * substituted into the path of the static pages request.
 */
package app.settings;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import io.reactivex.Completable;
import io.reactivex.Single;

import io.jalroren.data.features.setting.model.SettingDataResponse;
import io.jalroren.data.features.setting.model.StaticPagesResponse;

public interface SettingsApi {
    @FormUrlEncoded
    @PUT("settings/availability")
    Completable updateAvailability(@Field("status") int availabilityStatus, @Field("date") String dateString);

    @FormUrlEncoded
    @PUT("settings/language")
    Single<String> updateLanguage(@Field("lang") String lang);

    @GET("settings")
    Single<SettingDataResponse> getSettings();

    @FormUrlEncoded
    @PUT("settings/notification")
    Completable updateNotification(@Field("enable") boolean notificationEnabledValue);

    @GET("page/{PageType}")
    Single<StaticPagesResponse> fetchStaticPages(@Path("PageType") String pageTypeValue);
}
