package unnamed;

import java.util.function.Supplier;

public final class SingletonSupplier implements Supplier {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    public final InstanceHolder supplier;

    public SingletonSupplier() {
        DefaultConfig config = new DefaultConfig();
        supplier = new InstanceHolder(config);
    }

    @Override
    public final DefaultConfig get() {
        return (DefaultConfig) this.supplier.value;
    }
}
