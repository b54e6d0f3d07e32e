/*
 * Caches the JVM class name for each Kotlin class in a shared concurrent map. getFullName asks
 * reflection for a class's name only on the first request and answers later requests from the map.
 */
package org.koin.ext;

import kotlin.jvm.JvmClassMappingKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class KClassExt {
    public static final Map<KClass<?>, String> classNames = new ConcurrentHashMap<>();

    public static final String getFullName(KClass<?> forClass) {
        // A null receiver goes to the Kotlin null check, which throws, so the following throw null
        // is never reached.
        if (forClass == null) {
            Intrinsics.checkNotNullParameter(null, "$this$getFullName");
            throw null;
        }
        String name = classNames.get(forClass);
        // If two threads miss at the same time, both compute the same name and the later put
        // overwrites it with an equal string.
        if (name == null) {
            name = JvmClassMappingKt.getJavaClass(forClass).getName();
            Intrinsics.checkNotNullExpressionValue(name, "name");
            classNames.put(forClass, name);
        }
        return name;
    }
}
