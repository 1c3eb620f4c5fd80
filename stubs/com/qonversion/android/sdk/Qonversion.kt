// Stand-in for the Qonversion billing SDK (com.qonversion.android.sdk.Qonversion), which no registry
// here serves and which needs a billing store this machine lacks. It answers unpaid: there are no
// entitlements and a purchase grants none; only a test's own call to setEntitlementForTesting sets one.
package com.qonversion.android.sdk

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.QonversionErrorCode
import com.qonversion.android.sdk.dto.entitlements.QEntitlement
import com.qonversion.android.sdk.listeners.QEntitlementsUpdateListener
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback

class Qonversion private constructor() {
    private val entitlements = mutableMapOf<String, QEntitlement>()
    private var updateListener: QEntitlementsUpdateListener? = null

    fun setEntitlementsUpdateListener(entitlementsUpdateListener: QEntitlementsUpdateListener) {
        updateListener = entitlementsUpdateListener
    }

    fun checkEntitlements(callback: QonversionEntitlementsCallback) {
        callback.onSuccess(synchronized(entitlements) { entitlements.toMap() })
    }

    /** There is no billing store here, so a purchase always fails and grants nothing. */
    fun purchase(context: Activity, id: String, callback: QonversionEntitlementsCallback) {
        callback.onError(QonversionError(QonversionErrorCode.BillingUnavailable, "No billing store for $id"))
    }

    /** Only for tests: grants (or withdraws) an entitlement and pushes the update to the listener. */
    @VisibleForTesting
    fun setEntitlementForTesting(id: String, isActive: Boolean) {
        val current = synchronized(entitlements) {
            entitlements[id] = QEntitlement(id, isActive)
            entitlements.toMap()
        }
        updateListener?.onEntitlementsUpdated(current)
    }

    companion object {
        val sharedInstance = Qonversion()
    }
}
