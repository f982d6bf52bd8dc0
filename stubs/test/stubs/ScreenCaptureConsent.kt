/*
 * Stand-in for the system's screen capture consent dialog, a device part: approve() gives what
 * the dialog hands back when the user allows capture, a result Intent that carries a projection
 * binder, so that the real MediaProjectionManager.getMediaProjection accepts it.
 */
package stubs

import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import java.lang.reflect.Proxy

object ScreenCaptureConsent {
    fun approve(): Intent {
        val binder = Binder()
        val type = Class.forName("android.media.projection.IMediaProjection")
        // The system's projection session, answering every question with yes, 0 or nothing.
        val session = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when (method.returnType) {
                IBinder::class.java -> binder
                java.lang.Boolean.TYPE -> true
                Integer.TYPE -> 0
                else -> null
            }
        } as IInterface
        binder.attachInterface(session, type.name)
        return Intent().putExtras(Bundle().apply { putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, binder) })
    }
}
