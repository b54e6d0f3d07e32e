package g.a.d;

import kotlin.jvm.JvmClassMappingKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class a_2 {
    /**
     * Caches one name per class and is shared across threads.
     */
    public static final Map<KClass<?>, String> a = new ConcurrentHashMap<>();

    public static final String getFullName(KClass<?> forClass) {
        if (forClass == null) {
            Intrinsics.checkNotNullParameter(null, "$this$getFullName");
            throw null;
        }
        String str = a.get(forClass);
        // Lookup and insert are separate steps, so two threads may both compute the name; the
        // later put wins.
        if (str == null) {
            str = JvmClassMappingKt.getJavaClass(forClass).getName();
            Map map = a;
            Intrinsics.checkNotNullExpressionValue(str, "name");
            map.put(forClass, str);
        }
        return str;
    }
}
