package com.velvovik.internal;

/**
 * Shorthands of the OpenRTB request writers.
 */
public final class JsonHelper {
    private JsonHelper() {
    }

    public static boolean isNative(int adType) {
        return adType == 7;
    }

    /**
     * The format's code in a bid request: 1 interstitial, 2 rewarded, 3 app open, 4 banner (any
     * size), 0 otherwise.
     */
    public static int toAdTypeCode(int adType) {
        switch (adType) {
            case 5:
                return 1;
            case 6:
                return 2;
            case 1:
                return 3;
            case 2:
            case 3:
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Writes "name": { "firstKey": and leaves the value of firstKey to the caller.
     */
    public static void writeNamedObject(JsonWriter writer, String name, int empty, String bracket, String firstKey) {
        writer.key(name);
        writer.open(empty, bracket);
        writer.key(firstKey);
    }

    /**
     * Opens an object and writes its first field.
     */
    public static void writeObjectField(JsonWriter writer, int empty, String bracket, String key, int value) {
        writer.open(empty, bracket);
        writer.key(key);
        writer.intValue(value);
    }

    public static void writeIntFields(JsonWriter writer, String key1, int value1, String key2, int value2) {
        writer.key(key1);
        writer.intValue(value1);
        writer.key(key2);
        writer.intValue(value2);
    }
}
