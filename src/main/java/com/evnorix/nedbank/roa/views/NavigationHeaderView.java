package com.evnorix.nedbank.roa.views;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbanklib.views.ModalDialogView;
import com.evnorix.nedbanklib.views.TitleHeader;
import com.evnorix.zendroid.views.FrameBinding;
import com.evnorix.zendroid.views.GravityFrameParams;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.ViewProvider;

import java.io.Serializable;

import app.controller.BaseController;
import app.controller.BaseScreenView;
import ui.controllers.ResultController;
import navigation.NavigationStages;
import app.resources2.IconUtils;
import app.resources2.LocalizationManager;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;

public class NavigationHeaderView<RES extends Serializable> extends ModalDialogView<SessionController, SessionViewFactory, RES>
{
    public int cachedPadding = 0;

    /** The area of the back button in the header, once it is added. */
    public FrameBinding backButtonArea;

    /** The header bar's controls. */
    public final Toolbar toolbar = new Toolbar();


    public NavigationHeaderView(@NonNull SessionViewFactory factory, @NonNull BaseScreenController<RES> controller)
    {
        super(factory, controller);

        final int dialogStyle = controller.getStage();
        // Style 1 gets a transparent background; every other style uses the "ic_back" drawable.
        if (NavigationStages.equal(1, dialogStyle))
            setBackgroundColor("transparent");
        else
            setBackgroundByName("ic_back");
    }


    @Override
    @NonNull
    public HorizontalLayout createHeaderBar()
    {
        final HorizontalLayout bar = new HeaderBar((BaseScreenView) context);
        return bar;
    }


    @NonNull
    @Override
    public final ImageWidget createCloseButton()
    {
        final ActivityContext activityContext = context;
        final Drawable drawable = activityContext.session.getDrawable("ic_icoclose");
        final Drawable icon = androidx.activity.e_2.a(screenController) ? IconUtils.tintDrawable(activityContext, "ic_icoclose", "textPrimary") : drawable;
        final ImageWidget button = new ImageWidget((SessionViewFactory) activityContext);
        button.setContentDescription("back.content_description");
        button.setDrawable(icon);
        return button;
    }


    @NonNull
    @Override
    public TitleHeader createHeader(@NonNull ResultController<SessionController, SessionViewFactory, RES> session)
    {
        final ScreenTitleHeader header = new ScreenTitleHeader(context, session);
        return header;
    }


    @Override
    public final int getMaxDialogHeight()
    {
        // 80% of the shorter side, rounded down to a tenth first, e.g. 1085 gives 864.
        return Math.min(screenWidth, screenHeight) / 10 * 8;
    }


    /** True for a screen shown across the whole width, also where screens are dialogs. */
    public boolean fullWidth;

    public final void setFullWidth(final boolean fullWidth)
    {
        this.fullWidth = fullWidth;
    }

    /** The same as {@link #bindValue}: the screen's title, and each later value. */
    public final void bindTitle(@NonNull final app.observable.EventValue<String> title)
    {
        bindValue(title);
    }

    /** The same as {@link #getContentPadding}: the space between the screen's rows. */
    public final int spacing()
    {
        return getContentPadding();
    }

    /** Adds the row across the screen with a divider below it; the row's layout. */
    public final LinearWidget.LinearWidgetParams addDivider(@NonNull final ViewProvider row)
    {
        final LinearWidget.LinearWidgetParams params = append(row);
        final com.evnorix.zendroid.views.FrameBinding divider = new com.evnorix.zendroid.views.FrameBinding(context);
        divider.setBackgroundByName("divider");
        append(divider).height = 1;
        return params;
    }

    /** The header's area below the title: a line that shows a value (e.g. a masked account). */
    public final SubtitleArea layout = new SubtitleArea();

    public final class SubtitleArea
    {
        public boolean fillParent;

        /** The screen's content takes the height left below the header. */
        public void setFillParent(final boolean fill)
        {
            fillParent = fill;
        }

        /** Shows the value below the title, and each later value. */
        public void bindValue(@NonNull final app.observable.EventValue<String> value)
        {
            final com.evnorix.nedbanklib.views.StyledTextBuilder line = androidx.fragment.app.m.g(context, context);
            line.bindText(value);
            line.setGravity(Gravity.CENTER);
            append(line);
        }
    }

    /** The same as {@link #appendFill}: the view that loads and shows the screen's list. */
    public LinearWidget.LinearWidgetParams setLoader(@NonNull final ViewProvider provider)
    {
        final LinearWidget.LinearWidgetParams params = appendFill(provider);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        return params;
    }

