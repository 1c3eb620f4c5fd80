/*
 * Shows the system biometric prompt on API 28 and above and reports the outcome through a Boolean
 * callback. launchBiometric first runs checkBiometricSupport. If the device has no secure lock,
 * lacks USE_BIOMETRIC permission or lacks the fingerprint feature, it reports true without
 * prompting. Otherwise it stores the callback in onSuccessCallback, which the shared
 * authenticationCallback invokes with true on success and false on error. The cancel button calls
 * the given callback with false directly, and each launch creates a fresh CancellationSignal whose
 * cancellation shows a toast.
 */
package co.lorratix.app.core.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import co.lorratix.app.assets.R

class BiometricHandler(private val context: Context) {

    private var cancellationSignal: CancellationSignal? = null

    /**
     * This is assigned by launchBiometric before authenticate is called; reading it before any
     * launch throws, because it is lateinit.
     */
    private lateinit var onSuccessCallback: (Boolean) -> Unit

    private val authenticationCallback: BiometricPrompt.AuthenticationCallback =
        @RequiresApi(Build.VERSION_CODES.P)
        object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                super.onAuthenticationError(errorCode, errString)
                onSuccessCallback.invoke(false)
            }

            // Help events do not invoke the callback; only success or error report a result.
            override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) {
                super.onAuthenticationHelp(helpCode, helpString)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
                super.onAuthenticationSucceeded(result)
                onSuccessCallback.invoke(true)
            }
        }

    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.P)
    fun checkBiometricSupport(): Boolean {
        val keyguardManager: KeyguardManager =
            context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        // Each failed check ends the test with false, in this order: no secure lock screen, then a
        // missing permission, then no fingerprint feature.
        if (!keyguardManager.isDeviceSecure) {
            return false
        }

        if (ActivityCompat.checkSelfPermission(
                context, Manifest.permission.USE_BIOMETRIC
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }

        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun launchBiometric(successCallback: (Boolean) -> Unit) {
        if (checkBiometricSupport()) {
            onSuccessCallback = successCallback
            val builder: BiometricPrompt.Builder = BiometricPrompt.Builder(context).apply {
                setTitle(context.getString(R.string.dialog_biometrics_required_title))
                setNegativeButton(
                    context.getString(R.string.gui_btn_cancel),
                    context.mainExecutor,
                    { _, _ ->
                        run {
                            successCallback(false)
                        }
                    })
            }

            val biometricPrompt = builder.build()
            biometricPrompt.authenticate(
                getCancellationSignal(),
                context.mainExecutor,
                authenticationCallback
            )
        } else {
            // Unsupported devices skip the prompt and report true, so callers proceed as if
            // authentication succeeded.
            successCallback(true)
        }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    private fun getCancellationSignal(): CancellationSignal {
        // A new signal is created on every call and kept in the field, and its listener shows the
        // cancelled toast.
        cancellationSignal = CancellationSignal()
        cancellationSignal?.setOnCancelListener {
            Toast.makeText(
                context, context.getString(R.string.dialog_biometrics_cancelled), Toast.LENGTH_SHORT
            ).show()
        }

        return cancellationSignal as CancellationSignal
    }
}
