package unnamed;

/**
 * The field number of an encoded field (the key of its property in FieldKey).
 */
public @interface FieldTag {
    int tag();
}
