/*
 * Resolves named images for the resource layer. It first tries a bitmap from the asset source in
 * @2x and plain PNG or JPEG form, and failing that a drawable packaged in the app. Bitmap density
 * is set from the file suffix, so Android scales high-resolution and baseline images correctly
 * against the screen.
 */
package brisaren;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.core.content.res.ResourcesCompat;
import app.resources.AssetSource;
import app.resources.ColorResolver;
import app.resources.DefaultDrawableResources;
import app.resources.ResourceConfig;
import app.resources.ResourceType;
import app.resources.TintDrawableFactory;

import app.resources3.ResourceIds;

import java.io.InputStream;

public class ImageLoader extends DefaultDrawableResources {
    public final AssetSource assetSource;

    public ImageLoader(Context context, ColorResolver resolver, ResourceConfig resourceConfig, AssetSource assetProvider) {
        super(context, resolver, resourceConfig);
        this.assetSource = assetProvider;
    }

    @Override
    public TintDrawableFactory createStateBuilder() {
        // Passes two colors to TintDrawableFactory, a light grey and white, both at alpha 200 of
        // 255.
        return new TintDrawableFactory(Color.argb(200, 192, 192, 192), Color.argb(200, 255, 255, 255));
    }

    @Override
    public Drawable createDrawable(int density, String name) {
        Context ctx = this.context;
        Drawable result = null;
        Bitmap bmp = findBitmap(name);

        if (bmp != null) {
            result = new BitmapDrawable(ctx.getResources(), bmp);
        }

        // fall back to a packaged drawable whose name has '.' replaced by "__"
        if (result == null) {
            // Android resource names cannot contain dots, so "icons.home" looks up the drawable
            // "icons__home". An id of 0 is treated as no such drawable.
            int resId = ResourceIds.lookupId(ctx, name.replace(".", "__"), ResourceType.DRAWABLE);

            if (resId != 0) {
                Resources res = ctx.getResources();
                try {
                    // Asks for the variant that matches the requested density. If that lookup
                    // throws, ResourcesCompat loads the drawable at the default density instead.
                    result = res.getDrawableForDensity(resId, density, null);
                } catch (Resources.NotFoundException e) {
                    result = ResourcesCompat.getDrawable(res, resId, null);
                }
            }

        }

        return result;
    }

    public final Bitmap findBitmap(String name) {
        Bitmap bmp = null;

        for (String suffix : new String[] {"@2x.png", "@2x.jpg", ".png", ".jpg"}) {
            String assetName = name + suffix;
            InputStream is = assetSource.openAsset(assetName);

            if (is != null) {
                bmp = BitmapFactory.decodeStream(is);
                // @2x files are marked 320 dpi and the others 160 dpi, so a 200-pixel @2x image
                // draws at the size of a 100-pixel baseline one.
                bmp.setDensity(suffix.startsWith("@2x") ? 320 : 160);
                break;
            }
        }

        return bmp;
    }

    public Bitmap getScaledBitmap(String path) {
        Bitmap bitmap = findBitmap(path);
        if (bitmap == null) {
            return null;
        }
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();

        // Example: a 200-pixel-wide @2x bitmap on a 480 dpi screen becomes 200*480/320 = 300
        // pixels wide.
        Bitmap result = Bitmap.createScaledBitmap(bitmap, bitmap.getScaledWidth(metrics),
            bitmap.getScaledHeight(metrics), true);
        // DENSITY_NONE stops Android from scaling the already scaled bitmap a second time when it
        // is drawn.
        result.setDensity(Bitmap.DENSITY_NONE);
        return result;
    }

    /**
     * Called from BrisaRen.reset; it does nothing in this class.
     */
    public void release() {
    }
}
