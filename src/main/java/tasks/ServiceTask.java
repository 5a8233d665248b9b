package tasks;

import app.webservice.BaseHttpService;

/**
 * Work posted to the main thread, chosen by its case number.
 */
public final class ServiceTask implements Runnable {

    public final Object owner;
    public final int id;
    public final Object arg;

    /**
     * The meaning of arg depends on the case. For case 7, it is the page text that gets logged.
     */
    public ServiceTask(Object owner, int id, Object arg) {
        this.owner = owner;
        this.id = id;
        this.arg = arg;
    }

    @Override
    public void run() {
        // Only case 7 has work here. Any other id runs and does nothing.
        switch (id) {
            case 7:
                // The gateway answered with a web page instead of JSON; the page is logged, and the
                // request itself fails when its body is parsed.
                BaseHttpService.logger.w("HTML page received from the gateway: %s", arg);
                break;
        }
    }
}
