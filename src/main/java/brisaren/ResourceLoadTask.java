/*
 * The background step of BrisaRen.load. compute runs the resource update with the extractor
 * created for this load, then reports the result back to BrisaRen.
 */
package brisaren;

import app.cache.AsyncLoader;
import app.context.ServiceContext;

import app.util.MainThread;

public final class ResourceLoadTask extends AsyncLoader<ServiceContext<?>, Boolean> {
    public final BrisaRen service;
    public final boolean forceRefresh;
    public final ResourceExtractor extractor;

    public ResourceLoadTask(BrisaRen service, ServiceContext<?> context, ResourceExtractor extractor) {
        super(context);
        this.service = service;
        this.extractor = extractor;
        // Only this constructor sets the flag, so updates always send the installed version.
        this.forceRefresh = false;
    }

    @Override
    public final Boolean compute() throws Exception {
        BrisaRen service = this.service;
        ResourceExtractor.Callback callback = service.callback;
        boolean forceRefresh = this.forceRefresh;
        Boolean result;
        // On success the caches are reset before loading is cleared, so the flag drops only once
        // the new resources can be read. On failure enabled is set back to true so that the next
        // load may retry.
        if (this.extractor.updateResources(callback, forceRefresh)) {
            this.extractor.readInstalledVersion();
            service.reset();
            service.setLoading(false);
            result = true;
        } else {
            service.setLoading(false);

            try {
                MainThread.runOnMain(new SetFlagTask(service, true));
            } catch (InterruptedException e) {
                service.log.getClass();
            }

            result = false;
        }

        return result;
    }
}
