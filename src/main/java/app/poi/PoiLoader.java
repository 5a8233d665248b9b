/*
 * Loads ATM locations for the cache layer: it first asks the service for data newer than the
 * stored version, saving and decoding any it gets. When the service raises a service error or
 * sends no data, it reads the saved poi.json; if that gives nothing, it parses the bundled raw
 * resource and saves that to poi.json. Decoding decompresses the response data into location
 * objects, and each result expires after one hour.
 */
package app.poi;

import android.text.TextUtils;

import androidx.appcompat.app.s_2;

import app.config.RawIds;
import app.config.SessionController;

import app.cache.CacheKey;

import com.evnorix.nedbank.roa.model.atm.AtmLocation;
import com.evnorix.nedbank.roa.model.atm.AtmResponse;
import com.evnorix.nedbanklib.util.CompressedJsonDecoder;

import app.util.IoUtils;
import app.util.Logger;
import app.util.TimeFormat;
import app.util.MainThread;

import app.controller.BaseController;

import geolocation.GeolocationRequest;
import geolocation.GeolocationResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.cache.CachedLoader;

import app.webservice.ServiceErrorException;

public final class PoiLoader extends CachedLoader<SessionController, AtmLocation[]> {

    public static final Logger LOG = Logger.forClass(PoiLoader.class);

    public final Long atmDataVersion;
    public final String cacheKey;

    public PoiLoader(SessionController sessionController, String cacheKey) {
        super(sessionController);
        this.cacheKey = cacheKey;
        // Read once from the profile state here, so a version stored later is not seen by this
        // loader.
        atmDataVersion = sessionController.profileStore.state.getValue().getAtmDataVersion();
    }

    @Override
    public final CacheKey cacheKey() {
        return new CacheKey(this);
    }

    @Override
    public final AtmLocation[] compute() throws Exception {
        AtmLocation[] response;
        // Only ServiceErrorException is caught; other failures here, including ones from
        // saveToFile, leave compute by exception.
        try {
            GeolocationResponse r = (GeolocationResponse) target
                    .primaryCookieStore
                    .service
                    .execute(new GeolocationRequest(atmDataVersion, cacheKey));

            // Empty or null data skips saving and falls through to the local copies, as a service
            // error does.
            if (!TextUtils.isEmpty(r.getData())) {
                // Save results
                saveToFile(r);
                return decodeLocations(r);
            }

        } catch (ServiceErrorException e) {
            // fall back to the stored or bundled data below
        }

        InputStream inputStream = null;
        BaseController base = (BaseController) target;
        File file = new File(base.context.getFilesDir(), "poi.json");
        if (file.exists()) {
            try {
                // If the file vanishes after the exists check, inputStream stays null and
                // parseStream returns null, so the bundled data is used.
                inputStream = new FileInputStream(file);
            } catch (FileNotFoundException ignored) {
            }
            // Passes false because this data already lives in poi.json.
            response = parseStream(inputStream, false);
        } else {
            response = null;
        }
        // The bundled resource is saved to poi.json once parsed; if it too gives null, compute
        // returns null.
        return response != null ? response : parseStream(base.context.getResources().openRawResource(RawIds.geo), true);
    }

    @Override
    public final Date expiryOf(AtmLocation[] obj) {
        SimpleDateFormat dateFormat = TimeFormat.DATE_FORMAT;
        // loaded locations stay valid for one hour
        return new Date(new Date().getTime() + 3600000L);
    }

    public final AtmLocation[] parseStream(InputStream stream, boolean writeToFile) throws Exception {
        GeolocationResponse geolocationResponse = null;
        if (stream != null) {
            try {
                try {
                    Reader reader = new InputStreamReader(stream, Charset.forName("UTF-8"));
                    try {
                        geolocationResponse = ((BaseController) target).getJson().gson.fromJson(reader, GeolocationResponse.class);
                    } finally {
                        IoUtils.close(reader);
                    }
                } finally {
                    IoUtils.close(stream);
                }
            } catch (Exception e) {
                // unreadable data is treated as missing
                return null;
            }
        }
        // Only a null body or null data counts as missing; an empty data string goes on to
        // decodeLocations.
        if (geolocationResponse == null || geolocationResponse.getData() == null) {
            return null;
        }

        if (writeToFile)
            saveToFile(geolocationResponse);

        return decodeLocations(geolocationResponse);
    }

    public final void saveToFile(GeolocationResponse resp) throws Exception {
        BaseController base = (BaseController) target;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(base.context.getFilesDir(), "poi.json"));
            // Writes the whole response as JSON, compressed data included, in the platform default
            // charset.
            fos.write(base.getJson().gson.toJson(resp).getBytes(Charset.defaultCharset()));
            fos.close();
            // Posted only after a successful write; if writing throws, nothing is posted and the
            // exception goes to the caller.
            MainThread.post(new s_2(this, 10, resp), false);
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
    }

    private AtmLocation[] decodeLocations(GeolocationResponse resp) {
        String data = resp.getData();
        try {
            AtmResponse response = (AtmResponse) CompressedJsonDecoder.decompressJson(data, ((BaseController) target).getJson());
            return response.getLocationObjects();
        } catch (IOException ignored) {
            // A decode IOException yields an empty array, which is not null, so compute takes it
            // as the result and does not fall back.
            return new AtmLocation[0];
        }
    }


}
