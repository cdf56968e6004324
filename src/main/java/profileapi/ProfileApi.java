/*
 * Declares the profile service's HTTP endpoints for Retrofit, which builds the implementation and
 * resolves each relative path against the base URL of the Retrofit instance that creates it. Reads
 * return Single for one response, or Observable for paginated and list results. Writes return
 * Completable, which signals only success or an error and discards any body. Requests carry JSON
 * bodies, form fields or multipart parts depending on the annotation, and several GET paths hold
 * fixed query strings that are sent on every call.
 */
package profileapi;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import app.hiring.model.ProfileImage;
import app.hiring.model.UploadInterviewBody;
import app.hiring.model.UploadInterviewRequest;
import app.hiring.model.BankEntity;
import app.hiring.model.CertificateEntity;
import app.hiring.model.FavJobEntity;
import app.hiring.model.InterviewEntity;
import app.hiring.model.InterviewInstructions;
import app.hiring.model.Name;

import okhttp3.MultipartBody;

import io.jalroren.data.comman.PaginationAPIResponse;
import io.jalroren.data.features.profile.model.AreaEntity;
import io.jalroren.data.features.profile.model.CityEntity;
import io.jalroren.data.features.profile.model.ExperienceEntity;
import io.jalroren.data.features.profile.model.FavoriteJobEntity;
import io.jalroren.data.features.profile.model.IdCardInfoEntity;
import io.jalroren.data.features.profile.model.MyEducationEntity;
import io.jalroren.data.features.profile.model.MyPointsEntity;
import io.jalroren.data.features.profile.model.NationalityEntity;
import io.jalroren.data.features.profile.model.PersonalInfoEntity;
import io.jalroren.data.features.profile.model.RequiredInfoEntity;
import io.jalroren.data.features.profile.model.UniversityEntity;
import io.jalroren.data.features.profile.model.WarningEntity;
import io.jalroren.data.features.profile.model.request.BankRequest;
import io.jalroren.data.features.profile.model.request.ExperienceRequest;
import io.jalroren.data.features.profile.model.request.IDCardRequest;
import io.jalroren.data.features.profile.model.request.OTPRequest;
import io.jalroren.data.features.profile.model.request.StudyRequest;
import io.jalroren.data.features.profile.model.request.VideoURlRequest;
import io.jalroren.data.features.profile.model.response.BanksResponse;
import io.jalroren.data.features.profile.model.response.ProfileCompletedTasksResponse;
import io.jalroren.data.features.profile.model.response.ProfileResponse;
import io.jalroren.data.features.profile.model.response.ProfileStepsResponse;
import io.jalroren.data.features.profile.model.response.RankingResponse;

import java.util.List;

public interface ProfileApi {
    @GET("profile")
    Single<ProfileResponse> getProfile();

    @GET("profile/completion_stats")
    Single<ProfileStepsResponse> getCompletionStats();

    /**
     * Both values are primitives, so Retrofit always sends month and year and neither can be left
     * out.
     */
    @GET("profile/financial")
    Single<ProfileCompletedTasksResponse> getFinancialProfile(
            @Query("month") int month,
            @Query("year") int year
    );

    @GET("profile/user_image")
    Single<ProfileImage> getUserImage();

    @GET("profile/personal_info")
    Single<PersonalInfoEntity> getPersonalInfo();

    @GET("profile/required_fields")
    Single<RequiredInfoEntity> getRequiredFields();

    /**
     * Each MultipartBody.Part carries its own form name and headers, so the caller must build the
     * data and image parts with the names the server expects.
     */
    @Multipart
    @PUT("profile/required_fields")
    Completable updateRequiredFields(@Part MultipartBody.Part data,
                             @Part MultipartBody.Part image);

    @Multipart
    @PUT("profile/user_image")
    Completable updateUserImage(@Part MultipartBody.Part data);

    @Multipart
    @PUT("profile/health")
    Completable updateHealth(@Part MultipartBody.Part date,
                     @Part MultipartBody.Part image);

    /**
     * Retrofit sends an array field as one repeated jobs_categories entry per element, so {3, 5}
     * becomes jobs_categories=3&jobs_categories=5, and an empty array sends no entry.
     */
    @FormUrlEncoded
    @PUT("profile/preferred")
    Completable updatePreferredJobs(@Field("jobs_categories") int[] jobsIds);

    /**
     * Coordinates travel as strings, so their text format is whatever the caller produces.
     */
    @FormUrlEncoded
    @PUT("profile/location")
    Completable updateLocation(@Field("latitude") String latitude,
                       @Field("longitude") String longitude,
                       @Field("address") String address);

    /**
     * Five parts go in one request, written in the order of the parameters.
     */
    @Multipart
    @PUT("profile/bank-identity")
    Completable updateBankIdentity(@Part MultipartBody.Part nationalFile,
                           @Part MultipartBody.Part bankBookFile,
                           @Part MultipartBody.Part ibanLetterFile,
                           @Part MultipartBody.Part gosiCertificationFile,
                           @Part MultipartBody.Part dataPart);

    @GET("profile/banking")
    Single<BankEntity> getBankingInfo();

    /**
     * Same path as getBankingInfo, but the request object is serialized as the body by the
     * converter configured on Retrofit.
     */
    @PUT("profile/banking")
    Completable updateBanking(@Body BankRequest dataPart);

    /**
     * pageSize is a boxed Integer, and Retrofit leaves out a null query value, so passing null
     * drops per_page and lets the server choose the page size.
     */
    @GET("certificates")
    Observable<PaginationAPIResponse<CertificateEntity>> getCertificates(
            @Query("paginate") int paginate,
            @Query("page") int page,
            @Query("per_page") Integer pageSize);

