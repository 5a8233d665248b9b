/*
 * Looks up localized strings from JSON maps on disk. It loads them lazily into one HashMap on
 * first use and defers to the base class for keys it does not find. The map stays until clearCache
 * drops it, and the next lookup then rereads the files. Both lookupString and clearCache lock this
 * object, so a reload cannot interleave with a clear.
 */
package brisaren;

import android.content.Context;

import app.model.Country;
import app.resources.ResourceConfig;

import app.util.LocaleFormatter;
import app.util.LocaleParser;
import app.util.Logger;

import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

public abstract class StringResources<F extends LocaleFormatter, P extends LocaleParser> extends app.resources.StringResources<F, P> {
    public final File localDir;
    public final File defaultDir;
    public final JsonParser parser;
    /**
     * Null means the strings are not loaded yet, and the next lookup rebuilds the map from the
     * JSON files.
     */
    public HashMap cache;
    public String fileName = "strings.json";
    public static final Logger log = Logger.forClass(StringResources.class);

    public StringResources(Context context, Country settings, ResourceConfig resourceConfig, File localDir, File defaultDir) {
        super(context, settings, resourceConfig);
        this.localDir = localDir;
        this.defaultDir = defaultDir;
        this.parser = new JsonParser();
    }

    @Override
    public final String lookupString(String key) {
        String value;
        synchronized (this) {
            if (cache == null) {
                HashMap cachedStrings = new HashMap();
                loadStrings(cachedStrings);
                // The map is filled completely before it is published.
                cache = cachedStrings;
            }

            value = (String) cache.get(key);
        }

        // A key absent from both JSON files, or mapped to null, falls through to the base class
        // lookup.
        return value == null ? super.lookupString(key) : value;
    }

    public final synchronized void clearCache() {
        cache = null;
    }

    public final void loadStrings(HashMap cachedStrings) {
        // The defaults load first so that localized entries overwrite them. For example, default
        // "ok":"OK" and <language>/strings.json "ok":"Okay" give "Okay".
        loadFile(cachedStrings, new File(defaultDir, fileName));
        String locale = settings.getLanguageCode() + File.separator + fileName;
        loadFile(cachedStrings, new File(localDir, locale));
        cachedStrings.isEmpty();
    }

    public final void loadFile(HashMap result, File file) {
        // A missing file is skipped, and a file that fails to parse adds nothing, so lookups fall
        // back to the other layers.
        if (file.exists()) {
            file.toString();
            log.getClass();
            try {
                Map map = (Map) this.parser.gson.fromJson(new FileReader(file), new StringMapTypeToken().getType());
                result.putAll(map);
            } catch (Exception e) {
                file.toString();
            }
        }
    }
}
