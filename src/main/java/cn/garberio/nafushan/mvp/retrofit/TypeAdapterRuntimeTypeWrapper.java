package cn.garberio.nafushan.mvp.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Reads with the declared type's adapter; writes with the adapter of the value's runtime type when
 * the declared type is Object or a type variable.
 */
final class TypeAdapterRuntimeTypeWrapper<T> extends TypeAdapter<T> {
    private final Gson context;
    private final TypeAdapter<T> delegate;
    private final Type type;

    TypeAdapterRuntimeTypeWrapper(Gson context, TypeAdapter<T> delegate, Type type) {
        this.context = context;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // A runtime type cannot be known before reading, so reading always uses the declared type.
        return delegate.read(in);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter chosen = delegate;
        // Only Object and type-variable fields switch. For example, a field declared Animal that
        // holds a Dog still writes as Animal, without Dog's own fields.
        if (value != null && (type == Object.class || type instanceof TypeVariable<?>)) {
            chosen = context.getAdapter(TypeToken.get(value.getClass()));
        }
        chosen.write(out, value);
    }
}
