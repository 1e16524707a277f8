/*
 * Abstract base for lists marked RandomAccess that pass false to BaseList.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableRandomAccessList extends BaseList implements RandomAccess {
    protected ImmutableRandomAccessList() {
        super(false);
    }
}
