package unnamed;

import java.util.ArrayList;

/**
 * An outgoing HTTP request: the URL, the headers in order, and an optional body (a request
 * with a body is sent as POST).
 */
public class RequestBuilder {
    public String url;
    /**
     * Header names and values, alternating.
     */
    public final ArrayList<String> headers = new ArrayList<>();
    public String body;

    public RequestBuilder() {
    }

    public void url(String url) {
        this.url = url;
    }

    /**
     * Sets the header, replacing any value given before.
     */
    public void header(String name, String value) {
        for (int i = headers.size() - 2; i >= 0; i -= 2) {
            if (headers.get(i).equalsIgnoreCase(name)) {
                headers.remove(i + 1);
                headers.remove(i);
            }
        }
        addHeader(name, value);
    }

    /**
     * Adds one more value of the header.
     */
    public void addHeader(String name, String value) {
        headers.add(name);
        headers.add(value);
    }
}
