package util.collections;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty1;

/** Kotlin's Reflection as the callers name it: m.a(type) and m.a.a(property). */
public final class m {
    public static final m a = new m();

    public static KClass a(Class type) { return Reflection.getOrCreateKotlinClass(type); }

    public KProperty1 a(PropertyReference1 property) { return Reflection.property1(property); }
}
