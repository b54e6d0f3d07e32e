/*
 * Provides one shared function for rendering text: a non-empty string comes back unchanged, an
 * empty one becomes null. The edit-text control uses it as its default summary renderer.
 */
package william.miranda.brutusui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Renders a string as itself, or as null when it is empty.
 */
public final class NonEmpty extends Lambda implements Function1 {
    /**
     * A single shared instance is enough because the function holds no state.
     */
    public static final NonEmpty NON_EMPTY = new NonEmpty();

    @Override
    public Object invoke(Object value) {
        // A null argument fails the Kotlin null check, which throws before the cast.
        if (value != null) {
            String receiver = (String) value;
            if (receiver.length() > 0) {
                return receiver;
            }
            return null;
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }

    public NonEmpty() {
        // Declares an arity of 1, matching the single argument of Function1.
        super(1);
    }
}
