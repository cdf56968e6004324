/*
 * Declares the task and notification HTTP endpoints as a Retrofit interface, with RxJava return
 * types chosen per call: Observable or Single where a parsed body comes back and Completable where
 * success alone is reported. Ids go into @Path placeholders, form calls send their @Field values
 * url-encoded, and @Body objects are serialized by whatever converter the Retrofit instance is
 * built with.
 */
package app.tasks.api;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import io.jalroren.data.features.tasks.model.JobStatusEntity;
import io.jalroren.data.features.tasks.model.ReasonEntity;
import io.jalroren.data.features.tasks.model.request.AttendanceObjectionRequest;
import io.jalroren.data.features.tasks.model.request.BusinessRatingRequest;
import io.jalroren.data.features.tasks.model.request.ClosestAcceptedJobRequest;
import io.jalroren.data.features.tasks.model.request.ClosestNewJobsRequest;
import io.jalroren.data.features.tasks.model.request.NotificationsReadRequest;
import io.jalroren.data.features.tasks.model.request.TaskRequestEntity;
import io.jalroren.data.features.tasks.model.response.BusinessProfileResponse;
import io.jalroren.data.features.tasks.model.response.NotificationsResponseEntity;
import io.jalroren.data.features.tasks.model.response.PenaltyEntity;
import io.jalroren.data.features.tasks.model.response.ReasonsResponse;
import io.jalroren.data.features.tasks.model.response.TaskDetailsEntity;
import io.jalroren.data.features.tasks.model.response.TasksResponseEntity;

import java.util.HashMap;
import java.util.List;

public interface TaskApi {

    /**
     * The three POST jobs calls hit the same endpoint and differ only by request body type and by
     * returning an Observable or a Single.
     */
    @POST("jobs")
    Observable<TasksResponseEntity> getTasks(@Body TaskRequestEntity taskRequestEntity);

    @POST("jobs")
    Single<TasksResponseEntity> getClosestAcceptedJob(@Body ClosestAcceptedJobRequest closestAcceptedJobRequest);

    @POST("jobs")
    Single<TasksResponseEntity> getClosestNewJobs(@Body ClosestNewJobsRequest closestNewJobsRequest);

    @GET("job/{Id}")
    Single<TaskDetailsEntity> getTask(@Path("Id") int id);

    @FormUrlEncoded
    @POST("job/{Id}/extend")
    Completable extendTask(@Path("Id") int id, @Field("hours") int hours, @Field("minutes") int minutes);

    /**
     * Retrofit sends each array element as its own location_point form field, in array order.
     */
    @FormUrlEncoded
    @PUT("job/{Id}/start")
    Completable startJobWithLocation(@Path("Id") int id, @Field("location_point") String[] locationPoint);

    /**
     * requestOtp and beginJob send the same bodiless PUT, so the server receives identical
     * requests from both.
     */
    @PUT("job/{Id}/start")
    Completable requestOtp(@Path("Id") int id);

    @PUT("job/{Id}/start")
    Completable beginJob(@Path("Id") int id);

    /**
     * Each job id becomes a separate jobs field, and the two booleans are sent as their string
     * values.
     */
    @FormUrlEncoded
    @PUT("job/accept")
    Completable completeJobs(@Field("jobs") int[] jobs, @Field("is_accepted_contract") boolean acceptedContract, @Field("is_accepted_terms") boolean acceptedTerms);

    @GET("values/{type}")
    Single<List<ReasonEntity>> getReasonValues(@Path("type") String type);

    /**
     * The fixed query parameters stay in the path and Retrofit appends type after per_page, page
     * and minify.
     */
    @GET("values?per_page=100&page=1&minify=true")
    Observable<ReasonsResponse> getRatingReasons(@Query("type") String type);

    /**
     * RejectType is substituted as a path segment, so the caller's string picks the endpoint;
     * reasons goes out as repeated fields and otherReason as a single field.
     */
    @FormUrlEncoded
    @PUT("job/{Id}/{RejectType}")
    Completable rejectJob(@Path("Id") int id, @Path("RejectType") String rejectType, @Field("reasons") int[] reasons, @Field("other_reason") String otherReason);

    /**
     * Type likewise selects the endpoint, with the code sent as the confirmation_code form field.
     */
    @FormUrlEncoded
    @PUT("job/{Id}/{Type}")
    Completable verifyOtp(@Path("Id") int id, @Path("Type") String type, @Field("confirmation_code") int confirmationCode);

    @GET("employee_job/statuses?jobs_type=COMPLETED")
    Single<List<JobStatusEntity>> getJobStatuses();

    @GET("jobs/search")
    Observable<TasksResponseEntity> searchTasks(@Query("page") int page, @Query("per_page") int perPage, @Query("key") String key);

    @PUT("job/{Id}/apply")
    Completable applyForJob(@Path("Id") int id);

    @GET("job/business/{BusinessId}")
    Single<BusinessProfileResponse> getBusinessProfileInfo(@Path("BusinessId") int businessId);

    /**
     * The map is serialized as the request body by the configured converter, as is the map in
     * updateGpsStatus.
     */
    @PUT("profile/dynamic_location")
    Completable updateDynamicLocation(@Body HashMap<String, String> location);

    @PUT("profile/gps_status")
    Completable updateGpsStatus(@Body HashMap<String, Boolean> gpsStatus);

    @GET("job/{JobId}/penalty")
    Single<PenaltyEntity> getPenalty(@Path("JobId") int jobId);

    @GET("notifications")
    Observable<NotificationsResponseEntity> getNotifications(@Query("page") int page, @Query("per_page") int perPage, @Query("source") String source);

    @PUT("notifications/read")
    Completable markNotificationsRead(@Body NotificationsReadRequest notificationsReadRequest);

    @GET("notifications/unread_count")
    Single<Integer> getUnreadCount();

    @POST("job/attendance/{JobId}")
    Completable objectAttendance(@Path("JobId") int jobId, @Body AttendanceObjectionRequest attendanceObjectionRequest);

    @POST("business_review")
    Completable submitBusinessRating(@Body BusinessRatingRequest businessRatingRequest);

}
