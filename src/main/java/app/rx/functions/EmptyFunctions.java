package app.rx.functions;

import functions.Action;
import functions.Consumer;
import functions.Function;
import functions.Supplier;

import java.util.concurrent.Callable;

/**
 * Holds no-op and constant implementations of the function interfaces.
 */
public final class EmptyFunctions {
    /**
     * Action that does nothing.
     */
    public static final class EmptyAction implements Action {
        @Override
        public String toString() {
            // A fixed name lets a no-op instance be recognised when printed.
            return "EmptyAction";
        }
    }

    /**
     * Runnable that does nothing.
     */
    public static final class EmptyRunnable implements Runnable {
        @Override
        public void run() {
        }
        @Override
        public String toString() {
            return "EmptyRunnable";
        }
    }

    /**
     * Consumer that ignores its argument.
     */
    public static final class EmptyConsumer implements Consumer<Object> {
        @Override
        public void accept(Object v) {
        }
        @Override
        public String toString() {
            return "EmptyConsumer";
        }
    }

    /**
     * Callable, supplier and function that always return the same value.
     *
     * @param <T> the parameter type
     */
    public static final class ConstantSupplier<T, U> implements Callable<U>, Supplier<U>, Function<T, U> {
        /**
         * Public and final. All three methods return this same reference, and return null if null
         * was given.
         */
        public final U value;

        public ConstantSupplier(U value) {
            this.value = value;
        }

        /**
         * The argument is ignored, so apply returns value for any input, null included.
         */
        @Override
        public U apply(T t) {
            return value;
        }

        @Override
        public U call() {
            // Never throws, even though Callable allows an exception, because it only returns the
            // stored value.
            return value;
        }

        @Override
        public U get() {
            return value;
        }
    }

    /**
     * A singleton Action instance that does nothing.
     */
    public static final EmptyAction EMPTY_ACTION = new EmptyAction();

    /**
     * A singleton Runnable instance that does nothing.
     */
    public static final EmptyRunnable EMPTY_RUNNABLE = new EmptyRunnable();

    /**
     * A singleton consumer that does nothing.
     */
    public static final EmptyConsumer EMPTY_CONSUMER = new EmptyConsumer();
}
