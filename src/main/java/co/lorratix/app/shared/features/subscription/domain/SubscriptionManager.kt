/*
 * Declares the subscription contract, which SubscriptionManagerImpl implements over Qonversion: a
 * status flow, a full-access flag and a suspending purchase call that returns a Resource.
 */
package co.lorratix.app.shared.features.subscription.domain

import android.app.Activity
import co.lorratix.app.core.util.Resource
import kotlinx.coroutines.flow.Flow

interface SubscriptionManager {
    fun fetchSubscriptionState(): Flow<SubscriptionStatus>
    var hasFullAccess: Boolean

    suspend fun startSubscriptionProcess(
        activity: Activity,
        subscriptionId: String,
    ): Resource<Boolean>

    companion object {
        const val MONTHLY = "monthly"
    }
}
