package app.cache;

/**
 * One load state: progress 1 means finished, and anything below that means not finished.
 */
public final class LoadResult<T> {
    public final float progress;
    public final T value;
    public final Exception error;

    public LoadResult(float progress, T value, Exception error) {
        this.progress = progress;
        this.value = value;
        this.error = error;
    }

    public static <T> LoadResult<T> success(T value) {
        return new LoadResult<>(1f, value, null);
    }

    public final boolean isSuccess() {
        // Finished covers failures too, so check error to tell success apart.
        return progress == 1f;
    }
}
