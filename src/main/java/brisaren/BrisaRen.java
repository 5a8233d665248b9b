/*
 * Supplies localized strings and images from a resource bundle kept in the app's private
 * gwresources directory, and falls back to packaged assets and drawables when a file is missing
 * there. The constructor unpacks the embedded bundle synchronously. onStart then calls load, which
 * on the main thread blocks further loads, raises the loading flag and starts a ResourceLoadTask
 * that downloads and unpacks a newer bundle in the background. When that task succeeds it calls
 * reset, which empties the theme, string and image caches so the next lookups read the new files.
 * File lookups try the language-code folder first and the default folder second.
 */
package brisaren;

import android.content.res.AssetManager;

import app.cache.ResultHolder;
import app.context.ResourceContext;
import app.context.ServiceContext;
import app.cache.SizedCache;
import app.model.Country;
import app.observable.BooleanValue;
import app.resources.ColorResolver;
import app.resources.DrawableResources;
import app.resources.ResourceConfig;
import app.resources.ResourceLoader;
import app.resources.ResourceProvider;
import app.session.SessionCallback;

import app.util.LocaleFormatter;
import app.util.LocaleParser;
import app.util.Logger;
import app.util.MainThread;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

public abstract class BrisaRen
<F extends LocaleFormatter, P extends LocaleParser, SELF extends BrisaRen<F, P, SELF>>
        extends app.resources.ResourceFactory<F, P, SELF> {
    public final ServiceContext<?> environment;
    public final Logger log = Logger.forClass(BrisaRen.class);

    /**
     * Gates load. It is cleared when a load starts and set back to true only after a failed
     * update, so after a successful update later onStart calls do not download again.
     */
    public boolean enabled = true;
    /**
     * Written only through setLoading, which posts the write to the main thread. load reads it so
     * that a second download is not started while one is running.
     */
    public final BooleanValue loading = new BooleanValue(false);
    public final ResourceExtractor.Callback callback;

    public BrisaRen(ServiceContext environment, Country settings, SessionCallback callback) {
        super(environment.context, settings);
        this.environment = environment;
        this.callback = callback;
        // Runs on the constructing thread before any lookup can read the directory. A leftover
        // cached download is dropped, and the embedded bundle is unpacked when its version is
        // newer than the installed one.
        ResourceExtractor extractor = new ResourceExtractor(this.context, this.getResourceDir());
        extractor.ensureExtracted();
        extractor.readInstalledVersion();
    }

    public ImageLoader getImageLoader() {
        // The cast holds as long as createDrawables returns an ImageLoader, as it does here.
        return (ImageLoader) this.drawables;
    }

    public final InputStream openAsset(String path) throws IOException {
        try {
            AssetManager assets = this.context.getAssets();
            String separator = File.separator;
            // The localized copy is read from zenResources/<language code>/<path>. An IOException
            // there falls back to zenResources/default/<path>, and a second IOException reaches
            // the caller.
            return assets.open("zenResources" + separator + settings.getLanguageCode() + separator + path);
        } catch (IOException e) {
            AssetManager assets = this.context.getAssets();
            String separator = File.separator;
            return assets.open("zenResources" + separator + "default" + separator + path);
        }
    }

    public File findResourceFile(String path) {
        // The leading slash is dropped so that "/img/a.png" and "img/a.png" resolve to the same
        // file.
        if (path.startsWith("/")) {
            path = path.substring(1);
        }

        String languageCode = this.settings.getLanguageCode();
        File baseDir = this.getResourceDir();
        // Example: path "img/logo.png" with language "en" checks <gwresources>/en/img/logo.png,
        // then <gwresources>/default/img/logo.png, and yields null if neither exists.
        File file = new File(new File(baseDir, languageCode), path);
        if (file.exists()) {
            return file;
        } else {
            File defaultBaseDir = this.getResourceDir();
            file = new File(new File(defaultBaseDir, "default"), path);
            if (file.exists()) {
                return file;
            } else {
                return null;
            }
        }
    }

    public final File getResourceDir() {
        // Android's Context.getDir creates the directory if needed; mode 0 is MODE_PRIVATE.
        return this.context.getDir("gwresources", 0);
    }

    /**
     * Called after a successful update. It drops cached theme resources, strings and images and
     * clears the loader cache, so the next lookups reread the newly extracted files. A null theme
     * skips only the theme caches.
     */
    public final void reset() {
        ResourceContext resourceContext = this.theme;
        if (resourceContext == null) {
            this.log.getClass();
        } else {
            // The cache map's own lock is held while iterating, so code that also locks it cannot
            // change it mid-loop.
            synchronized (resourceContext.resourceCache) {
                for (SizedCache cache : (Collection<SizedCache>) resourceContext.resourceCache.values()) {
                    cache.trimToSize(-1);
                }
            }
        }

        ((StringResources) this.textFormatters).clearCache();
        this.getImageLoader().release();
        ResourceLoader.clearCache(this.environment);
    }

    public final void setLoading(final boolean value) {
        try {
            // The write is posted to the main thread. An interrupt while posting leaves the flag
            // unchanged.
            MainThread.runOnMain(new Runnable() {

                @Override
                public final void run() {
                    BrisaRen.this.loading.setValue(value);
                }
            });
        } catch (InterruptedException e) {
            this.log.getClass();
        }
    }

    public final void load() {
        MainThread.check();
        // Nothing happens when there is no session callback, while a download is already running,
        // or after enabled has been cleared.
        if (this.callback != null && !this.loading.getValue().booleanValue() && this.enabled) {
            try {
                // enabled is cleared first to block later loads. ResourceLoadTask sets it back
                // only when the update fails.
                MainThread.runOnMain(new SetFlagTask(this, false));
            } catch (InterruptedException e) {
                this.log.getClass();
            }

            this.setLoading(true);
            ResourceExtractor extractor = new ResourceExtractor(this.context, this.getResourceDir());
            ServiceContext<?> environment = this.environment;
            // A fresh extractor per load also gives each load its own single retry.
            ResourceLoadTask task = new ResourceLoadTask(this, environment, extractor);
            ResultHolder holder = new ResultHolder();
            task.execute(holder);
        }
    }

    @Override
    public DrawableResources createDrawables(Country settings, ColorResolver colors, ResourceConfig config) {
        // Bitmaps are read through ResourceInputProvider, so downloaded files take priority over
        // packaged assets.
        DrawableResources result = new ImageLoader(this.context, colors, config, new ResourceInputProvider(this));
        return result;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Every start attempts a resource update, subject to the checks in load.
        this.load();
    }

    @Override
    public ResourceProvider createTextFormatters(Country settings, ResourceConfig config) {
        // Strings come from <gwresources>/default/strings.json, overlaid by
        // <gwresources>/<language>/strings.json.
        return new DefaultStringResources(this, this.context, settings, config, this.getResourceDir(), new File(this.getResourceDir(), "default"));
    }
}