    @Override
    public final int getDialogWidth()
    {
        if (fullWidth)
            return screenWidth;
        final int dialogWidth = Math.min(screenWidth, screenHeight) / 2;
        // Example: a shorter side of 1080 and padding 16 give 540 + 32 = 572.
        return getContentPadding() * 2 + dialogWidth;
    }


    @Override
    public void populateHeader(@Nullable TitleHeader header)
    {
        // The back button needs a non-null header, because addBackButton reads its height.
        if (canGoBack() && header != null)
            addBackButton(header, view -> onNavigateBack());

        // The extra header button is only added on tablets for dialog style 5 with a header
        // present.
        if (((SessionController) context.serviceContext).isTablet() && NavigationStages.equal(5, screenController.getStage()) && header != null)
            addHeaderButton(header, view -> onNavigateBack());
    }


    public void addBackButton(@Nullable TitleHeader header, @NonNull final View.OnClickListener listener)
    {
        final ActivityContext activityContext = context;
        final int padding = ((LocalizationManager) ((SessionViewFactory) activityContext).session).getDimensionPixelSize("content.padding");
        // The header must not be null. The button area is the header height minus one padding,
        // e.g. 56 - 16 = 40.
        final int size = header.titleHeight - padding;

        final FrameBinding buttonArea = new FrameBinding(activityContext);

        final GravityFrameParams params = buttonArea.addViewFrom(createBackButton());
        params.setMargins(padding, 0, padding, 0);
        params.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        buttonArea.view.setOnClickListener(listener);
        backButtonArea = buttonArea;
        header.backButton = buttonArea;

        GravityFrameParams headerParams = header.addViewFrom(buttonArea);
        headerParams.width = size * 2; // button area is twice as wide as it is tall
        headerParams.height = size;
        headerParams.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }


    @NonNull
    public final ImageWidget createBackButton()
    {
        final ActivityContext activityContext = context;
        final Drawable drawable = activityContext.session.getDrawable("ic_icoback");
        // The tinted case uses the close icon's name rather than the back icon.
        final Drawable icon = androidx.activity.e_2.a(screenController) ? IconUtils.tintDrawable(activityContext, "ic_icoclose", "textPrimary") : drawable;
        final ImageWidget button = new ImageWidget((SessionViewFactory) activityContext);
        button.setContentDescription("back.content_description");
        button.setDrawable(icon);
        return button;
    }


    public final int getContentPadding()
    {
        // Lazily caches the content padding; a padding of 0 is never cached and is read again on
        // each call.
        return cachedPadding == 0 ? cachedPadding = ((LocalizationManager) context.session).getDimensionPixelSize("content.padding") : cachedPadding;
    }


    public int getHeaderPadding()
    {
        return getContentPadding();
    }


    /** The same as {@link #getContentPadding}: the space between the screen's rows. */
    public final int getSpacing()
    {
        return getContentPadding();
    }


    /** The same as {@link #getContentPadding}. */
    public final int contentMargins()
    {
        return getContentPadding();
    }


    /** The same as {@link #addViewFrom}: adds the view to the body and gives its layout. */
    public final LinearWidget.LinearWidgetParams marginParamsOf(@NonNull final ViewProvider provider)
    {
        return addViewFrom(provider);
    }


    /** The same as {@link #addViewFrom}: adds the view to the body and gives its layout. */
    public final LinearWidget.LinearWidgetParams linearParamsOf(@NonNull final ViewProvider provider)
    {
        return addViewFrom(provider);
    }


    /** The same as {@link #addViewFrom}: adds a row to the screen's body. */
    public final LinearWidget.LinearWidgetParams addRow(@NonNull final ViewProvider provider)
    {
        return addViewFrom(provider);
    }


    /** Adds the view below the others, across the screen. */
    public LinearWidget.LinearWidgetParams append(@NonNull final ViewProvider provider)
    {
        final LinearWidget.LinearWidgetParams params = addViewFrom(provider);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        return params;
    }


    /** The same as {@link #append}: a view above the screen's fields. */
    public LinearWidget.LinearWidgetParams addHeader(@NonNull final ViewProvider provider)
    {
        return append(provider);
    }


    /** The same as {@link #append}: a field of the screen. */
    public LinearWidget.LinearWidgetParams addField(@NonNull final ViewProvider provider)
    {
        return append(provider);
    }


    /** The same as {@link #append}: a view below the screen's fields, e.g. its button. */
    public LinearWidget.LinearWidgetParams addFooter(@NonNull final ViewProvider provider)
    {
        return append(provider);
    }


