/*
 * A Runnable that sets BrisaRen.enabled. load and ResourceLoadTask post it to the main thread.
 */
package brisaren;

public final class SetFlagTask implements Runnable {
    public final BrisaRen owner;
    public final boolean flag;

    public SetFlagTask(BrisaRen owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        owner.enabled = flag;
    }
}
