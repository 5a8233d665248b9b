package app.controller;

import android.app.Activity;

import app.context.ActivityContext;
import app.context.ServiceContext;
import app.image.LocalFileResources;

import com.evnorix.nedbanklib.views.ColoredSwitch;
import com.evnorix.nedbanklib.views.ExpandIcon;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.ZenButton;
import com.evnorix.zendroid.views.ZenSwitch;
import com.evnorix.zendroid.views.TextBuilder;

/**
 * Base screen implementation, providing factory methods for common views.
 */
public class BaseScreenView<RES extends LocalFileResources<?, RES>, ZC extends BaseController<RES, ?>, SELF extends BaseScreenView<RES, ZC, SELF>>
        extends ActivityContext
{
    /**
     * Zero means not computed yet, so an index of 0 is recomputed on every call.
     */
    public int cachedIndex;

    public BaseScreenView(Activity activity, ZC controller) { super(activity, controller); }

    @Override
    public final ServiceContext getServiceContext() { return (BaseController<RES, ?>) serviceContext; }

    /**
     * The cast is unchecked; it is correct only if subclasses bind SELF to their own type.
     */
    @Override
    public final SELF withPath(String path) { return (SELF) super.withPath(path); }

    /** The same as {@link #withPath}. */
    public final SELF findView(String path) { return withPath(path); }

    /** The same as {@link #child}. */
    public final SELF getChild(String path) { return (SELF) child(path); }

    /** This context, or with a path the same as {@link #withPath}: where a view looks its texts up. */
    public final SELF getLocalization(String path) { return path == null ? (SELF) this : withPath(path); }

    /** The same as {@link #getLocalization}. */
    public final SELF getLocalizer(String path) { return getLocalization(path); }
    /**
     * Buttons are localized text views, so button labels resolve through localization.
     */
    @Override
    public final ZenButton createButton() { return new LocalizedTextView(this); }
    @Override
    public ZenSwitch createSwitch() { return new ColoredSwitch(this); }
    @Override
    public final TextBuilder createTextBuilder() { return new StyledTextBuilder(this); }

    public ExpandIcon createBackToTopButton() { return new ExpandIcon(this); }

    @Override
    public int getDensity()
    {
        // Caches the first positive index; later changes from super are not seen.
        return cachedIndex > 0 ? cachedIndex : (cachedIndex = super.getDensity());
    }
}
