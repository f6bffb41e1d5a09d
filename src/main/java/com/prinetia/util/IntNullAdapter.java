/*
 * A Gson adapter for int fields. A null or empty-string value becomes 0, any other string is
 * parsed with Integer.parseInt, and a plain number is read with nextInt. Writing passes the value
 * through.
 */
package com.prinetia.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a JSON null or "" int as 0.
 */
public class IntNullAdapter extends TypeAdapter<Number> {

    @Override
    public Number read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0;
        }
        if (in.peek() == JsonToken.STRING) {
            String value = in.nextString();
            return value.isEmpty() ? 0 : Integer.parseInt(value);
        }
        // nextInt throws NumberFormatException for a number with a fractional part, such as 3.5.
        return in.nextInt();
    }

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        out.value(value);
    }
}
