/*
 * Opens a named asset and returns its byte stream.
 */
package app.resources;

import java.io.InputStream;

public interface AssetSource {

    public InputStream openAsset(String name);

}
