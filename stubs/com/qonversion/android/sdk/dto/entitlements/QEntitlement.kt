// Stand-in for the Qonversion billing SDK's entitlement (com.qonversion.android.sdk.dto.entitlements.QEntitlement).
package com.qonversion.android.sdk.dto.entitlements

data class QEntitlement(val id: String, val isActive: Boolean)
