/*
 * Counts the users of an event loop and queues unconfined tasks, creating the queue on first
 * dispatch and running them one at a time from the front; once the count falls to zero after any
 * confined use was counted, the loop shuts down.
 */
package coroutines.core

import coroutines.core.internal.ArrayQueue

internal abstract class EventLoop: CoroutineDispatcher(){
    // 使用计数：无约束调度按 2^32 计入，其余按 1 计入
    private var useCount = 0L

    // 为 true 时，计数归零后关闭事件循环
    private var shutdown = false

    // 无约束调度的任务队列，首次使用时才创建
    private var unconfinedQueue: ArrayQueue<DispatchedTask<*>>? = null

    fun dispatch(task: DispatchedTask<*>) {
        val queue = unconfinedQueue ?: ArrayQueue<DispatchedTask<*>>().also { unconfinedQueue = it }
        queue.addLast(task)
    }

    fun incrementUseCount(unconfined: Boolean) {
        useCount += delta(unconfined)
        if (!unconfined) shutdown = true
    }

    /**
     * True while at least one unconfined use is counted, e.g. one unconfined plus three confined
     * uses gives 4294967299, which is at least 4294967296.
     */
    val isUnconfinedLoopActive: Boolean get() = useCount >= delta(true)

    fun processUnconfinedEvent(): Boolean {
        val queue = unconfinedQueue ?: return false
        val task = queue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= delta(unconfined)
        if (useCount > 0L) return
        if (ASSERTIONS_ENABLED && useCount != 0L) throw AssertionError()
        if (shutdown) {
            (this as EventLoopImplBase).shutdown()
        }
    }

    //offset = 32，以便能够独立测量无约束任务调度和其他的
    fun delta(unconfined: Boolean): Long = if (unconfined) 4294967296L else 1L
}
