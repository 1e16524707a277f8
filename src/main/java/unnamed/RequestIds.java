package unnamed;

import java.util.UUID;

public final class RequestIds {
    private RequestIds() {
    }

    /**
     * A new unique id, shared by every bid request of one bidding round.
     */
    public static String create() {
        return UUID.randomUUID().toString();
    }
}
