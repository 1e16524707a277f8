package unnamed;

import java.io.InputStream;

/**
 * The answer to a RequestBuilder: the HTTP status code and the body stream (null when there is
 * no body).
 */
public class HttpResponse {
    public final int code;
    public final InputStream body;

    public HttpResponse(int code, InputStream body) {
        this.code = code;
        this.body = body;
    }
}
