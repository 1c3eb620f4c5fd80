/*
 * Bridges the Qonversion SDK to the app's subscription model. fetchSubscriptionState registers
 * this object as the entitlement listener, asks the SDK for the current entitlements and returns a
 * shared flow. Both the listener and the check callback end in onEntitlementsUpdated, which sets
 * hasFullAccess from the full_access entitlement and emits SUBSCRIBED or NOT_SUBSCRIBED.
 * startSubscriptionProcess turns the SDK purchase callback into a suspending result and sends
 * successful entitlements down the same path.
 */
package co.lorratix.app.shared.features.subscription.data.qonversion

import android.app.Activity
import android.util.Log
import co.lorratix.app.core.util.Resource
import co.lorratix.app.shared.features.subscription.domain.SubscriptionManager
import co.lorratix.app.shared.features.subscription.domain.SubscriptionStatus
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.entitlements.QEntitlement
import com.qonversion.android.sdk.listeners.QEntitlementsUpdateListener
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SubscriptionManagerImpl : SubscriptionManager, QEntitlementsUpdateListener {
    companion object {
        const val FULL_ACCESS = "full_access"
    }

    /**
     * This is set on every entitlement delivery and stays false until the first one arrives.
     */
    override var hasFullAccess = false

    /**
     * replay = 1 lets a collector that subscribes after an update still receive the latest status.
     */
    private val dataFlow = MutableSharedFlow<SubscriptionStatus>(replay = 1)
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    override fun fetchSubscriptionState(): Flow<SubscriptionStatus> {
        Qonversion.sharedInstance.setEntitlementsUpdateListener(this)
        loadEntitlements()
        return dataFlow
    }

    override fun onEntitlementsUpdated(entitlements: Map<String, QEntitlement>) {
        // A missing full_access key counts as no access.
        hasFullAccess = entitlements[FULL_ACCESS]?.isActive ?: false
        // emit is a suspend call, so this non-suspending callback launches it on the
        // Default-dispatcher scope.
        scope.launch {
            dataFlow.emit(
                when (hasFullAccess) {
                    true -> SubscriptionStatus.SUBSCRIBED
                    false -> SubscriptionStatus.NOT_SUBSCRIBED
                }
            )
        }
    }

    override suspend fun startSubscriptionProcess(
        activity: Activity,
        subscriptionId: String,
    ) = suspendCoroutine<Resource<Boolean>> { continuation ->
        Qonversion.sharedInstance.purchase(
            activity,
            subscriptionId,
            object : QonversionEntitlementsCallback {
                override fun onSuccess(entitlements: Map<String, QEntitlement>) {
                    // hasFullAccess is set synchronously before the resume below, while the flow
                    // emission is launched and may land later.
                    entitlementsCallback.onSuccess(entitlements)
                    Log.d("SubscriptionManagerImpl", "success")
                    continuation.resume(Resource.Success(true))
                }

                override fun onError(error: QonversionError) {
                    Log.e("SubscriptionManager", "Failed to load entitlements: $error")
                    continuation.resume(Resource.Error(error.code.name))
                }
            }
        )
    }

    private fun loadEntitlements() {
        Log.d("SubscriptionManagerImpl", "Loading entitlements")
        Qonversion.sharedInstance.checkEntitlements(entitlementsCallback)
    }

    /**
     * This is initialized during construction, so it exists before any public method can reach
     * loadEntitlements.
     */
    private val entitlementsCallback: QonversionEntitlementsCallback =
        object : QonversionEntitlementsCallback {
            override fun onSuccess(entitlements: Map<String, QEntitlement>) {
                Log.d("SubscriptionManagerImpl", "success")
                onEntitlementsUpdated(entitlements)
            }

            // Errors are only logged, so the flow keeps its last status, or has none yet.
            override fun onError(error: QonversionError) {
                Log.e("SubscriptionManager", "Failed to load entitlements: $error")
            }
        }
}
