// Stand-in for an AppLovin SDK internal class: empty members of the signatures this project calls.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.m5;

import org.json.JSONArray;

public class b {
    public static Object y(b ad, m5 value) {
        return null;
    }

    public static Object t(b ad, m5 value) {
        return null;
    }

    public static Object v(b ad, m5 value) {
        return null;
    }

    public static Object D(b ad, m5 value) {
        return null;
    }

    public static Object u(b ad, m5 value) {
        return null;
    }

    public static Object w(b ad, m5 value) {
        return null;
    }

    public static Object d(b ad, m5 value) {
        return null;
    }

    public static Object B(b ad, m5 value) {
        return null;
    }

    public static Object q(b ad, m5 value) {
        return null;
    }

    public static Object a(b ad, m5 value) {
        return null;
    }

    public static Object c(b ad, m5 value) {
        return null;
    }

    public static Object s(b ad, JSONArray value) {
        return null;
    }
}
