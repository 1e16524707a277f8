package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A factory of one value: Kotlin's Function0, invoke() builds the value.
 */
public interface ValueFactory extends Function0<Object> {
}
