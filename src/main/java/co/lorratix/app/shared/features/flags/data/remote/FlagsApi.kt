/*
 * Declares the Retrofit endpoints for the flags backend: a health probe, user creation and OTP
 * validation, profile lookup, phone-number availability and message sending. Profile, availability
 * and message calls take the token as an explicit Authorization header. Endpoints where only the
 * status matters return a Void response.
 */
package co.lorratix.app.shared.features.flags.data.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface FlagsApi {
    
    // Health check
    @Headers("Accept: application/json")
    @GET("/health")
    suspend fun checkVersion(): Response<Void>
    
    // User management
    @Headers("Accept: application/json")
    @POST("/users")
    suspend fun createUser(
        @Body body: Map<String, FlagsUserDto>
    ): Response<Void>
    
    /**
     * The identifier, OTP and terms time are sent as query parameters on a POST, not in the body.
     */
    @Headers("Accept: application/json")
    @POST("/user/validate")
    suspend fun validateUser(
        @Query("identifier") identifier: String,
        @Query("otp") otp: String,
        @Query("agreed_to_terms_at") agreedToTermsAt: String
    ): Response<FlagsUserDto>
    
    @Headers("Accept: application/json")
    @GET("/user")
    suspend fun getUser(
        @Header("Authorization") authToken: String
    ): Response<FlagsUserDto>
    
    // Availability
    @Headers("Accept: application/json")
    @POST("/availability")
    suspend fun availability(
        @Header("Authorization") authToken: String,
        @Body body: FlagsPhoneNumbersDto
    ): Response<FlagsPhoneNumbersDto>
    
    // Messages
    @Headers("Accept: application/json")
    @POST("/messages")
    suspend fun sendMessage(
        @Header("Authorization") authToken: String,
        @Query("recipient_identifier") recipientIdentifier: String,
        @Query("invite") invite: Boolean? = null,
        @Body body: Map<String, FlagsMessageDto>
    ): Response<FlagsMessageDto>
}
