// Stand-in for Media3 HLS's playlist tracker: each media playlist bundle loads its playlist by uri
// (no network here: the load is recorded).
package streaming

import android.net.Uri

class PlaylistLoader {
    class PlaylistBundle {
        @JvmField
        var loadPending = false

        @JvmField
        val loadedUris = ArrayList<Uri>()

        fun loadPlaylist(uri: Uri) {
            loadedUris.add(uri)
        }
    }
}
