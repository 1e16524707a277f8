package unnamed;

import java.util.AbstractList;

/**
 * Base of the lists of the lite messages: a list is mutable until it is made immutable.
 */
public abstract class BaseList extends AbstractList<Object> {
    protected boolean mutable;

    protected BaseList(boolean mutable) {
        this.mutable = mutable;
    }
}
