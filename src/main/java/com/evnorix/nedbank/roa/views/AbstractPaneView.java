package com.evnorix.nedbank.roa.views;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewProvider;

import java.io.Serializable;

/**
 * A screen whose content is a column of sections below the header: {@link #addSection} adds one.
 */
public abstract class AbstractPaneView<RES extends Serializable> extends NavigationHeaderView<RES>
{
    /** The column of the sections. */
    public final PaneLayout contentLayout;

    public AbstractPaneView(@NonNull final SessionViewFactory factory, @NonNull final BaseScreenController<RES> controller)
    {
        super(factory, controller);
        contentLayout = new PaneLayout(factory);
        // The params are kept so that setFillHeight can change them later.
        contentLayout.params = appendFill(contentLayout);
        contentLayout.params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** Adds a section below the others. */
    public LinearLayout.LayoutParams addSection(@NonNull final ViewProvider section)
    {
        return contentLayout.addViewFrom(section);
    }

    /** The column of the sections. */
    public static final class PaneLayout extends VerticalLayoutBuilder
    {
        /**
         * Set by the AbstractPaneView constructor. setFillHeight must not be called before that.
         */
        public LinearWidget.LinearWidgetParams params;

        public PaneLayout(final SessionViewFactory factory)
        {
            super(factory);
        }

        /** Whether the column takes all the height the screen leaves it, rather than its content's. */
        public void setFillHeight(final boolean fill)
        {
            // Height 0 with weight 1 gives the column the height its parent has left over.
            // Wrap-content with weight 0 sizes it to its content.
            params.height = fill ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.weight = fill ? 1 : 0;
        }
    }
}
