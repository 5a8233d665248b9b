/*
 * BrisaRen resource set that also looks for resource files in its own resource directory and
 * substitutes "icon_close" for any missing drawable. It installs a DensityImageLoader whose asset
 * reads go through a ResourceStreamProvider pointing back at this object. As a result, image
 * lookups pass through findResourceFile and openAsset here. The formatter type stays generic, and
 * the resource provider is always a LocaleParser.
 */
package app.image;

import android.graphics.drawable.Drawable;

import app.model.Country;
import app.util.Logger;
import app.resources.ColorResolver;
import app.resources.DrawableResources;
import app.resources.MissingResourceException;
import app.resources.ResourceConfig;
import app.resources.StringResources;
import app.session.SessionCallback;
import app.controller.BaseController;

import app.util.LocaleParser;
import com.evnorix.nedbanklib.util.NedbankFormatter;

import brisaren.ImageLoader;
import brisaren.BrisaRen;

import java.io.File;

public abstract class LocalFileResources<FORMATTER extends NedbankFormatter, SELF extends LocalFileResources<FORMATTER, SELF>> extends BrisaRen<FORMATTER, LocaleParser, SELF> {
    public final Logger logger = Logger.forClass(LocalFileResources.class);

    /**
     * Static because it runs inside the super() argument, before the instance exists. The getJson
     * result is discarded, so only its side effect on the controller matters, and it happens
     * before BrisaRen's constructor sees the controller.
     */
    private static BaseController ensureJson(BaseController controller) {
        controller.getJson();
        return controller;
    }

    @Override
    public final ImageLoader getImageLoader() {
        // Relies on the drawables field holding the loader that createDrawables returns; anything
        // else throws ClassCastException.
        return (DensityImageLoader)this.drawables;
    }

    @Override
    public final File findResourceFile(String path) {
        File file = super.findResourceFile(path);
        if(file != null) {
            return file;
        }
        // Resolved relative to getResourceDir; null when neither the parent nor this directory has
        // the file.
        File localFile = new File(this.getResourceDir(), path);
        return localFile.exists() ? localFile : null;
    }

    @Override
    public final FORMATTER getFormatter() {
        return super.getFormatter();
    }

    @Override
    public final Drawable getDrawable(String name) {
        try {
            Drawable drawable = super.getDrawable(name);
            return drawable;
        } catch (MissingResourceException e) {
            this.logger.getClass();
            // If "icon_close" is missing as well, that MissingResourceException propagates to the
            // caller.
            return super.getDrawable("icon_close");
        }
    }

    @Override
    public final DrawableResources createDrawables(Country country, ColorResolver colorResolver, ResourceConfig config) {
        // Passing this closes the loop: the loader's asset reads call back into this object's
        // findResourceFile and openAsset.
        ResourceStreamProvider streamProvider = new ResourceStreamProvider(this);
        return new DensityImageLoader(this.context, colorResolver, config, streamProvider);
    }

    @Override
    public LocaleParser createResourceProvider(StringResources provider, Country model) {
        // The locale parser is built from the country alone.
        return new LocaleParser(model);
    }

    public LocalFileResources(BaseController controller, Country country, SessionCallback serviceContext) {
        super(ensureJson(controller), country, serviceContext);
    }
}
