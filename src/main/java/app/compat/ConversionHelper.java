/*
 * Static helpers that find an animation's end value, compare a time to an animation's duration,
 * resolve the clipboard format, reject a zero int and pack drawing arguments into an array. The
 * instance is a listener event whose constructor keeps nothing and whose invoke tells a
 * PlaybackEventListener that the track stopped.
 */
package app.compat;

import animation.AnimVector;
import animation.EnumValues;
import animation.TimedAnimation;
import animation.VectorSpec;

import j$.util.function.DoubleUnaryOperator$Wrapper;

import androidx.media3.common.util.ListenerSet;

import mapping.XCoordinateMapper;
import mapping.YCoordinateMapper;

import media.MediaEntry;

public final class ConversionHelper implements ListenerSet.Event<Object> {
    public ConversionHelper(PlaybackEventListener.EventTimeInfo eventTime, MediaEntry entry, int reason) {}

    /**
     * Asks the spec for the duration from start to end at this velocity, then samples at that
     * duration, so the result is the value when the animation finishes.
     */
    public static AnimVector combine(VectorSpec spec, AnimVector start, AnimVector end, AnimVector velocity) {
        return spec.valueAt(spec.durationFor(start, end, velocity), start, end, velocity);
    }

    /**
     * Equality counts as reached: with duration 300, a time of 300 returns true and 299 returns
     * false.
     */
    public static boolean hasReachedTime(TimedAnimation animation, long time) {
        return time >= animation.getDuration();
    }

    /**
     * A null name fails the equals test, and concat then throws NullPointerException; any name
     * other than text/plain ends in NoSuchFieldException.
     */
    public static int findClipboardFormat(String name) throws NoSuchFieldException {
        for (int format : EnumValues.of(1)) {
            clipboardFormatName(format);
            if ("text/plain".equals(name)) {
                return format;
            }
        }
        throw new NoSuchFieldException("No such ClipboardContentFormat: ".concat(name));
    }

    public static String clipboardFormatName(int format) {
        if (format != 1) {
            throw null;
        }
        return "text/plain";
    }

    public static void checkNotNull(int number) {
        if (number == 0) {
            throw new NullPointerException("null reference");
        }
    }

    public static Object[] packArgs(String opType, float[] x, float[] y, XCoordinateMapper rectMapX, YCoordinateMapper rectMapY, float viewWidth, float viewHeight) {
        return new Object[]{opType, x, y, DoubleUnaryOperator$Wrapper.convert(rectMapX), DoubleUnaryOperator$Wrapper.convert(rectMapY), Float.valueOf(viewWidth), Float.valueOf(viewHeight)};
    }

    @Override
    public void invoke(Object arg) {
        ((PlaybackEventListener) arg).onTrackStopped();
    }
}
