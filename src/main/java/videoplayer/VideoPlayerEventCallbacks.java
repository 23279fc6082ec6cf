package videoplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/** Sends a video player's events, as maps, to the sink given. */
public class VideoPlayerEventCallbacks implements VideoPlayerCallbacks {
    private final Consumer<Map<String, Object>> sink;

    public VideoPlayerEventCallbacks(Consumer<Map<String, Object>> sink) {
        this.sink = sink;
    }

    /** The player is ready: its size, rotation and duration. */
    public void onInitialized(int width, int height, int rotationDegrees, long duration) {
        Map<String, Object> event = new HashMap<>();
        event.put("event", "initialized");
        event.put("width", width);
        event.put("height", height);
        event.put("rotationDegrees", rotationDegrees);
        event.put("duration", duration);
        sink.accept(event);
    }
}
