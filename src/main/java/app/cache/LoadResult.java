package app.cache;

import java.io.Serializable;

/**
 * One load state: progress 1 means finished, and anything below that means not finished.
 */
public final class LoadResult<T> implements Serializable {
    public final float progress;
    public final T value;
    /**
     * The same object as value.
     */
    public final T data;
    public final Exception error;

    public LoadResult(float progress, T value, Exception error) {
        this.progress = progress;
        this.value = value;
        this.data = value;
        this.error = error;
    }

    public static <T> LoadResult<T> success(T value) {
        return new LoadResult<>(1f, value, null);
    }

    /** The same as {@link #success}: a finished result holding the value. */
    public static <T> LoadResult<T> of(T value) {
        return success(value);
    }

    /** A finished result holding nothing, e.g. a choice that was not made. */
    public static <T> LoadResult<T> none() {
        return new LoadResult<>(1f, null, null);
    }

    /** True when the result holds a value. */
    public final boolean hasValue() {
        return value != null;
    }

    public final boolean isFinished() {
        return progress >= 1f;
    }

    /** Finished without an error. */
    public final boolean isSuccessful() {
        return isFinished() && error == null;
    }

    public final boolean isSuccess() {
        // Finished covers failures too, so check error to tell success apart.
        return progress == 1f && error == null;
    }
}
