// Stand-in: OkHttp's RequestBody, holding its content type and bytes.
package okhttp3;

public final class RequestBody {
    public final MediaType contentType;
    public final byte[] content;

    private RequestBody(MediaType contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    public static RequestBody create(MediaType contentType, byte[] content) {
        return new RequestBody(contentType, content);
    }
}
