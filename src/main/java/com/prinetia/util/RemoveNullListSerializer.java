/*
 * A Gson serializer for lists that skips null elements and passes each other element through the
 * context, so registered adapters still apply. An empty or all-null list gives [].
 */
package com.prinetia.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Writes a list without its null elements.
 */
public class RemoveNullListSerializer implements JsonSerializer<List<?>> {

    @Override
    public JsonElement serialize(List<?> src, Type typeOfSrc, JsonSerializationContext context) {
        JsonArray array = new JsonArray();
        for (Object item : src) {
            if (item != null) {
                array.add(context.serialize(item));
            }
        }
        return array;
    }
}
