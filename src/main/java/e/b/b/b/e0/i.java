package e.b.b.b.e0;

import android.content.ComponentCallbacks;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;

/** Static helpers of Kotlin and Koin as the callers name them. */
public final class i {
    public static <T> Lazy<T> a(Function0<? extends T> initializer) { return LazyKt.lazy(initializer); }

    public static Koin a() { return GlobalContext.INSTANCE.get(); }

    public static Koin a(ComponentCallbacks callbacks) { return ComponentCallbackExtKt.getKoin(callbacks); }

    public static <T> List<T> a(T[] items) { return ArraysKt.asList(items); }

    public static int a(Iterable<?> items, int fallback) { return CollectionsKt.collectionSizeOrDefault(items, fallback); }

    public static <T> Class<T> a(KClass<T> type) { return JvmClassMappingKt.getJavaClass(type); }

    public static <T extends ViewModel> T a(LifecycleOwner owner, KClass<T> type, Qualifier qualifier, Function0<DefinitionParameters> parameters) { return ViewModelStoreOwnerExtKt.getViewModel((ViewModelStoreOwner) owner, qualifier, null, type, parameters); }

    public static void a(BeanDefinition<?> bean) { ModuleExtKt.setIsViewModel(bean); }
}
