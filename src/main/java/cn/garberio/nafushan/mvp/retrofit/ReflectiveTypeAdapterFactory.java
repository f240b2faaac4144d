/*
 * Builds Gson adapters for the app's own classes by reflection. create filters out the types it
 * leaves to Gson. getBoundFields then walks the class and its superclasses, mapping each JSON name
 * to a BoundField that holds the field and the adapter Gson returns for its declared type.
 * Adapter.read constructs an instance and fills its fields by name, and Adapter.write emits the
 * serializable fields in the map's order. Field values are read and written by whatever adapter
 * the Gson instance gives for their type.
 */
package cn.garberio.nafushan.mvp.retrofit;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reflective adapter for the app's plain objects (beans). JDK and Android types, primitives,
 * arrays, enums, collections and maps are left to Gson's other adapters. Unknown keys are skipped,
 * and a JSON value of the wrong kind for an object (a string, number or array) leaves it null.
 */
public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Creates the instances that Adapter.read fills.
     */
    private final ConstructorConstructor constructorConstructor;
    private final FieldNamingStrategy fieldNamingPolicy;
    /**
     * Decides, per field and per direction, whether the field takes part.
     */
    private final Excluder excluder;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor,
                                        FieldNamingStrategy fieldNamingPolicy, Excluder excluder) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null tells Gson to try the next factory for this type.
        Class<? super T> raw = type.getRawType();
        String name = raw.getName();
        // Example: java.lang.String and java.math.BigDecimal start with "java." and go to Gson's
        // own adapters, while a bean class in this app's package is handled here.
        if (raw.isPrimitive() || raw.isArray() || raw.isEnum() || raw.isInterface() || raw == Object.class
                || Collection.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw)
                || name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("com.google.gson.")) {
            return null;
        }
        // The field map is built once here and shared by every read and write through this
        // adapter.
        ObjectConstructor<T> constructor = constructorConstructor.get(type);
        return new Adapter<T>(constructor, getBoundFields(gson, type, raw));
    }

    private Map<String, BoundField> getBoundFields(Gson context, TypeToken<?> type, Class<?> raw) {
        // LinkedHashMap keeps declaration order, subclass fields first, which is the order write
        // emits them in.
        Map<String, BoundField> result = new LinkedHashMap<String, BoundField>();
        Type declaredType = type.getType();
        while (raw != Object.class && raw != null) {
            for (Field field : raw.getDeclaredFields()) {
                // Serializing and deserializing are decided separately; a field excluded in both
                // directions is left out of the map.
                boolean serialize = !excluder.excludeField(field, true);
                boolean deserialize = !excluder.excludeField(field, false);
                if (!serialize && !deserialize) {
                    continue;
                }
                // Lets private fields be read and set.
                field.setAccessible(true);
                // Resolves type variables against the concrete type. For example, a field T in
                // Base<T>, seen through Sub extends Base<String>, becomes String.
                Type fieldType = $Gson$Types.resolve(type.getType(), raw, field.getGenericType());
                SerializedName annotation = field.getAnnotation(SerializedName.class);
                // @SerializedName overrides the naming policy; only its value() is used.
                String fieldName = annotation == null ? fieldNamingPolicy.translateName(field) : annotation.value();
                // The first class to claim a name keeps it. Because the walk starts at the
                // subclass, a superclass field with the same JSON name is ignored, not rejected.
                if (!result.containsKey(fieldName)) {
                    result.put(fieldName, new BoundField(context, field, fieldName, fieldType, serialize, deserialize));
                }
            }
            // Moves to the superclass with its type arguments resolved, so generic fields further
            // up resolve too.
            type = TypeToken.get($Gson$Types.resolve(type.getType(), raw, raw.getGenericSuperclass()));
            raw = type.getRawType();
        }
        return result;
    }

    static final class BoundField {
        final Field field;
        final String name;
        final boolean serialized;
        final boolean deserialized;
        final boolean isPrimitive;
        final TypeAdapter<Object> typeAdapter;

        @SuppressWarnings("unchecked")
        BoundField(Gson context, Field field, String name, Type fieldType, boolean serialized, boolean deserialized) {
            this.field = field;
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
            // Whether the field is primitive is checked on its declared class.
            this.isPrimitive = field.getType().isPrimitive();
            // The adapter is looked up once per field, when the map is built.
            this.typeAdapter = new TypeAdapterRuntimeTypeWrapper<Object>(context,
                    (TypeAdapter<Object>) context.getAdapter(TypeToken.get(fieldType)), fieldType);
        }

        void read(JsonReader reader, Object value) throws IOException, IllegalAccessException {
            Object fieldValue = typeAdapter.read(reader);
            // A null read into a primitive keeps the field's default.
            if (fieldValue != null || !isPrimitive) {
                field.set(value, fieldValue);
            }
        }

        void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
            Object fieldValue = field.get(value);
            // A field that refers back to the object itself is skipped, name and all, so a direct
            // self-reference does not recurse.
            if (fieldValue == value) {
                return;
            }
            writer.name(name);
            typeAdapter.write(writer, fieldValue);
        }
    }

    public static final class Adapter<T> extends TypeAdapter<T> {
        private final ObjectConstructor<T> constructor;
        private final Map<String, BoundField> boundFields;

        Adapter(ObjectConstructor<T> constructor, Map<String, BoundField> boundFields) {
            this.constructor = constructor;
            this.boundFields = boundFields;
        }

        @Override
        public T read(JsonReader in) throws IOException {
            if (in.peek() != JsonToken.BEGIN_OBJECT) {
                // Not an object where one is expected: skipped, the field stays null.
                in.skipValue();
                return null;
            }
            // A new instance for each object. Fields absent from the JSON keep whatever the
            // constructor gave them.
            T instance = constructor.construct();
            try {
                in.beginObject();
                while (in.hasNext()) {
                    // A repeated key is applied each time, so its last value wins. Names excluded
                    // from deserializing are skipped together with their values.
                    BoundField field = boundFields.get(in.nextName());
                    if (field == null || !field.deserialized) {
                        in.skipValue();
                    } else {
                        field.read(in, instance);
                    }
                }
            } catch (IllegalStateException e) {
                // JsonReader signals a token of the wrong kind with IllegalStateException; it is
                // rethrown as JsonSyntaxException.
                throw new JsonSyntaxException(e);
            } catch (IllegalAccessException e) {
                // Every field was made accessible when bound, so an access failure here is treated
                // as impossible.
                throw new AssertionError(e);
            }
            in.endObject();
            return instance;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            // A null object is written as JSON null, not as an empty object.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            try {
                for (BoundField boundField : boundFields.values()) {
                    // Fields excluded from serializing are left out here, but their names stay in
                    // the map for reading.
                    if (boundField.serialized) {
                        boundField.write(out, value);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            out.endObject();
        }
    }
}
