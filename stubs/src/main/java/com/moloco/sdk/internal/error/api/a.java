// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.internal.error.api;

import kotlin.jvm.functions.Function0;

public final class a implements Function0<Object> {
    public static final a b = new a();

    @Override
    public Object invoke() {
        return null;
    }
}
