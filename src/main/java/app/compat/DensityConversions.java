/*
 * Converts between dp, px and sp through a DensityScale, including packed width-height longs, and
 * maps small int codes to stroke caps and to error-correction letters and back. The instance is a
 * listener event that ignores its constructor arguments and tells a PlaybackEventListener that a
 * pause was requested.
 */
package app.compat;

import dimens.DpSizePacking;

import geom.SizePacking;

import androidx.media3.common.util.ListenerSet;

import sizes.PixelSize;

import units.DensityScale;
import units.DpDimensions;
import units.TextUnits;
import units.UnitTypes;

public final class DensityConversions implements ListenerSet.Event<Object> {
    public DensityConversions(PlaybackEventListener.EventTimeInfo eventTime, float value) {}

    /**
     * An infinite px value, positive or negative, clamps to Integer.MAX_VALUE. Otherwise
     * Math.round rounds half up, so 10.5 px gives 11, and NaN gives 0.
     */
    public static int dpToPx(float dp, DensityScale density) {
        float px = density.dpToPx(dp);
        if (Float.isInfinite(px)) {
            return Integer.MAX_VALUE;
        }
        return Math.round(px);
    }

    // 9205357640488583168L is the packed marker for an unspecified size and passes through unchanged
    public static long toDpSize(long size, DensityScale density) {
        return (size != 9205357640488583168L ? 1 : 0) != 0 ? DpSizePacking.pack(density.pxToDp(PixelSize.width(size)), density.pxToDp(PixelSize.height(size))) : 9205357640488583168L;
    }

    /**
     * Only values whose TextUnits type matches the tested type are converted, going from sp to dp
     * and then from dp to px; anything else throws IllegalStateException.
     */
    public static float spToPx(long value, DensityScale density) {
        if (UnitTypes.matches(TextUnits.typeOf(value), 4294967296L)) {
            return density.dpToPx(density.spToDp(value));
        }
        throw new IllegalStateException("Only Sp can convert to Px".toString());
    }

    /**
     * Reverse of toDpSize: unpacks the dp width and height, scales each to px and repacks them
     * with SizePacking, keeping the unspecified marker as is.
     */
    public static long toPxSize(long size, DensityScale density) {
        return (size != 9205357640488583168L ? 1 : 0) != 0 ? SizePacking.pack(density.dpToPx(DpDimensions.width(size)), density.dpToPx(DpDimensions.height(size))) : 9205357640488583168L;
    }

    /**
     * Maps 1 to 1, 2 to 0, 3 to 3 and 4 to 2; any other code throws NullPointerException through
     * throw null.
     */
    public static int mapStrokeCap(int drawStroke) {
        if (drawStroke == 1) {
            return 1;
        }
        if (drawStroke == 2) {
            return 0;
        }
        if (drawStroke == 3) {
            return 3;
        }
        if (drawStroke == 4) {
            return 2;
        }
        throw null;
    }

    public static String appendAndGet(StringBuilder builder, long mediaId, String state) {
        builder.append(mediaId);
        builder.append(state);
        return builder.toString();
    }

    /**
     * Codes 1 to 4 give L, M, Q and H; anything else returns the four-letter string "null", not a
     * null reference.
     */
    public static String errorCorrectionName(int levelOrdinal) {
        if (levelOrdinal == 1) return "L";
        if (levelOrdinal == 2) return "M";
        if (levelOrdinal == 3) return "Q";
        if (levelOrdinal == 4) return "H";
        return "null";
    }

    /**
     * Inverse of errorCorrectionName and case-sensitive, so "l" throws IllegalArgumentException.
     */
    public static int parseErrorCorrection(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("L")) {
            return 1;
        }
        if (name.equals("M")) {
            return 2;
        }
        if (name.equals("Q")) {
            return 3;
        }
        if (name.equals("H")) {
            return 4;
        }
        throw new IllegalArgumentException("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.".concat(name));
    }

    @Override
    public void invoke(Object arg) {
        ((PlaybackEventListener) arg).onPauseRequested();
    }
}
