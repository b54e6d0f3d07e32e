package app.scope;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;

/**
 * Equality and hash code depend only on field {@code qualifier}.
 */
public final class Scope {

    /**
     * Not part of equals or hashCode, so two scopes with the same qualifier but different sets
     * compare equal.
     */
    public HashSet<BeanDefinition<?>> definitions;
    public Qualifier qualifier;

    public final Qualifier getQualifier() {
        return this.qualifier;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Scope['");
        sb.append(this.qualifier);
        sb.append("']");
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Scope) {
                Scope scope = (Scope) obj;
                if (Intrinsics.areEqual(this.qualifier, scope.qualifier)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null qualifier hashes to 0, and two scopes whose qualifiers are both null are equal.
        Qualifier value = this.qualifier;
        return value != null ? value.hashCode() : 0;
    }
}
