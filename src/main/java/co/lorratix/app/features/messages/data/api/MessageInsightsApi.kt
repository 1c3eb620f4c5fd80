/*
 * Retrofit API that POSTs an insights request and decodes the reply into InsightsResponseDto;
 * unless callers pass their own key, the Authorization header carries Basic credentials from
 * Credentials.basic.
 */
package co.lorratix.app.features.messages.data.api

import okhttp3.Credentials
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface MessageInsightsApi {

    @POST("insights")
    suspend fun getInsight(
        @Body request: InsightsRequestDto,
        @Header("Authorization") key: String = Credentials.basic(
            "YOUR_INSIGHTS_USER",
            "YOUR_INSIGHTS_PASSWORD",
        ),
    ): InsightsResponseDto

}
