/*
 * Lets a String field take any JSON value. A JSON string arrives unchanged, while objects, arrays,
 * numbers and booleans are parsed and rendered as compact JSON text, so {"like":1} becomes that
 * text.
 */
package com.lanlatra.gsonadapter;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Reads a JSON string as it is and any other JSON value as its JSON text. */
public class CommentContentGsonTypeAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        // Always written as a JSON string, so text read from an object goes back out quoted rather
        // than as an object.
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.STRING) {
            return in.nextString();
        }
        return JsonParser.parseReader(in).toString();
    }
}
