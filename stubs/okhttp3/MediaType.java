// Stand-in: OkHttp's MediaType (the real jar cannot sit beside it).
package okhttp3;

import java.nio.charset.Charset;

public final class MediaType {
    public static final Companion Companion = new Companion();
    private final String mediaType;
    private final String charset;

    private MediaType(String mediaType, String charset) {
        this.mediaType = mediaType;
        this.charset = charset;
    }

    public static MediaType get(String mediaType) {
        return Companion.get(mediaType);
    }

    /** The charset that the type names, or defaultValue when it names none or one this JVM lacks. */
    public Charset charset(Charset defaultValue) {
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
        public MediaType get(String mediaType) {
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
