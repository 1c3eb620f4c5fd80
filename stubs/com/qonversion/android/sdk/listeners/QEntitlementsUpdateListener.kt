// Stand-in for the Qonversion billing SDK's update listener (com.qonversion.android.sdk.listeners).
package com.qonversion.android.sdk.listeners

import com.qonversion.android.sdk.dto.entitlements.QEntitlement

interface QEntitlementsUpdateListener {
    fun onEntitlementsUpdated(entitlements: Map<String, QEntitlement>)
}
