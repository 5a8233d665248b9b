/*
 * Supplies ImageLoader with streams for named images. It prefers a file extracted into the
 * resource directory and falls back to BrisaRen's packaged assets.
 */
package brisaren;

import app.resources.AssetSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ResourceInputProvider implements AssetSource {
    public final BrisaRen owner;

    public ResourceInputProvider(BrisaRen owner) {
        this.owner = owner;
    }

    @Override
    public final InputStream openAsset(String path) {
        BrisaRen owner = this.owner;
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        InputStream stream = null;
        try {
            File file = owner.findResourceFile(path);
            // Any IOException, including one from a missing packaged asset, yields null, and
            // ImageLoader then tries the next suffix.
            stream = file != null ? new FileInputStream(file) : owner.openAsset(path);
        } catch (IOException e) {
            // a missing resource yields null
        }
        return stream;
    }
}
