package app.context;

import com.evnorix.zendroid.android.ZenActivity;

import app.util.MainThread;

/**
 * Runs the task once the activity is no longer busy, checking again every 10 ms.
 */
public final class ActivityWaitTask<ZC extends ActivityContext> implements Runnable {
    public final ZC context;
    public final Runnable task;

    public ActivityWaitTask(ZC context, Runnable task) {
        this.context = context;
        this.task = task;
    }

    @Override
    public final void run() {
        // Runs the task once the activity's busy count is zero; otherwise posts itself again after
        // 10 ms, and it keeps retrying until the count drops.
        if (!(((ZenActivity) context.context).busyCount > 0))
            task.run();
        else
            MainThread.postDelayed(this, 10L);
    }
}
