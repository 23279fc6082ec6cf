package priority;

import delivery.Priority;

/** The number a priority is stored under: DEFAULT 0, VERY_LOW 1, HIGHEST 2. */
public final class PriorityMapper {
    public static int toInt(Priority priority) {
        return priority.ordinal();
    }
}
