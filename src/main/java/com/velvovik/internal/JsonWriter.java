package com.velvovik.internal;

import org.json.JSONObject;

/**
 * Streaming JSON writer of the OpenRTB requests. Scopes as open/close take them: 1 empty array,
 * 2 non-empty array, 3 empty object, 4 a name waiting for its value, 5 non-empty object, 6 empty
 * document, 7 non-empty document.
 */
public class JsonWriter {
    public final StringBuilder buffer = new StringBuilder();
    private int[] stack = new int[32];
    private int size;

    public JsonWriter() {
        stack[size++] = 6;
    }

    public void key(String name) {
        if (stack[size - 1] == 5) buffer.append(',');
        stack[size - 1] = 4;
        buffer.append(JSONObject.quote(name)).append(':');
    }

    private void beforeValue() {
        switch (stack[size - 1]) {
            case 1:
                stack[size - 1] = 2;
                break;
            case 2:
                buffer.append(',');
                break;
            case 4:
                stack[size - 1] = 5;
                break;
            case 6:
                stack[size - 1] = 7;
                break;
        }
    }

    /**
     * Opens an object ("{", scope 3) or an array ("[", scope 1).
     */
    public void open(int empty, String bracket) {
        beforeValue();
        if (size == stack.length) {
            int[] grown = new int[size * 2];
            System.arraycopy(stack, 0, grown, 0, size);
            stack = grown;
        }
        stack[size++] = empty;
        buffer.append(bracket);
    }

    /**
     * Closes the innermost object or array (its empty and non-empty scopes and its bracket).
     */
    public void close(int empty, int nonempty, String bracket) {
        size--;
        buffer.append(bracket);
    }

    public void intValue(int value) {
        beforeValue();
        buffer.append(value);
    }

    public void longValue(long value) {
        beforeValue();
        buffer.append(value);
    }

    public void doubleValue(double value) {
        beforeValue();
        buffer.append(value);
    }

    public void stringValue(String value) {
        beforeValue();
        buffer.append(JSONObject.quote(value));
    }
}
