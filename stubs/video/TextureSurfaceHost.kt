// Stand-in for Media3's GL surface view: the surface it draws into and the listeners told of a new one.
package video

import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.concurrent.CopyOnWriteArrayList

class TextureSurfaceHost {
    fun interface Listener {
        fun onSurfaceChanged(surface: Surface)
    }

    @JvmField
    var surfaceTexture: SurfaceTexture? = null

    @JvmField
    var surface: Surface? = null

    @JvmField
    val listeners = CopyOnWriteArrayList<Listener>()
}
