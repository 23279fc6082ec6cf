// Stand-in for an SDK's UUID text codec: the dashed text form.
package ids;

import java.util.UUID;

public final class UuidCodec {
    public static String encode(UUID uuid) {
        return uuid.toString();
    }
}
