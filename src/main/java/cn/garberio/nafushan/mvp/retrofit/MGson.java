/*
 * Builds a Gson that tolerates badly typed server data. String and the five numeric types use
 * GsonTools adapters, plain objects use ReflectiveTypeAdapterFactory, and collections use
 * CollectionTypeAdapterFactory. Reflection reads GsonBuilder's private instanceCreators map so
 * both custom factories construct objects with the builder's instance creators. If any step
 * throws, the exception is printed and the returned Gson has only the factories registered before
 * the failure, possibly none.
 */
package cn.garberio.nafushan.mvp.retrofit;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TypeAdapters;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;

//重点在这，忽略掉服务器数据异常的格式（formatter的方式）
public class MGson {
    public static Gson newGson() {
        GsonBuilder build = new GsonBuilder();
        Class<GsonBuilder> clazz = (Class<GsonBuilder>) build.getClass();
        try {
            // The field is private in GsonBuilder, so it is read by name with access forced; a
            // Gson without that field name fails at this step.
            Field f_instanceCreators = clazz.getDeclaredField("instanceCreators");
            f_instanceCreators.setAccessible(true);
            Map<Type, InstanceCreator<?>> val_instanceCreators
                    = (Map<Type, InstanceCreator<?>>) f_instanceCreators.get(build);


            //String 容错适配
            build.registerTypeAdapterFactory(TypeAdapters.newFactory(
                    String.class,
                    GsonTools.stringTypeAdapter()
            ));
            //数值类型容错适配
            build.registerTypeAdapterFactory(TypeAdapters.newFactory(
                    int.class,
                    Integer.class,
                    GsonTools.longAdapter(0)
            ));
            build.registerTypeAdapterFactory(TypeAdapters.newFactory(
                    short.class,
                    Short.class,
                    GsonTools.longAdapter(1)
            ));
            build.registerTypeAdapterFactory(TypeAdapters.newFactory(
                    long.class,
                    Long.class,
                    GsonTools.longAdapter(2)
            ));
            build.registerTypeAdapterFactory(TypeAdapters.newFactory(
                    double.class,
                    Double.class,
                    GsonTools.longAdapter(3)
            ));
            build.registerTypeAdapterFactory(TypeAdapters.newFactory(
                    float.class,
                    Float.class,
                    GsonTools.longAdapter(4)
            ));

            //通过反射处理普通对象的字段
            build.registerTypeAdapterFactory(new ReflectiveTypeAdapterFactory(
                    new ConstructorConstructor(val_instanceCreators),
                    FieldNamingPolicy.IDENTITY,
                    Excluder.DEFAULT
            ));

            build.registerTypeAdapterFactory(
                    new CollectionTypeAdapterFactory(new ConstructorConstructor(val_instanceCreators))
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Factories registered above are included in the Gson built here.
        return build.create();
    }
}
