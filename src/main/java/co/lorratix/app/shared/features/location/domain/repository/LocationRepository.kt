package co.lorratix.app.shared.features.location.domain.repository

import android.content.Context

import kotlinx.coroutines.flow.Flow

/**
 * The Context is passed on each call rather than held by implementations.
 */
interface LocationRepository {

    /**
     * @param context an Android context
     * @return A flow telling whether the user is driving.
     */
    fun isUserDriving(context: Context): Flow<Boolean>
}
