package f.l;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's empty list as the callers name it. */
public final class c_2 {
    public static final List e = CollectionsKt.emptyList();
}
