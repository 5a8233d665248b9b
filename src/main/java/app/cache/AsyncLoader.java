/*
 * Runs compute() on AsyncTask's thread pool and publishes results into a ResultHolder. Each holder
 * names the loader filling it in runningTask. Starting a task cancels the one it replaces, and
 * only a task still current when it ends delivers the finished result, so a stale load cannot
 * overwrite a newer one. Each task holds a ServiceContext lease until it ends or is cancelled.
 */
package app.cache;

import android.os.AsyncTask;
import app.context.ServiceContext;

public abstract class AsyncLoader<ZC extends ServiceContext, T> {
    public final ZC target;

    /**
     * The latest task. It is replaced on every execute, so a loader tracks one task at a time.
     */
    public AsyncLoader<ZC, T>.LoadTask currentTask;

    public AsyncLoader(ZC target) {
        this.target = target;
    }

    public final void execute(ResultHolder<T> target) {
        // LoadTask's constructor runs before this assignment, so inside it currentTask still names
        // the previous task.
        currentTask = new LoadTask(target);
        currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void deliverResult(ResultHolder<T> target, LoadResult<T> target_result) {
        target.setValue(target_result);
    }

    public abstract T compute() throws Exception;

    public final class LoadTask extends AsyncTask<Void, LoadResult<T>, T> {
        public final ResultHolder<T> target;
        public final ServiceContext.ActiveHandle lease;
        /**
         * The value the holder had when the task started. It is returned in place of a result when
         * compute throws.
         */
        public final T result;
        public Exception error;
        /** The lease is closed: a task cancelled just as it starts can be finished twice. */
        public boolean leaseClosed;

        public LoadTask(ResultHolder<T> target) {
            this.target = target;
            this.lease = AsyncLoader.this.target.new ActiveHandle<ZC>(true);

            // Register this task, cancelling the one already running for the holder
            LoadResult<T> r = target.getValue();
            result = r.value;
            Exception qrror = r.error;
            synchronized (target) {
                if (target.runningTask != null) {
                    AsyncTask<?, ?, ?> running = target.runningTask.currentTask;
                    if (running == null) {
                        throw new IllegalStateException("Operation not started");
                    }
                    // The old task is cancelled when another loader holds the holder, or when this
                    // loader's previous task filled this same holder. A previous task of this
                    // loader for a different holder keeps running.
                    if (target.runningTask != AsyncLoader.this || currentTask.target == target) {
                        running.cancel(true);
                    }
                }
                target.runningTask = AsyncLoader.this;
            }

            // Deliver initial state to the target
            if (r.progress != 0f || result != null || qrror != null) {
                // A holder with a finished value v gets LoadResult(0, v, null), so loading
                // restarts while v stays available. A holder at progress 0 with no value or error
                // gets nothing.
                deliverResult(target, new LoadResult<>(0f, result, qrror));
            }
        }

        @Override
        public final T doInBackground(Void... args) {
            try {
                return compute();
            } catch (Exception ex) {
                // A failure during cancellation is wrapped in CancelledException, unless it
                // already is one.
                if (isCancelled() && !(ex instanceof CancelledException)) {
                    ex = new CancelledException(ex);
                }
                error = ex;
            }

            // On failure the old value comes back, so the final result carries both the old value
            // and the error.
            return result;
        }

        @Override
        public final void onProgressUpdate(LoadResult<T>... values) {
            deliverResult(target, values[0]);
        }

        @Override
        public final void onPostExecute(T result) {
            boolean current;
            synchronized (target) {
                // Only the loader still registered, through its latest task for this holder, delivers;
                // a superseded task finishes silently.
                current = target.runningTask == AsyncLoader.this && !superseded();
                if (current) {
                    target.runningTask = null;
                }
            }
            if (current) {
                deliverResult(target, new LoadResult<>(1f, result, error));
            }
            closeLease();
        }

        /**
         * True when this loader has since started another task for the same holder.
         */
        private boolean superseded() {
            LoadTask latest = currentTask;
            return latest != null && latest != this && latest.target == target;
        }

        public final void closeLease() {
            if (!leaseClosed) {
                leaseClosed = true;
                lease.release();
            }
        }

        @Override
        public final void onCancelled() {
            onCancelled(null);
        }

        /**
         * A current cancelled task delivers a finished result whose error is never null:
         * CancelledException stands in when no error was recorded.
         */
        @Override
        public final void onCancelled(T result) {
            boolean current;
            synchronized (target) {
                current = target.runningTask == AsyncLoader.this && !superseded();
                if (current) {
                    target.runningTask = null;
                }
            }
            if (current) {
                Exception e = error;
                if (e == null) {
                    e = new CancelledException(null);
                }
                deliverResult(target, new LoadResult<>(1f, result, e));
            }
            closeLease();
        }
    }
}
