/*
 * Supplies a DefaultConfig: the constructor builds one into an InstanceHolder, and get returns
 * that holder's value cast back to DefaultConfig.
 */
package unnamed;

import java.util.function.Supplier;

public final class SingletonSupplier implements Supplier {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    public final InstanceHolder holder;

    public SingletonSupplier() {
        DefaultConfig config = new DefaultConfig();
        holder = new InstanceHolder(config);
    }

    @Override
    public final DefaultConfig get() {
        return (DefaultConfig) this.holder.value;
    }
}
