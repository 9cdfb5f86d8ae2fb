/*
 * Writes one typed value into a named preferences file, choosing the editor method from the
 * value's declared type rather than the runtime class of its data. Number conversions let LONG and
 * FLOAT values arrive as other numeric boxes such as Double or Integer. Each write opens the file
 * through the context, so a name with no file yet starts a new one. The change is committed with
 * apply, which returns before it reaches disk.
 */
package com.cyrarix.sdk.monitors.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceValue;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

final class PreferenceWriter {
    private final Context context;

    PreferenceWriter(@NonNull Context context) {
        this.context = context;
    }

    void write(String preferenceName, String key, PreferenceValue value) throws UnsupportedPreferenceTypeException {
        final SharedPreferences
                sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        switch (value.type) {
            case LONG:
                editor.putLong(key, toLong(value.data));
                break;
            case INTEGER:
                // Unlike LONG and FLOAT, INTEGER gets no conversion: data must be a boxed Integer
                // or the cast throws ClassCastException.
                editor.putInt(key, (int) value.data);
                break;
            case FLOAT:
                editor.putFloat(key, toFloat(value.data));
                break;
            case STRING:
                editor.putString(key, (String) value.data);
                break;
            case BOOLEAN:
                editor.putBoolean(key, (boolean) value.data);
                break;
            case STRING_SET:
                editor.putStringSet(key, toStringSet(value.data));
                break;
            default:
                // Reached only for a type outside the six cases above.
                throw new UnsupportedPreferenceTypeException();
        }

        editor.apply();
    }

    private float toFloat(Object value) {
        if (value instanceof Double) {
            return ((Double) value).floatValue();
        } else if (value instanceof Integer) {
            return ((Integer) value).floatValue();
        } else if (value instanceof Long) {
            return ((Long) value).floatValue();
        } else {
            return (Float) value;
        }
    }

    /**
     * Fractional inputs are truncated toward zero, e.g. Double 3.9 becomes 3 and Float -2.5f
     * becomes -2; anything that is not a Long, Integer or Double must be a Float or the final cast
     * throws.
     */
    private long toLong(Object value) {
        if (value instanceof Long) {
            return (Long) value;
        } else if (value instanceof Integer) {
            return ((Integer) value).longValue();
        } else if (value instanceof Double) {
            return ((Double) value).longValue();
        } else {
            return ((Float) value).longValue();
        }
    }

    @SuppressWarnings("unchecked")
    private Set<String> toStringSet(Object value) {
        // Copies into a new HashSet, so a List input with repeated strings collapses to unique
        // entries and loses its order.
        return new HashSet<>((Collection<String>) value);
    }
}
