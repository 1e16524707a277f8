package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to a method without arguments (Kotlin's function reference; name and JVM
 * signature as given). kind tells the merged references apart.
 */
public final class NoArgMethodReference extends FunctionReferenceImpl {
    public final int kind;

    public NoArgMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }
}
