package app.settings;

import http.Field;
import http.FormUrlEncoded;
import http.GET;
import http.PUT;
import http.Path;

import rx.CompletableCall;
import rx.SingleObservable;

import io.jalroren.data.features.setting.model.SettingDataResponse;
import io.jalroren.data.features.setting.model.StaticPagesResponse;

public interface SettingsApi {
    /**
     * A form-encoded PUT. The date goes as a preformatted string next to the integer status.
     */
    @FormUrlEncoded
    @PUT("settings/availability")
    CompletableCall updateAvailability(@Field("status") int availabilityStatus, @Field("date") String dateString);

    @FormUrlEncoded
    @PUT("settings/language")
    SingleObservable<String> updateLanguage(@Field("lang") String lang);

    @GET("settings")
    SingleObservable<SettingDataResponse> getSettings();

    @FormUrlEncoded
    @PUT("settings/notification")
    CompletableCall updateNotification(@Field("enable") boolean notificationEnabledValue);

    /**
     * PageType is filled into the path, so pageTypeValue picks which static page is fetched.
     */
    @GET("page/{PageType}")
    SingleObservable<StaticPagesResponse> fetchStaticPages(@Path("PageType") String pageTypeValue);
}
