package unnamed;

/**
 * The FieldTag property value of a field: its field number.
 */
public final class FieldTagImpl {
    public final int tag;

    public FieldTagImpl(int tag) {
        this.tag = tag;
    }
}
