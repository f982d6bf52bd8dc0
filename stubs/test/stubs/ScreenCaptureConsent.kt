/*
 * Stand-in for the system's screen capture consent dialog, a device part: approve() gives what
 * the dialog hands back when the user allows capture, a result Intent that carries a projection
 * binder, so that the real MediaProjectionManager.getMediaProjection accepts it. endSession() is the
 * system's own stop control: the projection's callbacks are told that it ended.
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
    private val callbacks = mutableListOf<Any>()

    fun endSession() = callbacks.forEach { it.javaClass.getMethod("onStop").invoke(it) }

    fun approve(): Intent {
        val binder = Binder()
        val type = Class.forName("android.media.projection.IMediaProjection")
        val callbackType = Class.forName("android.media.projection.IMediaProjectionCallback")
        callbacks.clear()
        // The system's projection session, answering every question with yes, 0 or nothing.
        val session = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            args?.filter { callbackType.isInstance(it) }?.forEach { callbacks.add(it) }
            // The app's own stop() gets no reaction here, so callbacks hear onStop only through
            // endSession(), whereas the system tells them whenever the projection stops.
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
