/*
 * Turns a Base64 string holding gzip-compressed UTF-8 JSON into an AtmResponse, using the Gson
 * instance of the given NedbankJson.
 */
package com.evnorix.nedbanklib.util;

import com.evnorix.nedbank.roa.model.atm.AtmResponse;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public final class CompressedJsonDecoder {

  public static Object decompressJson(String base64json, NedbankJson json) throws IOException {

    // Flag 2 is passed through to Base64 unchanged.
    byte[] cmpBytes = Base64.decode(base64json, 2);
    ByteArrayInputStream bais = new ByteArrayInputStream(cmpBytes);

    int BUFFER = 32;

    // BUFFER sets both the gzip input buffer and the read chunk, so the loop copies at most 32
    // bytes per pass until read returns -1.
    GZIPInputStream gis = new GZIPInputStream(bais, BUFFER);
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    byte[] bytes = new byte[BUFFER];
    int numBytes;
    while ((numBytes = gis.read(bytes)) != -1) {
      baos.write(bytes, 0, numBytes);
    }
    gis.close();
    String jsonString = baos.toString("UTF-8");

    return json.gson.fromJson(jsonString, AtmResponse.class);
  }

}
