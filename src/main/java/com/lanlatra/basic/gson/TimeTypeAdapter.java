/*
 * Converts between epoch milliseconds and JSON for Gson. Writing always gives a "yyyy-MM-dd
 * HH:mm:ss" string in the JVM's default time zone. Reading accepts a JSON number, returned
 * unchanged, or such a string; a string that does not parse becomes a JsonSyntaxException.
 */
package com.lanlatra.basic.gson;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Reads a time "yyyy-MM-dd HH:mm:ss" in the device's time zone, or a number, as epoch milliseconds. */
public class TimeTypeAdapter extends TypeAdapter<Long> {

    /**
     * A new formatter is made on every call, so no SimpleDateFormat, which keeps mutable state
     * while parsing, is shared between threads. Non-lenient parsing rejects "2026-13-01 00:00:00"
     * instead of rolling it into the next year.
     */
    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setLenient(false);
        return format;
    }

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        out.value(format().format(new Date(value)));
    }

    @Override
    public Long read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NUMBER) {
            return in.nextLong();
        }
        String time = in.nextString();
        try {
            // Text after the seconds is ignored, because parse(String) need not consume the whole
            // string.
            return format().parse(time).getTime();
        } catch (ParseException e) {
            throw new JsonSyntaxException("Not a time: " + time, e);
        }
    }
}
