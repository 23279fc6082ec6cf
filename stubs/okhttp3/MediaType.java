// Stand-in: OkHttp's MediaType with the members under their obfuscated names (the real jar cannot sit beside it).
package okhttp3;

import java.nio.charset.Charset;

public final class MediaType {
    public static final Companion d = new Companion();
    private final String mediaType;
    private final String charset;

    private MediaType(String mediaType, String charset) {
        this.mediaType = mediaType;
        this.charset = charset;
    }

    /** The charset that the type names, or defaultValue when it names none or one this JVM lacks. */
    public Charset a(Charset defaultValue) {
        try {
            return charset == null ? defaultValue : Charset.forName(charset);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    @Override
    public String toString() {
        return mediaType;
    }

    public static final class Companion {
        /** Parses a type such as "application/json; charset=UTF-8". */
        public MediaType a(String mediaType) {
            String charset = null;
            for (String parameter : mediaType.split(";")) {
                String[] pair = parameter.split("=", 2);
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                    charset = pair[1].trim();
                }
            }
            return new MediaType(mediaType, charset);
        }
    }
}
