package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to a method with two arguments (Kotlin's function reference; name and JVM
 * signature as given). kind tells the merged references apart.
 */
public final class TwoArgMethodReference extends FunctionReferenceImpl {
    public final int kind;

    public TwoArgMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }
}
