package nl;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/** Sends a video player's events, as maps, to the sink given. */
public class o_2 implements m_2 {
    private final Consumer<Map<String, Object>> sink;

    public o_2(Consumer<Map<String, Object>> sink) {
        this.sink = sink;
    }

    /** The player is ready: its size, rotation and duration. */
    public void b(int width, int height, int rotationDegrees, long duration) {
        Map<String, Object> event = new HashMap<>();
        event.put("event", "initialized");
        event.put("width", width);
        event.put("height", height);
        event.put("rotationDegrees", rotationDegrees);
        event.put("duration", duration);
        sink.accept(event);
    }
}
