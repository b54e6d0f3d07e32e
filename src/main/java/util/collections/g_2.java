package util.collections;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics as the callers name them. */
public final class g_2 {
    public static void a(String parameter) { Intrinsics.checkNotNullParameter(null, parameter); }

    public static void a(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }
}
