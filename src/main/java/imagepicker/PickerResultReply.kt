package imagepicker

/** The reply to one image_picker call: the result first in the wrapped list, or the error list. */
typealias PickerResultReply = auth.AuthResultCallback
