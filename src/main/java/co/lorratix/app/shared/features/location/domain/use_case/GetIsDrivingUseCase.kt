package co.lorratix.app.shared.features.location.domain.use_case

import android.content.Context

import co.lorratix.app.shared.features.location.domain.repository.LocationRepository

import kotlinx.coroutines.flow.Flow

class GetIsDrivingUseCase (
    private val repository: LocationRepository)
{
    /**
     * @param context an Android context
     * @return A flow telling whether the user is driving.
     */
    operator fun invoke(context : Context) : Flow<Boolean> {
        // Returns the repository's flow as is, with no mapping, filtering or caching added here.
        return repository.isUserDriving(context)
    }
}
