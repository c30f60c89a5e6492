// Stand-in for Firebase's database.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                children.add(new DataSnapshot(object.opt(keys.next())));
            }
        }
        return children;
    }

    /**
     * Reads public fields only, unlike Firebase, which also uses setters; empty data throws here,
     * where Firebase returns null.
     */
    public <T> T getValue(Class<T> type) {
        JSONObject object = (JSONObject) value;
        try {
            T result = type.getConstructor().newInstance();
            for (Field field : type.getFields()) {
                Object child = object.opt(field.getName());
                if (child != null) {
                    field.set(result, field.getType() == String.class ? child.toString() : child);
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
