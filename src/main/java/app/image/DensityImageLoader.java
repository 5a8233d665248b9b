/*
 * Picks the image variant that best suits the screen density. It tries each name-plus-suffix
 * candidate through the asset source in a density-ordered list and decodes the first stream found.
 * Density hints are passed to decoding so BitmapFactory rescales the pixels to the device. If no
 * candidate exists, createDrawable falls back to the parent loader. getScaledBitmap additionally
 * strips the density tag so the result is not scaled again when drawn.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import app.resources.AssetSource;
import app.resources.ColorResolver;
import app.resources.ResourceConfig;
import app.resources.TintDrawableFactory;

import brisaren.ImageLoader;

import java.io.IOException;
import java.io.InputStream;

public final class DensityImageLoader extends ImageLoader {
   /**
    * Read once at construction, so a later density change is not picked up.
    */
   public final int densityDpi;
   /**
    * Each array holds the same six suffixes, only in a different order of preference.
    */
   public final String[] suffixes = new String[]{".png", ".jpg", "@2x.png", "@2x.jpg", "@3x.png", "@3x.jpg"};
   public final String[] suffixes2x = new String[]{"@2x.png", "@2x.jpg", "@3x.png", "@3x.jpg", ".png", ".jpg"};
   public final String[] suffixes3x = new String[]{"@3x.png", "@3x.jpg", "@2x.png", "@2x.jpg", ".png", ".jpg"};
   public final AssetSource streamSource;

   public DensityImageLoader(Context context, ColorResolver colorResolver, ResourceConfig config, ResourceStreamProvider streamProvider) {
      super(context, colorResolver, config, streamProvider);
      this.densityDpi = context.getResources().getDisplayMetrics().densityDpi;
      // The same provider goes to the parent and is kept here as an AssetSource for variant
      // lookups.
      this.streamSource = streamProvider;
   }

   private Bitmap decodeBitmap(String name) {
      int density = this.densityDpi;
      int defaultDensity = 160;
      // Try the suffixes that best match the screen density first.
      String[] order;
      // Worked cases: 160 dpi tries ".png" first; 240 or exactly 320 uses suffixes2x; 480 exceeds
      // 320 and switches to suffixes3x.
      if(density > 160) {
         order = this.suffixes2x;
      } else {
         order = this.suffixes;
      }

      String[] candidates = order;
      if(density > 320) {
         candidates = this.suffixes3x;
      }

      int count = candidates.length;

      for(int index = 0; index < count; ++index) {
         String suffix = candidates[index];
         // A null stream means that variant is absent, so the loop moves to the next suffix.
         InputStream stream = this.streamSource.openAsset(androidx.activity.e_2.m(name, suffix));
         if(stream != null) {
            int sourceDensity;
            // Tells the decoder what density the file was drawn for. For example, a 100 px "@2x"
            // image (320) on a 480 dpi screen decodes to 150 px.
            if(suffix.startsWith("@3x")) {
               sourceDensity = 480;
            } else if(suffix.startsWith("@2x")) {
               sourceDensity = 320;
            } else {
               sourceDensity = defaultDensity;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDensity = sourceDensity;
            options.inTargetDensity = density;
            options.inScreenDensity = density;

            // The first stream found ends the search, even if decoding returns null.
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
            try {
               // A close failure is ignored because the bitmap has already been decoded.
               stream.close();
            } catch (IOException ignored) {
            }

            return bitmap;
         }
      }

      return null;
   }

   @Override
   public final TintDrawableFactory createStateBuilder() {
      return new TintDrawableFactory(Color.argb(200, 192, 192, 192), Color.argb(200, 255, 255, 255));
   }

   @Override
   public final Drawable createDrawable(int id, String name) {
      Drawable result;
      Bitmap bitmap = this.decodeBitmap(name);
      Drawable drawable;
      if(bitmap != null) {
         drawable = new BitmapDrawable(this.context.getResources(), bitmap);
      } else {
         drawable = null;
      }

      if(drawable != null) {
         result = drawable;
      } else {
         // Reached only when no suffix variant opened and decoded.
         result = super.createDrawable(id, name);
      }

      return result;
   }

   @Override
   public final Bitmap getScaledBitmap(String name) {
      Bitmap bitmap = this.decodeBitmap(name);
      if(bitmap == null) {
         return null;
      } else {
         DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
         // The size comes from the bitmap's density against the display's, with filtering on.
         bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getScaledWidth(metrics), bitmap.getScaledHeight(metrics), true);
         // 0 is Bitmap.DENSITY_NONE, so later drawing will not rescale this bitmap.
         bitmap.setDensity(0);
         return bitmap;
      }
   }

   @Override
   public final void release() {
   }
}
