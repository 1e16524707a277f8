package unnamed;

import java.util.function.Function;

/**
 * A function of one object (java.util.function.Function).
 */
public interface ObjectFunction extends Function<Object, Object> {
}
