package app.auth;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import io.reactivex.Completable;
import io.reactivex.Single;

import io.jalroren.data.features.auth.model.PolicyResponse;
import io.jalroren.domain.features.user.model.CompleteRegistrationRequest;
import io.jalroren.domain.features.user.model.ConfirmOtpRequest;
import io.jalroren.domain.features.user.model.LoginRequest;
import io.jalroren.domain.features.user.model.LoginResponse;
import io.jalroren.domain.features.user.model.RegistrationResponse;
import io.jalroren.domain.features.user.model.RequestOtpRequest;

/**
 * Defines the interface for the auth services.
 */
public interface EmployeeApi {
    /**
     * Logs in the user.
     *
     * @param request The login request containing user credentials.
     */
    @POST("employee/login")
    Single<LoginResponse> login(@Body LoginRequest request);

    /**
     * Logs out the current user.
     */
    @POST("employee/logout")
    Completable logout();

    /**
     * Confirms the OTP sent to the user.
     *
     * @param request The OTP confirmation request
     */
    @POST("employee/confirm-otp")
    Single<LoginResponse> confirmOtp(@Body ConfirmOtpRequest request);

    /**
     * Completes the user registration process.
     *
     * @param request The user registration request
     */
    @PUT("employee/fields")
    Single<RegistrationResponse> completeRegistration(@Body CompleteRegistrationRequest request);

    /**
     * Retrieves the password policy.
     */
    @GET("policies/password")
    Single<PolicyResponse> getPasswordPolicy();

    /**
     * Requests an OTP for the user.
     *
     * @param request The OTP request
     */
    @POST("employee/request-otp")
    Completable requestOtp(@Body RequestOtpRequest request);

    /**
     * Sends a code to the user's phone number.
     *
     * @param phoneNumber The user's phone number
     */
    @FormUrlEncoded
    @POST("employee/send_code")
    Completable sendOtp(@Field("mobile_number") String phoneNumber);

    /**
     * Resets the user's password.
     *
     * @param phoneNumber The user's phone number
     * @param newPassword The new password
     * @param otpCode     The OTP code
     */
    @FormUrlEncoded
    @POST("employee/reset_password")
    Completable createNewPassword(@Field("mobile_number") String phoneNumber,
                                  @Field("new_password") String newPassword,
                                  @Field("otp") String otpCode);

    /**
     * Verifies the OTP sent to the user.
     *
     * @param phoneNumber The user's phone number
     * @param otpCode     The OTP code
     */
    @FormUrlEncoded
    @POST("employee/check_code")
    Completable verifyCode(@Field("mobile_number") String phoneNumber,
                              @Field("opt_code") String otpCode);
}
