/*
 * Wraps a reflected exception constructor as a function that builds a new throwable of that type
 * from a given one, keeping the given one as its cause, or returns null when that fails.
 */
package kotlinx.coroutines.internal

import java.lang.reflect.Constructor

internal class ReflectiveThrowableFactory(
    private val arity: Int,
    private val constructor: Constructor<*>
) : Function1<Throwable, Throwable?> {
    // arity picks the constructor shape: (message, cause), (cause), (message) or ()
    override fun invoke(e: Throwable): Throwable? {
        return try {
            when (arity) {
                0 -> constructor.newInstance(e.message, e) as Throwable
                1 -> constructor.newInstance(e) as Throwable
                2 -> (constructor.newInstance(e.message) as Throwable).also { it.initCause(e) }
                else -> (constructor.newInstance() as Throwable).also { it.initCause(e) }
            }
        } catch (ignored: Throwable) {
            // Reflection errors, a failed cast and initCause rejecting an already set cause all
            // end here as null.
            null
        }
    }
}
