/*
 * Makes collection-typed JSON values fault-tolerant for Gson. create defers (returns null) for the
 * listed value types, for arrays and for anything that is not a Collection, leaving those to other
 * adapters. For collections it builds an Adapter that reads a JSON array element by element. If
 * the value is null, an object, a number, a string, a name or a boolean, the Adapter reads past it
 * and returns an empty collection instead of failing. Writing produces a normal JSON array, or
 * JSON null for a null collection.
 */
package cn.garberio.nafushan.mvp.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Collection;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

class CollectionTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Supplies the concrete collection for the requested type; for example, Gson's
     * ConstructorConstructor yields an ArrayList for List.
     */
    private final ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        final Class<? super T> rawType = typeToken.getRawType();
        // The list is rebuilt on each create call and matched by exact class. None of its entries
        // is a Collection, so it only returns null earlier than the Collection check below would.
        List<Class> arr = new ArrayList<Class>();
        arr.add(String.class);
        arr.add(Integer.class);
        arr.add(Boolean.class);
        arr.add(Byte.class);
        arr.add(Short.class);
        arr.add(Long.class);
        arr.add(Double.class);
        arr.add(Float.class);
        arr.add(Number.class);
        arr.add(AtomicInteger.class);
        arr.add(AtomicBoolean.class);
        arr.add(AtomicLong.class);
        arr.add(AtomicLongArray.class);
        arr.add(AtomicIntegerArray.class);
        arr.add(Character.class);
        arr.add(StringBuilder.class);
        arr.add(StringBuffer.class);
        arr.add(BigDecimal.class);
        arr.add(BigInteger.class);
        arr.add(URL.class);
        arr.add(URI.class);
        arr.add(UUID.class);
        arr.add(Currency.class);
        arr.add(Locale.class);
        arr.add(InetAddress.class);
        arr.add(BitSet.class);
        arr.add(Date.class);
        arr.add(GregorianCalendar.class);
        arr.add(Calendar.class);

        arr.add(Time.class);
        arr.add(java.sql.Date.class);
        arr.add(Timestamp.class);

        arr.add(Class.class);
        if (arr.contains(rawType)) {
            return null;
        }
        //数组类型不处理，只处理集合类型
        if (!(typeToken.getType() instanceof GenericArrayType) && (!(typeToken.getType() instanceof Class) || !((Class) typeToken.getType()).isArray())) {
            if (!Collection.class.isAssignableFrom(rawType)) {
                return null;
            } else {
                // Taken from the generic signature: List<String> gives String, while a raw List
                // gives Object.
                Type elementType = $Gson$Types.getCollectionElementType(type, rawType);
                TypeAdapter<?> elementTypeAdapter = gson.getAdapter(TypeToken.get(elementType));
                ObjectConstructor constructor = this.constructorConstructor.get(typeToken);
                TypeAdapter result = new CollectionTypeAdapterFactory.Adapter(gson, elementType, elementTypeAdapter, constructor);
                return result;
            }
        } else {
            return null;
        }
    }

    private static final class Adapter<E> extends TypeAdapter<Collection<E>> {
        private final TypeAdapter<E> elementTypeAdapter;
        private final ObjectConstructor<? extends Collection<E>> constructor;

        public Adapter(Gson context, Type elementType, TypeAdapter<E> elementTypeAdapter, ObjectConstructor<? extends Collection<E>> constructor) {
            // Each element is read and written through a TypeAdapterRuntimeTypeWrapper built from
            // the declared element type.
            this.elementTypeAdapter = new TypeAdapterRuntimeTypeWrapper(context, elementTypeAdapter, elementType);
            this.constructor = constructor;
        }

        public Collection<E> read(JsonReader in) throws IOException {
            // A JSON null becomes an empty collection rather than null, so a field read through
            // this adapter is never null.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return this.constructor.construct();
            }
            // For example, "tags": {} is handed to GsonTools.readObject and the field ends up as
            // an empty collection.
            if (in.peek() == JsonToken.BEGIN_OBJECT) {
                GsonTools.readObject(in);
                return this.constructor.construct();
            }
            if (in.peek() == JsonToken.NUMBER) {
                in.nextDouble();
                return this.constructor.construct();
            }
            if (in.peek() == JsonToken.STRING) {
                in.nextString();
                return this.constructor.construct();
            }

            // A property name in place of a value is consumed the same way, keeping the reader
            // positioned after it.
            if (in.peek() == JsonToken.NAME) {
                in.nextName();
                return this.constructor.construct();
            }
            if (in.peek() == JsonToken.BOOLEAN) {
                in.nextBoolean();
                return this.constructor.construct();
            }
            // All remaining tokens are expected to start an array. For [1,2] the collection gets
            // two elements, each read by the element adapter; a different token makes beginArray
            // throw.
            Collection collection = this.constructor.construct();
            in.beginArray();

            while (in.hasNext()) {
                Object instance = this.elementTypeAdapter.read(in);
                collection.add(instance);
            }

            in.endArray();
            return collection;
        }

        public void write(JsonWriter out, Collection<E> collection) throws IOException {
            // Unlike read, writing keeps null as JSON null instead of an empty array.
            if (collection == null) {
                out.nullValue();
            } else {
                out.beginArray();
                Iterator iterator = collection.iterator();

                while (iterator.hasNext()) {
                    E element = (E) iterator.next();
                    this.elementTypeAdapter.write(out, element);
                }

                out.endArray();
            }

        }
    }
}
