package com.velvovik.internal;

import org.json.JSONObject;

/**
 * Builds the flat JSON object of an analytics event: each key(...) is followed by one value(...).
 */
public class JsonBuilder {
    public final StringBuilder buffer = new StringBuilder("{");

    public void key(String name) {
        if (buffer.length() > 1) buffer.append(',');
        buffer.append(JSONObject.quote(name)).append(':');
    }

    public void value(int value) {
        buffer.append(value);
    }

    public void value(long value) {
        buffer.append(value);
    }

    public void value(double value) {
        buffer.append(value);
    }

    public void value(String value) {
        if (value == null) buffer.append("null");
        else buffer.append(JSONObject.quote(value));
    }

    @Override
    public String toString() {
        return buffer.toString() + '}';
    }
}
