// Stand-in for Media3's DefaultTrackSelector: its parameters, the track candidates and the factory that builds them per track group.
package selection;

import media.FormatGroup;

public class DefaultSelector {
    public static class Parameters {
        public int viewportWidth = Integer.MAX_VALUE;
        public int viewportHeight = Integer.MAX_VALUE;
        public boolean viewportOrientationMayChange = true;
    }

    /** One track of a group, with the renderer's support for its format. */
    public static class Candidate {
        public final int rendererIndex;
        public final FormatGroup group;
        public final int trackIndex;
        public final int support;

        public Candidate(int rendererIndex, FormatGroup group, int trackIndex, Parameters parameters, int support) {
            this.rendererIndex = rendererIndex;
            this.group = group;
            this.trackIndex = trackIndex;
            this.support = support;
        }

        /** Builds the candidates of one track group, in track order. */
        public interface Factory {
            com.google.common.collect.ImmutableList createTrackGroups(int rendererIndex, FormatGroup group, int[] support);
        }
    }

    /** A text track candidate with the preferred language. */
    public static final class LabeledCandidate extends Candidate {
        public final String language;

        public LabeledCandidate(int rendererIndex, FormatGroup group, int trackIndex, Parameters parameters, int support, String language) {
            super(rendererIndex, group, trackIndex, parameters, support);
            this.language = language;
        }
    }

    /** A video track candidate: the mixed-MIME support and whether it fits the viewport. */
    public static final class SizedCandidate extends Candidate {
        public final int mixedMimeSupport;
        public final boolean withinViewport;

        public SizedCandidate(int rendererIndex, FormatGroup group, int trackIndex, Parameters parameters, int support, int mixedMimeSupport, boolean withinViewport) {
            super(rendererIndex, group, trackIndex, parameters, support);
            this.mixedMimeSupport = mixedMimeSupport;
            this.withinViewport = withinViewport;
        }
    }
}