    /** Adds the view across the bottom of the screen, below the space the others leave. */
    public LinearWidget.LinearWidgetParams appendBottom(@NonNull final ViewProvider provider)
    {
        appendFill(new com.evnorix.zendroid.views.FrameBinding(context));
        return append(provider);
    }


    /** Adds the view below the header so that it takes the height the screen has left. */
    public LinearWidget.LinearWidgetParams appendFill(@NonNull final ViewProvider provider)
    {
        final LinearWidget.LinearWidgetParams params = addViewFrom(provider);
        params.weight = 1;
        return params;
    }


    /** True for a screen whose header collapses as its content scrolls. */
    public boolean isCollapsible()
    {
        return false;
    }


    /** The same as {@link #appendFill}: the screen's content, taking the height left. */
    public LinearWidget.LinearWidgetParams setContentLayout(@NonNull final ViewProvider provider)
    {
        return appendFill(provider);
    }

    /** The same as {@link #setDismissable}. */
    public void setCloseable(final boolean closeable)
    {
        setDismissable(closeable);
    }

    /** The same as {@link #bindValue}: the title shown, and each later value. */
    public void setTitle(@NonNull final app.observable.EventValue<String> title)
    {
        bindValue(title);
    }

    /** The same as {@link #appendFill}: a list taking the height left. */
    public LinearWidget.LinearWidgetParams createListParams(@NonNull final ViewProvider provider)
    {
        return appendFill(provider);
    }

    /** The same as {@link #appendFill}: a panel taking the height left. */
    public LinearWidget.LinearWidgetParams createPanel(@NonNull final ViewProvider provider)
    {
        return appendFill(provider);
    }

    /** The same as {@link #appendFill}: the screen's content, taking the height left. */
    public LinearWidget.LinearWidgetParams setContent(@NonNull final ViewProvider provider)
    {
        return appendFill(provider);
    }

    /** The same as {@link #appendFill}. */
    public LinearWidget.LinearWidgetParams addContentLayout(@NonNull final ViewProvider provider)
    {
        return appendFill(provider);
    }

    /** True for a screen shown inside another: it takes the background of the screen around it. */
    public boolean embedded;

    public void setEmbedded(final boolean embedded)
    {
        this.embedded = embedded;
        if (embedded) view.setBackground(null);
    }

    /** A line under the content that shows the status text while there is one (e.g. a failed load). */
    public void bindStatus(@NonNull final app.observable.EventValue<String> status)
    {
        final com.evnorix.zendroid.views.TextBuilder text = new com.evnorix.zendroid.views.TextBuilder(viewContext);
        text.bindText(status);
        text.bindVisibility(new app.observable.MappedValue<String, Boolean>(status) {
            @Override
            public Boolean map(final String value)
            {
                return value != null && !value.isEmpty();
            }
        });
        appendBottom(text);
    }

    /** The same as {@link #appendBottom}: e.g. the screen's button. */
    public LinearWidget.LinearWidgetParams addBottomView(@NonNull final ViewProvider provider)
    {
        return appendBottom(provider);
    }

    /** Shows the value as the screen's title. */
    public void setTitleValue(@NonNull final app.observable.EventValue<String> title)
    {
        bindValue(title);
    }

    /** This view: the panel of the screen (its header, title and body). */
    public final NavigationHeaderView<RES> panel = this;

    /** The same as {@link #appendFill}: the screen's content, taking the height its buttons leave. */
    public LinearWidget.LinearWidgetParams addToRoot(@NonNull final ViewProvider provider)
    {
        return appendFill(provider);
    }

    /** The same as {@link #append}: a button below the screen's content. */
    public LinearWidget.LinearWidgetParams addButtonView(@NonNull final ViewProvider provider)
    {
        return append(provider);
    }

    /** A screen body that is its own screen's view (the form screens of the settings). */
    public interface Listener
    {
    }

    /** The controls of the header bar. */
    public final class Toolbar
    {
        /** Shows or hides the back button, where the header has one. */
        public void setBackEnabled(final boolean enabled)
        {
            if (backButtonArea != null)
                backButtonArea.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }

        /** The same as {@link #setBackEnabled}. */
        public void setBackVisible(final boolean visible)
        {
            setBackEnabled(visible);
        }

        /** The same as {@link #setBackEnabled}. */
        public void setVisible(final boolean visible)
        {
            setBackEnabled(visible);
        }

        /** The same as {@link #setBackEnabled}, by the view's visibility (View.VISIBLE or View.GONE). */
        public void setVisibility(final int visibility)
        {
            setBackEnabled(visibility == View.VISIBLE);
        }
    }
}
