package axis.android.sdk.service.api;

import axis.android.sdk.service.model.AccessToken;
import axis.android.sdk.service.model.AccountTokenByCodeRequest;
import axis.android.sdk.service.model.AccountTokenRequest;
import axis.android.sdk.service.model.ActivateDeviceRequest;
import axis.android.sdk.service.model.ActivationTokenRequest;
import axis.android.sdk.service.model.AuthenaChangePasswordRequest;
import axis.android.sdk.service.model.Device;
import axis.android.sdk.service.model.DeviceRegistrationRequest;
import axis.android.sdk.service.model.ForgetLogin;
import axis.android.sdk.service.model.ForgetLoginResponse;
import axis.android.sdk.service.model.PasswordResetEmailRequest;
import axis.android.sdk.service.model.PasswordResetRequest;
import axis.android.sdk.service.model.PinTokenRequest;
import axis.android.sdk.service.model.ProfileTokenRequest;
import axis.android.sdk.service.model.SignInGloboRequest;
import axis.android.sdk.service.model.SignInMpxRequest;
import axis.android.sdk.service.model.SignInResponse;
import axis.android.sdk.service.model.SignInTokenRequest;
import axis.android.sdk.service.model.SignOutRequest;
import axis.android.sdk.service.model.SignUpRequest;
import axis.android.sdk.service.model.SignUpResponse;
import axis.android.sdk.service.model.SingleSignOnRequest;
import axis.android.sdk.service.model.TokenRefreshRequest;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

public interface AuthorizationApi {
    
    /**
     * Activate device
     * Activate new device associated with the logged in account
     *
     * @param body ActivateDeviceRequest
     * @return rx.Observable(Device)
     */
    @Headers({
            "type: accountAuth",
            "scope: Settings"
    })
    @POST("authorization/device/activate")
    Observable<Response<Device>> activateDevice(@Body ActivateDeviceRequest body);
    
    /**
     * Get Activation code
     * Get authorization code for the device&#39;s activation
     *
     * @param body DeviceRegistrationRequest
     * @param lang Output language
     * @return rx.Observable(Object)
     */
    @POST("authorization/device/code")
    Observable<Response<Object>> activationCode(@Body DeviceRegistrationRequest body, @Query("lang") String lang);
    
    /**
     * Change password
     *
     * @param body AuthenaChangePasswordRequest
     * @param lang Output language
     * @return rx.Observable()
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    @PUT("authorization/password")
    Observable<Response<Void>> changePassword(@Body AuthenaChangePasswordRequest body, @Query("lang") String lang);
    
    /**
     * Forget login
     * Forget login email.
     *
     * @param body ForgetLogin
     * @param lang Output language
     * @return rx.Observable(ForgetLoginResponse)
     */
    @POST("authorization/forget-login")
    Observable<Response<ForgetLoginResponse>> forgetLogin(@Body ForgetLogin body, @Query("lang") String lang);
    
    /**
     * Create account tokens
     * Sign in and authorize access on behalf of the user&#39;s associated account.
     *
     * @param body AccountTokenRequest
     * @param lang Output language
     * @param device Device authorization code needs device&#39;s activation
     * @return rx.Observable(AccessToken)
     */
    @POST("authorization")
    Observable<Response<List<AccessToken>>> getAccountToken(@Body AccountTokenRequest body, @Query("lang") String lang, @Query("device") String device);
    
    /**
     * Get account tokens by binded barcode.
     * Get account tokens by binded barcode
     *
     * @param body AccountTokenByCodeRequest
     * @param lang Output language
     * @param device Device authorization code needs device&#39;s activation
     * @return rx.Observable(AccessToken)
     */
    @POST("authorization/device")
    Observable<Response<List<AccessToken>>> getAccountTokenByCode(@Body AccountTokenByCodeRequest body, @Query("lang") String lang, @Query("device") String device);
    
    /**
     * Sign in and authorize profile access
     * Create tokens for the selected profile using session tokens
     *
     * @param body ProfileTokenRequest
     * @param lang Output language
     * @param device Device authorization code needs device&#39;s activation
     * @return rx.Observable(AccessToken)
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    @POST("authorization/profile")
    Observable<Response<List<AccessToken>>> getProfileToken(@Body ProfileTokenRequest body, @Query("lang") String lang, @Query("device") String device);
    
    /**
     * Create PIN utility access token
     * Create PIN utility token using account&#39;s PIN
     *
     * @param body PinTokenRequest
     * @param device Device authorization code needs device&#39;s activation
     * @return rx.Observable(AccessToken)
     */
    @Headers({
            "type: accountAuth",
            "scope: Catalog"
    })
    @POST("authorization/pin")
    Observable<Response<AccessToken>> getTokenByPin(@Body PinTokenRequest body, @Query("device") String device);
    
