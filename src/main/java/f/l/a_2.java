package f.l;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's collection helpers as the callers name them. */
public final class a_2 {
    public static String a(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int defaults) { return CollectionsKt.joinToString(iterable, (defaults & 1) != 0 ? ", " : separator, (defaults & 2) != 0 ? "" : prefix, (defaults & 4) != 0 ? "" : postfix, (defaults & 8) != 0 ? -1 : limit, (defaults & 16) != 0 ? "..." : truncated, (defaults & 32) != 0 ? null : transform); }

    public static <K, V> List<Pair<K, V>> a(Map<? extends K, ? extends V> map) { return MapsKt.toList(map); }
}
