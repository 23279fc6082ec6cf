// Stand-in for Media3's DefaultTrackSelector under other names: the home is selection.DefaultSelector.
package trackselection

import mediacore.MediaTrackGroup
import selection.DefaultSelector

class TrackSelectorCore {
    interface TrackInfo {
        interface Factory<T : Any> : DefaultSelector.Candidate.Factory {
            fun buildResults(rendererIndex: Int, trackGroup: MediaTrackGroup, formatSupport: IntArray): com.google.common.collect.ImmutableList<T>

            override fun createTrackGroups(rendererIndex: Int, group: MediaTrackGroup, support: IntArray) =
                buildResults(rendererIndex, group, support)
        }
    }

    open class SelectionParameters : DefaultSelector.Parameters()

    class CandidateTrack(rendererIndex: Int, group: MediaTrackGroup, trackIndex: Int, parameters: SelectionParameters, support: Int) :
        DefaultSelector.Candidate(rendererIndex, group, trackIndex, parameters, support)
}
