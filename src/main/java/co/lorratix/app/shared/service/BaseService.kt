package co.lorratix.app.shared.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * A base service that exposes itself to local clients through a binder.
 */
abstract class BaseService : Service() {
    /**
     * Lets a local client cast the binder and call the service directly.
     */
    inner class LocalBinder : Binder() {
        fun getService(): BaseService = this@BaseService
    }

    private val mBinder: IBinder = LocalBinder()

    override fun onBind(intent: Intent?): IBinder = mBinder
}
