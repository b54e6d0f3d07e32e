package coroutines.core

/**
 * 节点的基类对应于完成。它是 [DisposableHandle] 处理而实现的。
 */
internal abstract class JobNode<out J : Job>(
        @JvmField val job: J
) : CompletionHandlerBase(), DisposableHandle, Incomplete {
    /**
     * Works both when the job's state is this node alone and when it is a list holding it.
     */
    override fun dispose() {
        // it must be the job where we are registered at.
        job as JobSupport
        // Loops again only when the compare-and-set loses a race with a concurrent state change.
        while (true) {
            val state = job.state
            if (state !is JobNode<*>) {
                // the job still holds a list: unlink this node from it
                if (state is Incomplete && state.list != null) remove()
                return
            }
            if (state !== this) // a different job node --- was already disposed
                return
            // this node is the job's state itself: reset it to the empty active state
            if (JobSupport.stateUpdater.compareAndSet(job, state, EMPTY_ACTIVE)) return
        }
    }

    /**
     * Returns `true` for [JobNode]. The [JobNode] is used a DisposableHandle to unlink itself from the job when disposed.
     */
    override val isActive: Boolean get() = true

    /**
     * Returns `null` for [JobNode].
     */
    override val list: ListHead? get() = null

}
