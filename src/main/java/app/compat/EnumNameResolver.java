/*
 * Turns small int codes into display names for device orientation, reset reasons, bound states,
 * log levels and layout passes. The class also serves as an insets listener, as a component
 * creator that supplies a scheduled executor, and as a listener event that tells a
 * PlaybackEventListener to seek back. Its constructor keeps none of its arguments.
 */
package app.compat;

import android.view.View;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import components.ComponentCreator;
import components.ComponentLookup;

import io.intercom.android.sdk.activities.IntercomCarouselActivity;

import java.util.concurrent.ScheduledExecutorService;

import androidx.media3.common.util.ListenerSet;

import media.TrackFormat;

import playback.ReuseEvaluation;

import viewsupport.InsetsListener;
import viewsupport.WindowInsetsWrapper;

public final class EnumNameResolver implements ListenerSet.Event<Object>, ComponentCreator, InsetsListener {
    public EnumNameResolver(PlaybackEventListener.EventTimeInfo eventTime, TrackFormat format, ReuseEvaluation evaluation) {}

    /**
     * Codes 1 to 4 map in the order portraitUp, portraitDown, landscapeLeft, landscapeRight. Any
     * other code throws NullPointerException through throw null, unlike the later name methods,
     * which return the string "null".
     */
    public static String orientationName(int code) {
        switch (code) {
            case 1:
                return "DeviceOrientation.portraitUp";
            case 2:
                return "DeviceOrientation.portraitDown";
            case 3:
                return "DeviceOrientation.landscapeLeft";
            case 4:
                return "DeviceOrientation.landscapeRight";
            default:
                throw null;
        }
    }

    public static String resetReasonName(int reason) {
        switch (reason) {
            case 1:
                return "SERVER_RESET";
            case 2:
                return "OTHER";
            default:
                throw null;
        }
    }

    public static String boundStateName(int state) {
        if (state == 1) return "BoundReached";
        if (state == 2) return "Finished";
        return "null";
    }

    /**
     * Levels run from 1 for DEBUG to 5 for NONE; for example, 3 gives WARN and 6 gives "null".
     */
    public static String logLevelName(int level) {
        if (level == 1) return "DEBUG";
        if (level == 2) return "INFO";
        if (level == 3) return "WARN";
        if (level == 4) return "ERROR";
        if (level == 5) return "NONE";
        return "null";
    }

    public static String layoutPassName(int pass) {
        if (pass == 1) return "Measuring";
        if (pass == 2) return "LookaheadMeasuring";
        if (pass == 3) return "LayingOut";
        if (pass == 4) return "LookaheadLayingOut";
        if (pass == 5) return "Idle";
        return "null";
    }

    @Override
    public WindowInsetsWrapper applyInsets(View target, WindowInsetsWrapper insets) {
        // Insets handling is delegated entirely to IntercomCarouselActivity.applyInsets.
        return IntercomCarouselActivity.applyInsets(target, insets);
    }

    /**
     * Ignores settings and casts whatever ExecutorsRegistrar.a yields to ScheduledExecutorService,
     * so a value of another type fails here with ClassCastException.
     */
    @Override
    public Object getScheduler(ComponentLookup settings) {
        return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
    }

    @Override
    public void invoke(Object arg) {
        ((PlaybackEventListener) arg).onSeekBackRequested();
    }
}
