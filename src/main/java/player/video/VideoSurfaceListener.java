package player.video;

import app.compat.i0_2;

import androidx.media3.exoplayer.ExoPlayer;

import io.flutter.view.TextureRegistry;

import nl.l_2;
import nl.o_2;

import oh.c_2;

import s5.r_2;

public final class VideoSurfaceListener extends l_2 implements TextureRegistry.SurfaceProducer.a_2 {
    public final TextureRegistry.SurfaceProducer surfaceProducer;
    public nl.b_2 sink;

    @Override
    public final nl.a_2 a(ExoPlayer exo) {
        // The reporter gets true for hasSavedState whenever a sink is already set.
        return new VideoSizeReporter(exo, d, sink != null);
    }

    @Override
    public final void c() {
        super.c();

        // Runs after the superclass teardown and releases the producer before unregistering this
        // listener.
        surfaceProducer.release();
        surfaceProducer.setCallback(null);
    }

    public VideoSurfaceListener(o_2 owner, TextureRegistry.SurfaceProducer texture,
                                r_2 reporter, c_2 settings, i0_2 provider) {
        super(owner, reporter, settings, provider);

        this.surfaceProducer = texture;
        // Registered here and cleared in c(), so the callback lasts as long as this listener.
        texture.setCallback(this);

        e.c(texture.getSurface());
    }
}
