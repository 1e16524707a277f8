// Stand-in for a Moloco SDK internal class: empty members of the signatures this project calls.
package com.moloco.sdk.internal.services.config;

public class a {
    public Object a(Class<?> type, Object defaultValue) {
        return null;
    }
}
