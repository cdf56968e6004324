/*
 * Turns an Executor taken from the container into a dispatcher, and the companion keeps one shared
 * instance for each of the four executor kinds. Calling create looks up the Executor bound under
 * the qualifier that matches the id and passes it to DispatcherFactory.fromExecutor.
 */
package app.concurrency

import app.components.ComponentFactory
import app.components.QualifiedKey
import app.containers.ChooseMultiTaskBinding
import app.coroutines.DispatcherFactory
import app.qualifiers.BackgroundExecutor
import app.qualifiers.BlockingExecutor
import app.qualifiers.LightweightExecutor
import app.qualifiers.UiExecutor
import java.util.concurrent.Executor

/** Wraps the executor registered under the qualifier selected by `$id`. */
class ExecutorComponent(@JvmField val `$id`: Int) : ComponentFactory {

    /**
     * Each call does a fresh container lookup and wraps the result again; a looked-up value that
     * is not an Executor throws ClassCastException at the cast.
     */
    override fun create(container: ChooseMultiTaskBinding): Any = when (`$id`) {
        0 -> {
            val o: Any = container.get(QualifiedKey(BlockingExecutor::class.java, Executor::class.java))
            DispatcherFactory.fromExecutor(o as Executor)
        }
        1 -> {
            val o: Any = container.get(QualifiedKey(LightweightExecutor::class.java, Executor::class.java))
            DispatcherFactory.fromExecutor(o as Executor)
        }
        2 -> {
            val o: Any = container.get(QualifiedKey(BackgroundExecutor::class.java, Executor::class.java))
            DispatcherFactory.fromExecutor(o as Executor)
        }
        else -> {
            // Any id other than 0, 1 or 2 lands here, so for example 7 also resolves to the UI
            // executor.
            val o: Any = container.get(QualifiedKey(UiExecutor::class.java, Executor::class.java))
            DispatcherFactory.fromExecutor(o as Executor)
        }
    }

    companion object {
        @JvmField
        val BLOCKING = ExecutorComponent(0)

        @JvmField
        val LIGHTWEIGHT = ExecutorComponent(1)

        @JvmField
        val BACKGROUND = ExecutorComponent(2)

        @JvmField
        val UI = ExecutorComponent(3)
    }
}
