package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the lite protocol buffer messages: each message class registers its default instance
 * and answers the runtime's requests through dynamicMethod.
 */
public abstract class LiteMessage {
    private static final Map<Class<?>, LiteMessage> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, LiteMessage defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    /**
     * method: the request number (2 message info, 3 new instance, 4 new builder).
     */
    public abstract Object dynamicMethod(int method, LiteMessage message);
}
