/*
 * Property delegate that computes its value once with initializer, registering itself in
 * manager.callbacks on that first computation. Invoking it swaps in a fresh lazy, so the next read
 * recomputes the value and registers again.
 */
package app.security

import secrets.Initializer
import kotlin.reflect.KProperty

class ManagedLazy<T>(
    val manager: CallbackQueue,
    val initializer: Initializer<T>
) : Callback {
    @Volatile
    var value = lazy {
        synchronized(manager.callbacks) {
            manager.callbacks.add(this)
        }
        initializer()
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value.value

    override fun invoke() {
        value = lazy {
            synchronized(manager.callbacks) {
                manager.callbacks.add(this)
            }
            initializer()
        }
    }

}
