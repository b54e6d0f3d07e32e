/*
 * Copies a collection's elements into an array without trusting its reported size. Both overloads
 * read the iterator, trim the result to the count actually seen, and grow it by half when more
 * elements arrive. The typed overload fills the caller's array when it is large enough and marks
 * the end with a null; otherwise it allocates an array of the same component type.
 */
package util.collections

@JvmField
val EMPTY = arrayOfNulls<Any?>(0)

fun Collection<*>.toArray(): Array<Any?> {
    val size = size
    if (size == 0) return EMPTY
    val it = iterator()
    if (!it.hasNext()) return EMPTY
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i] = it.next()
        if (++i >= result.size) {
            if (!it.hasNext()) return result
            // the iterator yielded more than size reported: grow by about half
            var newSize = (i * 3 + 1).ushr(1)
            // ushr treats the product as unsigned, so growth is right until i*3+1 passes 2^32, for
            // example 10 becomes 15; past that the value wraps to no more than i, and the size is
            // capped just under Int.MAX_VALUE.
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            return result.copyOf(i)
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> Collection<*>.toArray(array: Array<T>?): Array<T> {
    if (array == null) throw NullPointerException()
    var result = array as Array<Any?>
    val size = size
    val it = if (size != 0) iterator() else null
    if (it == null || !it.hasNext()) {
        if (result.isNotEmpty()) result[0] = null
        return result as Array<T>
    }
    result = if (size <= result.size) result
    else (java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>)
    var i = 0
    while (true) {
        result[i] = it.next()
        if (++i >= result.size) {
            if (!it.hasNext()) return result as Array<T>
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            if (result !== array) return result.copyOf(i) as Array<T>
            result[i] = null
            return result as Array<T>
        }
    }
}