    /**
     * Restore device tokens
     * Restore previously registered device&#39;s tokens
     *
     * @param body ActivationTokenRequest
     * @param device Device activation key
     * @return rx.Observable(Object)
     */
    @POST("authorization/device/tokens")
    Observable<Response<Object>> getTokensByActivationCode(@Body ActivationTokenRequest body, @Query("device") String device);
    
    /**
     * Sign in and get ToolBox Access token
     * Create access token for the specified account.
     *
     * @param body SignInTokenRequest
     * @param device Device authorization code needs device&#39;s activation
     * @return rx.Observable(SignInResponse)
     */
    @POST("authorization/sign-in")
    Observable<Response<SignInResponse>> getToolboxAccessToken(@Body SignInTokenRequest body, @Query("device") String device);
    
    /**
     * Refresh tokens
     * Create new tokens using the refresh token.
     *
     * @param body TokenRefreshRequest
     * @param lang Output language
     * @param device Device authorization code needs device&#39;s activation
     * @return rx.Observable(AccessToken)
     */
    @POST("authorization/refresh")
    Observable<Response<AccessToken>> refreshToken(@Body TokenRefreshRequest body, @Query("lang") String lang, @Query("device") String device);
    
    /**
     * Request reset password
     * Request email with reset password which token can be used for future password reset.
     *
     * @param body PasswordResetEmailRequest
     * @param lang Output language
     * @return rx.Observable()
     */
    @POST("authorization/request-password-reset")
    Observable<Response<Void>> requestResetPassword(@Body PasswordResetEmailRequest body, @Query("lang") String lang);
    
    /**
     * Reset password
     * Reset password which will be possible if right token will be provided.
     *
     * @param body PasswordResetRequest
     * @param lang Output language
     * @return rx.Observable()
     */
    @Headers({
            "type: resetPasswordAuth",
            "scope: "
    })
    @POST("authorization/reset-password")
    Observable<Response<Void>> resetPassword(@Body PasswordResetRequest body, @Query("lang") String lang);
    
    /**
     * Sign in to toolbox using globo account tokens
     * Sign in to toolbox using globo account tokens
     *
     * @param body SignInGloboRequest
     * @return rx.Observable(SignInResponse)
     */
    @POST("authorization/sign-in-globo")
    Observable<Response<SignInResponse>> signInGlobo(@Body SignInGloboRequest body);
    
    /**
     * Sign in to toolbox using mpx account tokens
     * Sign in to toolbox using mpx account tokens
     *
     * @param body SignInMpxRequest
     * @param deviceId Device Id
     * @return rx.Observable(SignInResponse)
     */
    @POST("authorization/sign-in-mpx")
    Observable<Response<SignInResponse>> signInMpx(@Body SignInMpxRequest body, @Query("device") String deviceId);
    
    /**
     * Sign out
     * Tear down corresponding session.
     *
     * @param lang Output language
     * @param body SignOutRequest
     * @return rx.Observable()
     */
    @HTTP(method = "DELETE", path = "authorization", hasBody = true)
    Observable<Response<Void>> signOut(@Query("lang") String lang, @Body SignOutRequest body);
    
    /**
     * Sign out from all devices
     * Tear down all sessions of given account.
     *
     * @return rx.Observable()
     */
    @DELETE("authorization/all-devices")
    @Headers({
            "type: accountAuth",
            "scope: Settings"
    })
    Observable<Response<Void>> signOutAllDevices();
    
    /**
     * Sign up as a new user
     * Create a new account for new users
     *
     * @param body SignUpRequest
     * @return rx.Observable(SignUpResponse)
     */
    @POST("authorization/sign-up")
    Observable<Response<SignUpResponse>> signUpUser(@Body SignUpRequest body);
    
    /**
     * Sign in and authorize access
     * Sign in and authorize single sign-on backchannel with provided identity provider tokens
     *
     * @param body SingleSignOnRequest
     * @param lang Output language
     * @return rx.Observable(AccessToken)
     */
    @POST("authorization/sso")
    Observable<Response<List<AccessToken>>> singleSignOn(@Body SingleSignOnRequest body, @Query("lang") String lang);
    
}
