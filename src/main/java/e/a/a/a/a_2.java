package e.a.a.a;

/** Static helpers as the callers name them. */
public final class a_2 {
    public static StringBuilder a(String start) { return new StringBuilder(start); }
}
