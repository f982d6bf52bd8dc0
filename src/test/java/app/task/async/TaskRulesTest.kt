/*
 * Checks the delivery rules of the task package by running DeliverTask, CallableTask and
 * NotifyListenerTask directly on the test thread. RecordedCallbacks replaces the three outcome
 * methods of TaskCallbacks with a log and can throw from onSuccess.
 */
package app.task.async

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import java.util.concurrent.Callable

class TaskRulesTest {
    private class RecordedCallbacks(task: Task, private val failOnSuccess: Boolean = false) : TaskCallbacks(task, null) {
        val events = mutableListOf<Any?>()
        override fun onSuccess(result: Any?) {
            events += result
            if (failOnSuccess) throw IllegalStateException("listener broke")
        }
        override fun onError(error: Exception) { events += error }
        override fun onCancelled() { events += "cancelled" }
    }

    /**
     * Delivery runs synchronously here, with a TaskDispatcher built around the given callbacks and
     * no background executor involved.
     */
    private fun deliver(task: Task, callbacks: TaskCallbacks) = DeliverTask(TaskDispatcher(callbacks, task), task).run()

    @Test
    fun cancelledTaskReportsOnCancelledWithoutRunning() {
        var ran = false
        val task = Task(Callable { ran = true })
        // The task is cancelled before delivery starts, so its work has to be skipped.
        task.cancel()
        val callbacks = RecordedCallbacks(task)
        deliver(task, callbacks)
        assertEquals(listOf("cancelled"), callbacks.events)
        assertTrue(!ran)
    }

    @Test
    fun failureReachesOnErrorWithItsCauseUnwrapped() {
        val failure = IOException("disk full")
        val task = Task(Callable { throw failure })
        val callbacks = RecordedCallbacks(task)
        deliver(task, callbacks)
        assertEquals(1, callbacks.events.size)
        // The very same exception object arrives, so the TaskExecutionException wrapper is removed
        // before onError.
        assertSame(failure, callbacks.events.single())
    }

    @Test
    fun throwingOnSuccessIsNotTurnedIntoOnError() {
        val task = Task(Callable { "done" })
        val callbacks = RecordedCallbacks(task, failOnSuccess = true)
        // An exception thrown from onSuccess escapes run instead of being reported as an error,
        // and events holds only the success.
        val thrown = runCatching { deliver(task, callbacks) }.exceptionOrNull()
        assertTrue(thrown is IllegalStateException)
        assertEquals(listOf("done"), callbacks.events)

        val listenerCalls = mutableListOf<Any?>()
        val listener = object : ResultListener {
            override fun onSuccess(result: Any?) { listenerCalls += result; throw IllegalStateException() }
            override fun onError(error: Exception) { listenerCalls += error }
        }
        // The same rule one level down: a throwing listener gets no onError call after its
        // onSuccess.
        assertTrue(runCatching { CallableTask(listener, Callable { 42 }).run() }.isFailure)
        assertEquals(listOf(42), listenerCalls)
    }

    @Test
    fun resultReachesTheListenerUnlessItWasDropped() {
        // onSuccess is called by hand, so the task holds a result without its work ever running.
        val task = Task(Callable { "rows" }).apply { onSuccess("rows") }
        val received = mutableListOf<Any?>()
        val callbacks = TaskCallbacks(task) { received += it }
        NotifyListenerTask(callbacks, task).run()
        // Clearing the listener, as TaskDispatcher.cancel does, stops the second delivery.
        callbacks.listener = null
        NotifyListenerTask(callbacks, task).run()
        assertEquals(listOf("rows"), received)
    }
}
