// Stand-in for the Qonversion billing SDK's error type (com.qonversion.android.sdk.dto.QonversionError).
package com.qonversion.android.sdk.dto

data class QonversionError(val code: QonversionErrorCode, val additionalMessage: String = "")

enum class QonversionErrorCode {
    BillingUnavailable,
}
