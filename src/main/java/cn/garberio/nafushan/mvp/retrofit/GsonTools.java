/*
 * Supplies Gson type adapters that turn mismatched JSON into defaults: one for strings and one
 * configurable for number types. Both fall back on readObject to skip values they cannot use.
 * Writing is plain: null becomes JSON null and anything else its value.
 */
package cn.garberio.nafushan.mvp.retrofit;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Lenient adapters for MGson: a value of the wrong JSON kind becomes a usable default instead of
 * failing the whole parse.
 */
public class GsonTools {

    /**
     * Strings: numbers and booleans are read as their text, null and objects or arrays as "".
     */
    public static TypeAdapter<String> stringTypeAdapter() {
        return new TypeAdapter<String>() {
            @Override
            public void write(JsonWriter out, String value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(value);
                }
            }

            @Override
            public String read(JsonReader in) throws IOException {
                // Peeking leaves the token unread, so each branch consumes exactly one value and
                // the reader stays in step with the next key.
                JsonToken token = in.peek();
                if (token == JsonToken.NULL) {
                    in.nextNull();
                    return "";
                }
                if (token == JsonToken.BOOLEAN) {
                    return Boolean.toString(in.nextBoolean());
                }
                if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
                    readObject(in);
                    return "";
                }
                // NUMBER and STRING both come back from nextString as text; for example, the
                // number 12.50 gives "12.50".
                return in.nextString();
            }
        };
    }

    /**
     * Numbers: type 0 int, 1 short, 2 long, 3 double, 4 float. Null, empty or unparsable text
     * and any other JSON kind read as 0.
     */
    public static TypeAdapter<Number> longAdapter(final int type) {
        return new TypeAdapter<Number>() {
            @Override
            public void write(JsonWriter out, Number value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(value);
                }
            }

            @Override
            public Number read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                // Stays 0 for null, for objects, arrays and booleans, and for text that no parse
                // accepts.
                double value = 0;
                if (token == JsonToken.NUMBER || token == JsonToken.STRING) {
                    String text = in.nextString().trim();
                    try {
                        // For type 2, an exact long parse keeps every digit of a large whole
                        // number. Text such as "12.7" fails that parse and goes through Double,
                        // and the later cast to long truncates it to 12.
                        if (type == 3 || type == 4) {
                            value = Double.parseDouble(text);
                        } else {
                            return convert(Long.parseLong(text));
                        }
                    } catch (NumberFormatException e) {
                        try {
                            value = Double.parseDouble(text);
                        } catch (NumberFormatException e1) {
                            // Empty text after the trim, such as "" or "  ", lands here and reads
                            // as 0.
                            value = 0;
                        }
                    }
                } else if (token == JsonToken.NULL) {
                    in.nextNull();
                } else {
                    // Objects, arrays and booleans are skipped whole and read as 0.
                    readObject(in);
                }
                if (type == 3) {
                    return value;
                }
                if (type == 4) {
                    return (float) value;
                }
                // Example: 70000 read as type 1 is cast to short and becomes 4464.
                return convert((long) value);
            }

            // Any type other than 0, 1, 3 and 4, type 2 included, returns the long unchanged.
            private Number convert(long value) {
                switch (type) {
                    case 0:
                        return (int) value;
                    case 1:
                        return (short) value;
                    case 3:
                        return (double) value;
                    case 4:
                        return (float) value;
                    default:
                        return value;
                }
            }
        };
    }

    /**
     * Skips the next value, whatever its kind, keeping the reader in step.
     */
    public static void readObject(JsonReader in) throws IOException {
        in.skipValue();
    }
}
