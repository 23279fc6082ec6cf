// Stand-in for androidx.activity's PickVisualMediaRequest: the MIME type of the media to pick.
package activityresult

class MediaRequest(val mediaType: String) {
    class Builder {
        var mediaType = "*/*"

        fun build() = MediaRequest(mediaType)
    }
}
