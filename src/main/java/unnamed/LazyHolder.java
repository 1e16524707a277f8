package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * A value built by its factory on the first read and kept (Kotlin's synchronized lazy).
 */
public final class LazyHolder {
    private final Lazy<Object> value;

    public LazyHolder(Function0<?> factory) {
        this.value = LazyKt.lazy((Function0<Object>) factory);
    }

    public Object getValue() {
        return value.getValue();
    }
}
