/*
 * Observable slot for a load result. A new holder starts with an unfinished, empty result.
 */
package app.cache;

import app.observable.ObservableValue;

public class ResultHolder<T> extends ObservableValue<LoadResult<T>> {
    /**
     * Names the loader now filling the holder. LoadTask sets it and clears it under this holder's
     * lock.
     */
    public AsyncLoader<?, T> runningTask;

    public ResultHolder() {
        setValue(new LoadResult<T>(0f, null, null));
    }
}
