// Stand-in name: Media3's audio renderer event listener, home audio.AudioEvents.
package audio

import android.os.Handler

interface AudioListener : AudioEvents {
    class Dispatcher(handler: Handler?, listener: AudioEvents) : AudioEvents.Dispatcher(handler, listener)
}
