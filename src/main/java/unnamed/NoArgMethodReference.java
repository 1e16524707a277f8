package unnamed;

import com.moloco.sdk.internal.services.x;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to a method without arguments (Kotlin's function reference; name and JVM
 * signature as given). kind tells the references apart; this project builds only kind 5,
 * the connectivity service's isNetworkAvailable. Function0 is raw, as the Function that
 * FunctionReferenceImpl implements.
 */
public final class NoArgMethodReference extends FunctionReferenceImpl implements Function0 {
    public final int kind;

    public NoArgMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return ((x) this.receiver).isNetworkAvailable();
    }
}
