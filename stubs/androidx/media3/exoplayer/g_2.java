// Stand-in for Media3's player implementation: keeps what the decoder found and the surface it draws on.
package androidx.media3.exoplayer;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public class g_2 implements ExoPlayer {
    public s5.k0_2 videoSize = new s5.k0_2(0, 0);
    public s5.o_2 videoFormat;
    public long duration;
    public long position;
    public long bufferedPosition;
    public Surface surface;
    public boolean released;
    public final List<Listener> listeners = new ArrayList<>();

    @Override
    public s5.k0_2 q() {
        return videoSize;
    }

    @Override
    public s5.o_2 F() {
        return videoFormat;
    }

    @Override
    public long T() {
        return duration;
    }

    @Override
    public long position() {
        return position;
    }

    @Override
    public long bufferedPosition() {
        return bufferedPosition;
    }

    @Override
    public void c(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void release() {
        released = true;
        surface = null;
    }
}
