package app.service;

import app.cache.AsyncLoader;
import app.cache.CacheEntry;
import app.cache.CacheKey;
import app.cache.CachedLoader;
import app.cache.ResultHolder;
import app.controller.BaseController;

import com.evnorix.zendroid.webservice.WebServiceClient;
import com.evnorix.zendroid.webservice.WsRequest;
import com.evnorix.zendroid.webservice.WsResponse;

import java.util.Date;

/**
 * Runs web requests of one client in the background and publishes their results, either once or
 * through cache entries shared by request class and key parts and tagged with cache groups.
 */
public abstract class RequestRunner<C extends BaseController<?, ?>> {

    public final C context;
    public final WebServiceClient service;

    public RequestRunner(C context) {
        this.context = context;
        // createService runs inside this constructor, before a subclass's own fields are set, so
        // it must not read them.
        this.service = createService(context);
    }

    public abstract WebServiceClient createService(BaseController controller);

    /**
     * Sends the request once; the holder reports progress 1 with the response or the error.
     */
    public final <R extends WsResponse> ResultHolder<R> execute(final WsRequest<R> request) {
        ResultHolder<R> holder = new ResultHolder<>();
        // The holder is returned at once; the response or the error reaches it later.
        new AsyncLoader<C, R>(context) {
            @Override
            @SuppressWarnings("unchecked")
            public R compute() throws Exception {
                return (R) service.execute(request);
            }
        }.execute(holder);
        return holder;
    }

    /**
     * Returns the shared entry of the request class and key parts, loading it when it is new or
     * expired. A successful response stays valid for ttlMs; the groups are the tags invalidate
     * takes.
     */
    public final <R extends WsResponse> CacheEntry<R> cacheEntry(final WsRequest<R> request, final long ttlMs,
                                                              final Object[] groups, final Object... keyParts) {
        return new CachedLoader<C, R>(context) {
            @Override
            @SuppressWarnings("unchecked")
            public R compute() throws Exception {
                return (R) service.execute(request);
            }

            @Override
            public Date expiryOf(R result) {
                // Expiry counts from when the response is ready, not from the call: a ttlMs of
                // 60000 keeps it for one minute after that.
                return new Date(System.currentTimeMillis() + ttlMs);
            }

            @Override
            public Object[] extraKeys() {
                // The caller's array is returned as it is, not copied.
                return groups;
            }

            @Override
            public CacheKey cacheKey() {
                // The key is the request class followed by the key parts.
                Object[] parts = new Object[keyParts.length + 1];
                // With keyParts ("a", 7) the key is [request class name, "a", 7]. With no key
                // parts the key is only the class name, so every such request of that class shares
                // one entry.
                parts[0] = request.getClass().getName();
                System.arraycopy(keyParts, 0, parts, 1, keyParts.length);
                return new CacheKey(this, parts);
            }
        }.fetch();
    }

    /**
     * Expires every cache entry tagged with any of the groups, so its next use loads it again.
     */
    public final void invalidate(Object... groups) {
        // A group matches the groups a cacheEntry call was given; entries tagged with none of them
        // are left as they are.
        context.tasks.notifyKeysChanged(groups);
    }
}
