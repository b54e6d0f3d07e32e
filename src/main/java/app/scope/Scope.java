package app.scope;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;

/**
 * Equality and hash code depend only on field {@code b}.
 */
public final class Scope {

    /**
     * Not part of equals or hashCode, so two scopes with the same b but different sets compare
     * equal.
     */
    public HashSet<BeanDefinition<?>> a;
    public Qualifier b;

    public final Qualifier a() {
        return this.b;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Scope['");
        sb.append(this.b);
        sb.append("']");
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Scope) {
                Scope scope = (Scope) obj;
                if (Intrinsics.areEqual(this.b, scope.b)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null b hashes to 0, and two scopes whose b are both null are equal.
        Qualifier value = this.b;
        return value != null ? value.hashCode() : 0;
    }
}
