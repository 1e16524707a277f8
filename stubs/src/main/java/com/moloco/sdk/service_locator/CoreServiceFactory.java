// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.service_locator;

import kotlin.jvm.functions.Function0;

public final class CoreServiceFactory implements Function0<Object> {
    public CoreServiceFactory(int id) {
    }

    @Override
    public Object invoke() {
        return null;
    }
}
