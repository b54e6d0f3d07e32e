package e.b.b.b.e0;

import android.content.ComponentCallbacks;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

/** Static helpers of Kotlin and Koin as the callers name them. */
public final class i {
    public static <T> Lazy<T> a(Function0<? extends T> initializer) { return LazyKt.lazy(initializer); }

    public static Koin a() { return GlobalContext.INSTANCE.get(); }

    public static Koin a(ComponentCallbacks callbacks) { return ComponentCallbackExtKt.getKoin(callbacks); }

    public static <T> List<T> a(T[] items) { return ArraysKt.asList(items); }

    public static int a(Iterable<?> items, int fallback) { return CollectionsKt.collectionSizeOrDefault(items, fallback); }

    public static <T> Class<T> a(KClass<T> type) { return JvmClassMappingKt.getJavaClass(type); }
}
