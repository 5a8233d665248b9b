package app.tasks;

import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.nedbank.roa.views.ListPanel;

/**
 * The app's merged list tasks of this name, one per kind, run on the main thread after a list is
 * shown: kind 5 brings the device list back to its first row (the one shown open).
 */
public final class RefreshTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public RefreshTask(final Object target, final int kind, final Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Any other kind throws, so a new kind needs its own case.
        switch (kind) {
            case 5:
                ((RecyclerView) ((ListPanel) arg).view).scrollToPosition(0);
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
