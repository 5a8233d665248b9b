/*
 * A response wrapper that carries only the file the downloaded resource zip was written to.
 */
package resourcedownload;

import com.evnorix.zendroid.webservice.WsResponse;

import java.io.File;

public final class ResourcesResponse implements WsResponse {
    private final File responseFile;

    public ResourcesResponse(File responseFile) {
        this.responseFile = responseFile;
    }

    public File getResponseFile() {
        return responseFile;
    }
}
