/*
 * Keeps the on-disk resource bundle current. ensureExtracted unpacks the zip embedded as a raw
 * resource when its version is higher than the installed one. updateResources downloads a newer
 * zip into the cache and unpacks it over the same directory, and it must run off the main thread.
 * Both compare against the version in meta-info.json, read by readInstalledVersion. A download is
 * staged in the cache as resources.zip and deleted afterwards. If ensureExtracted finds that file
 * at startup, it unpacks the embedded bundle again.
 */
package brisaren;

import android.content.Context;

import app.model.Country;
import app.service.RequestRunner;
import app.resources3.ResourceIds;
import app.session.SessionCallback;

import com.google.gson.annotations.SerializedName;

import app.util.IoUtils;
import app.util.Logger;
import app.util.MainThread;

import resourcedownload.ResourcesRequest;
import resourcedownload.ResourcesResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public final class ResourceExtractor {
    public final Context context;
    public final File dir;
    public final JsonParser parser;
    /**
     * Allows one retry of updateResources per instance. It is cleared before the retry, so a
     * second failure does not recurse again.
     */
    public boolean retryAllowed = true;

    public static final Logger log = Logger.forClass(ResourceExtractor.class);

    public ResourceExtractor(Context context, File dir) {
        // The application context is stored so that the extractor never holds a shorter-lived
        // context.
        this.context = context.getApplicationContext();
        this.dir = dir;
        this.parser = new JsonParser();
    }

    public final long readInstalledVersion() {
        File file = new File(dir, "meta-info.json");

        try {
            FileInputStream stream = new FileInputStream(file);
            try {
                Reader reader = new InputStreamReader(stream, Charset.forName("UTF-8"));
                try {
                    // Returns the int version from meta-info.json widened to long. A missing,
                    // empty or malformed file raises an exception, and every exception ends in -1.
                    return parser.gson.fromJson(reader, MetaInfo.class).getVersion();
                } finally {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        IoUtils.log.getClass();
                    }
                }
            } finally {
                IoUtils.close(stream);
            }
        } catch (Exception e) {
            log.getClass();
            return -1L;
        }
    }

    public final void ensureExtracted() {
        Context context = this.context;
        File file = new File(context.getCacheDir(), "resources.zip");
        long installedVersion;
        // A resources.zip still in the cache is a download left behind. It is removed and the
        // installed version is treated as 0, so any embedded version above 0 is unpacked again.
        if (file.exists()) {
            log.getClass();
            if (!file.delete()) {
                file.toString();
            }
            installedVersion = 0L;
        } else {
            installedVersion = this.readInstalledVersion();
            log.getClass();
        }

        int resourcesVersion;
        try {
            InputStream resourcesStream = context.getResources().openRawResource(ResourceIds.resources);
            try {
                // This first read only gets the version. The raw resource is opened again below
                // because this stream has been consumed and closed.
                resourcesVersion = IoUtils.readObject(resourcesStream, parser).getVersion();
            } finally {
                IoUtils.close(resourcesStream);
            }
        } catch (IOException e) {
            throw new RuntimeException("Error detecting embedded resources version", e);
        }

        // Example: installed -1 (no meta-info.json) with embedded 5 unpacks the bundle, while
        // installed 7 with embedded 5 keeps the newer downloaded files.
        if (resourcesVersion > installedVersion) {
            log.getClass();
            InputStream inputStream = context.getResources().openRawResource(ResourceIds.resources);

            try {
                IoUtils.extractZip(this.dir, inputStream);
            } catch (Exception e) {
                throw new RuntimeException("Error extracting embedded resources", e);
            }
        }
    }

    public final boolean updateResources(ResourceExtractor.Callback callback, boolean forceRefresh) {
        File resourceDir = dir;
        // The method does blocking network and file work, so calling it on the main thread throws
        // IllegalStateException.
        if (Thread.currentThread() == MainThread.mainLooper.getThread()) {
            throw new IllegalStateException("Method have not to be run on main thread");
        }
        boolean updated = false;
        File outFile;
        long responseLength;
        try {
            outFile = new File(this.context.getCacheDir(), "resources.zip");

            long currentVersion;
            if (forceRefresh) {
                // A forced refresh sends version 0 instead of the installed version.
                currentVersion = 0L;
            } else {
                currentVersion = this.readInstalledVersion();
            }
            // The callback must be a SessionCallback. Its session's request runner and its
            // repository country feed the request.
            SessionCallback sessionCallback = (SessionCallback) callback;
            RequestRunner services = sessionCallback.session.primaryCookieStore;
            String buildNumber = String.valueOf(240910124);
            Country country = sessionCallback.repository;
            ResourcesRequest request = new ResourcesRequest(currentVersion, buildNumber, country.getCountryCode(), outFile);
            // ResourcesRequest.buildResponse writes the response body into outFile. Any failure up
            // to this point returns false and nothing is extracted.
            ResourcesResponse response = (ResourcesResponse) services.service.execute(request);
            responseLength = outFile.length();
        } catch (Exception e) {
            return updated;
        }

        // A zero length, which includes a missing file, is treated as nothing to install. The
        // staged file is then only deleted.
        if (responseLength > 0L) {
            try {
                // meta-info.json is removed first, so an archive that lacks one reads as -1 and is
                // rejected below.
                new File(resourceDir, "meta-info.json").delete();
                FileInputStream inputStream = new FileInputStream(outFile);
                try {
                    IoUtils.extractZip(resourceDir, inputStream);
                } finally {
                    inputStream.close();
                }

                if (this.readInstalledVersion() == -1L) {
                    throw new IOException("No version info found in extracted resources");
                }
                updated = true;
            } catch (Exception e) {
                // restore the embedded resources and retry once
                try {
                    log.getClass();
                    // ensureExtracted also deletes the staged zip and unpacks the embedded bundle
                    // again if its version is above 0. Then one retry runs without force. true is
                    // returned even if recovery fails, which makes ResourceLoadTask reset its
                    // caches.
                    this.ensureExtracted();
                    if (this.retryAllowed) {
                        this.retryAllowed = false;
                        this.updateResources(callback, false);
                    }
                    return true;
                } catch (Exception e2) {
                    return true;
                }
            }
        }

        try {
            // Reached after a successful install and after an empty download. A failed delete is
            // ignored.
            if (!outFile.delete()) {
                outFile.toString();
                log.getClass();
            }
        } catch (Exception e) {
            // leftover download is ignored
        }
        return updated;
    }

    /**
     * The Gson-mapped shape of meta-info.json; only its version field is read. Gson can call the
     * private no-argument constructor.
     */
    public static final class MetaInfo {
        @SerializedName("version")
        private int version;

        public int getVersion() {
            return this.version;
        }

        private MetaInfo() {
        }
    }

    public interface Callback {
    }
}
