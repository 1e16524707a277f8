package unnamed;

import com.moloco.sdk.internal.error.crash.delivery.DeliveryOutcome;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to a method with two arguments (Kotlin's function reference; name and JVM
 * signature as given). kind tells the references apart; this project builds only kind 2,
 * the crash recorder's recordReportOutcome.
 */
public final class TwoArgMethodReference extends FunctionReferenceImpl implements Function2 {
    public final int kind;

    public TwoArgMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        ((com.moloco.sdk.internal.error.crash.c) this.receiver).recordReportOutcome((DeliveryOutcome) first, (String) second);
        return Unit.INSTANCE;
    }
}
