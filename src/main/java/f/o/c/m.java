package f.o.c;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** Kotlin's Reflection as the callers name it. */
public final class m {
    public static KClass a(Class type) { return Reflection.getOrCreateKotlinClass(type); }
}
