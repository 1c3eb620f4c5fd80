/*
 * Reports that the user is never driving: the flow emits false once and then completes, ignoring
 * the context.
 */
package co.lorratix.app.repository

import android.content.Context

import co.lorratix.app.shared.features.location.domain.repository.LocationRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class PhoneLocationRepository : LocationRepository {
  override fun isUserDriving(context: Context): Flow<Boolean> {
    return flowOf(false)
  }
}
