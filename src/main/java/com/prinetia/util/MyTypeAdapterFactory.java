/*
 * Gson factory that returns StringNullAdapter, FloatNullAdapter or IntNullAdapter for String,
 * float and int values, boxed or primitive, and declines every other type.
 */
package com.prinetia.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class MyTypeAdapterFactory<T> implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

        Class<? super T> rawType = type.getRawType();

        if (rawType == String.class) {

            return (TypeAdapter<T>) new StringNullAdapter();

        } else if (rawType == float.class || rawType == Float.class) {

            return (TypeAdapter<T>) new FloatNullAdapter();

        } else if (rawType == Integer.class || rawType == int.class) {

            return (TypeAdapter<T>) new IntNullAdapter();

        } else {

            // Returning null lets Gson try its next factory, so other types keep their normal
            // handling.
            return null;

        }

    }

}
