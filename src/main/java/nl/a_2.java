package nl;

import androidx.media3.exoplayer.ExoPlayer;

/** Listens to a player and reports it once, when it first becomes ready. */
public abstract class a_2 implements ExoPlayer.Listener {
    public final ExoPlayer c;
    public final m_2 d;
    /** True when the player was restored from a saved state, so it was reported already. */
    public boolean initialized;

    protected a_2(ExoPlayer c, m_2 d, boolean initialized) {
        this.c = c;
        this.d = d;
        this.initialized = initialized;
    }

    /** Reports the ready player. */
    public abstract void B();

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == 3 && !initialized) {
            initialized = true;
            B();
        }
    }
}
