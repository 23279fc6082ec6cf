// Stand-in for the Flutter engine's texture registry: the surface producer a video player draws into.
package io.flutter.view;

import android.view.Surface;

public interface TextureRegistry {
    interface SurfaceProducer {
        Surface getSurface();

        void setCallback(Callback callback);

        void release();

        /** Told by the engine about the producer's surface; nothing here calls it. */
        interface Callback {
        }
    }
}
