/*
 * Retrofit endpoint for a GET to ping that sends authorization, client-id and version headers plus
 * any query parameters, and returns the decoded PingResponseDto.
 */
package co.lorratix.app.features.heartbeat.data

import kotlinx.collections.immutable.PersistentMap
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

interface PingApi {
    @GET("ping")
    suspend fun doPing(
        @Header("Authorization") key: String,
        @Header("X-Client-ID") clientId: String,
        @Header("X-Client-Version") version: String,
        @QueryMap queryParams: PersistentMap<String, String>
    ): PingResponseDto
}
