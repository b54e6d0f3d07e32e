/*
 * An Incomplete state that always reports active and returns itself as its list, printing its job
 * nodes when DEBUG is set.
 */
package coroutines.core

import coroutines.core.internal.LockFreeLinkedListHead
import coroutines.core.internal.LockFreeLinkedListNode

internal class ListHead : LockFreeLinkedListHead(), Incomplete {
    override val isActive: Boolean get() = true

    override val list: ListHead get() = this

    override fun toString(): String =
        if (DEBUG) describe("Active") else super.toString()

    fun describe(state: String): String {
        val sb = StringBuilder()
        sb.append("List{")
        sb.append(state)
        sb.append("}[")
        var first = true
        // Only JobNode entries are printed, comma-separated, so a head holding nodes a and b
        // yields List{Active}[a, b]; other node kinds are skipped.
        this.forEach<LockFreeLinkedListNode> { node ->
            if (node is JobNode<*>) {
                if (first) {
                    first = false
                } else {
                    sb.append(", ")
                }
                sb.append(node)
            }
        }
        sb.append("]")
        return sb.toString()
    }
}
