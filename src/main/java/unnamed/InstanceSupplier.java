package unnamed;

import java.util.function.Supplier;

/**
 * Supplies one instance (java.util.function.Supplier).
 */
public interface InstanceSupplier extends Supplier<Object> {
}
