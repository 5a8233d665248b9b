/*
 * Adapts a LocalFileResources to the AssetSource interface. It opens a file that findResourceFile
 * locates, or else asks the owner's openAsset, and yields null on any I/O failure.
 */
package app.image;

import app.resources.AssetSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ResourceStreamProvider implements AssetSource {
   public final LocalFileResources owner;

   public ResourceStreamProvider(LocalFileResources owner) {
      this.owner = owner;
   }

   @Override
   public final InputStream openAsset(String path) {
      LocalFileResources resources = this.owner;
      // For example, "/a.png" becomes "a.png", keeping lookups relative.
      if(path.startsWith("/")) {
         path = path.substring(1);
      }

      InputStream stream = null;
      try {
         // Prefer a local file; otherwise fall back to the bundled resource.
         File file = resources.findResourceFile(path);
         stream = file != null ? new FileInputStream(file) : resources.openAsset(path);
      } catch (IOException ignored) {
      }

      // Null here tells DensityImageLoader to try the next suffix.
      return stream;
   }
}