    @GET("certificates/supported")
    Single<List<Name>> getSupportedCertificates(
    );

    @Multipart
    @POST("certificate")
    Completable uploadCertificate(
            @Part MultipartBody.Part imageFile,
            @Part MultipartBody.Part name,
            @Part MultipartBody.Part translatorName);

    /**
     * The id fills the path segment, so id 12 gives certificate/12, while the three parts form the
     * multipart body.
     */
    @Multipart
    @PUT("certificate/{id}")
    Completable updateCertificate(
            @Path("id") int id,
            @Part MultipartBody.Part imageFile,
            @Part MultipartBody.Part name,
            @Part MultipartBody.Part translatorName);

    @DELETE("certificate/{id}")
    Completable deleteCertificate(@Path("id") int id);

    /**
     * Same paging parameters as getCertificates, including the nullable per_page.
     */
    @GET("favorite_jobs")
    Observable<PaginationAPIResponse<FavJobEntity>> getFavoriteJobs(@Query("paginate") int paginate,
                                                             @Query("page") int page,
                                                             @Query("per_page") Integer pageSize);


    @GET("profile/ranking")
    Single<RankingResponse> getRanking(@Query("month") int month, @Query("year") int year);

    /**
     * The query string is fixed in the path, and the response is read as a plain list rather than
     * a pagination wrapper.
     */
    @GET("profile/points_log?paginate=0")
    Observable<List<MyPointsEntity>> getPointsLog();

    /**
     * Always sends only_selected=false and reads FavoriteJobEntity, whereas getPreferredJobs takes
     * the flag as an argument and reads FavJobEntity.
     */
    @GET("profile/preferred?only_selected=false")
    Single<List<FavoriteJobEntity>> getAllPreferredJobs();

    @GET("profile/preferred")
    Single<List<FavJobEntity>> getPreferredJobs(@Query("only_selected") boolean onlySelected);

    /**
     * Here paginate is a boolean and goes out as true or false, while getCertificates and
     * getFavoriteJobs send it as an int.
     */
    @GET("studies")
    Observable<PaginationAPIResponse<MyEducationEntity>> getStudies(
            @Query("paginate") boolean paginate,
            @Query("page") int page,
            @Query("per_page") int pageSize);

    @GET("experiences")
    Observable<PaginationAPIResponse<ExperienceEntity>> getExperiences(
            @Query("paginate") boolean paginate,
            @Query("page") int page,
            @Query("per_page") int pageSize);

    @GET("profile/id_card")
    Single<IdCardInfoEntity> getIdCard();

    @PUT("profile/id_card")
    Completable updateIdCard(@Body IDCardRequest request);

    @GET("universities")
    Observable<List<UniversityEntity>> getUniversities(@Query("paginate") int paginate);

    @GET("nationalities?paginate=0&minify=1")
    Single<List<NationalityEntity>> getNationalities();

    @GET("cities?paginate=0&minify=1")
    Single<List<CityEntity>> getCities();

    /**
     * Retrofit appends city_id after the fixed query, so city 4 gives
     * areas?paginate=0&minify=1&city_id=4.
     */
    @GET("areas?paginate=0&minify=1")
    Single<List<AreaEntity>> getAreas(@Query("city_id") int cityId);

    @GET("banks?page=1&per_page=100")
    Single<BanksResponse> getBanks();

    @GET("warnings?paginate=0")
    Single<List<WarningEntity>> getWarnings();

    @POST
    @Multipart
    Completable uploadToUrl(
            @Url String url,
            @Part MultipartBody.Part bucket,
            @Part MultipartBody.Part xAmzAlgorithm,
            @Part MultipartBody.Part xAmzCredential,
            @Part MultipartBody.Part xAmzDate,
            @Part MultipartBody.Part key,
            @Part MultipartBody.Part policy,
            @Part MultipartBody.Part xAmzSignature,
            @Part MultipartBody.Part file
    );

    @POST("upload/request")
    Single<UploadInterviewRequest> requestUpload(@Body UploadInterviewBody body);

    /**
     * A GET that returns Completable: any response body is discarded and only success or failure
     * reaches the caller, while type fills the last path segment.
     */
    @GET("experience-certificate/{type}")
    Completable getExperienceCertificate(@Path("type") String type);

    @POST("study")
    Completable createStudy(@Body StudyRequest request);

    @PUT("study/{id}")
    Completable updateStudy(@Path("id") int id, @Body StudyRequest request);

    @DELETE("study/{id}")
    Completable deleteStudy(@Path("id") int id);

    @POST("experience")
    Completable createExperience(@Body ExperienceRequest request);

    @PUT("experience/{id}")
    Completable updateExperience(@Path("id") int id, @Body ExperienceRequest request);

    @DELETE("experience/{id}")
    Completable deleteExperience(@Path("id") int id);

    @HTTP(hasBody = true, method = "DELETE", path = "delete_account")
    Completable deleteAccount(@Body OTPRequest request);

    @POST("request_delete_account")
    Completable requestAccountDeletion();

    /**
     * Both the start and complete calls return the interview entity, so the caller gets the
     * server's interview state back from either.
     */
    @POST("video_interview/default/complete")
    Single<InterviewEntity> completeVideoInterview(@Body VideoURlRequest request);

    @POST("video_interview/default/start")
    Single<InterviewEntity> startVideoInterview();

    @GET("video_interview/default")
    Single<InterviewInstructions> getVideoInterview();
}
