package nl;

import androidx.media3.exoplayer.ExoPlayer;

/** A video player: the player from the provider, with the listener made by a() registered. */
public abstract class l_2 {
    public final o_2 d;
    public final ExoPlayer e;

    protected l_2(o_2 owner, s5.r_2 mediaItem, oh.c_2 options, app.compat.i0_2 provider) {
        d = owner;
        e = provider.get();
        e.addListener(a(e));
    }

    public abstract nl.a_2 a(ExoPlayer player);

    /** Disposes of the player. */
    public void c() {
        e.release();
    }

    /** Builds a player. */
    public interface a_2 {
        androidx.media3.exoplayer.g_2 get();
    }
}
