/*
 * Shows a list of product types the user can apply for, taken from the list passed to the
 * constructor. The overrides give the list its key, create an ApplyForView row, and fill that
 * row's title and subtitle from the item's ProductType, using the row's own context for the text.
 */
package app.activation;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;

import com.evnorix.nedbank.roa.controllers.ToolbarHost;
import com.evnorix.nedbank.roa.views.ListItemView;
import com.evnorix.zendroid.views.ViewProvider;

import java.util.ArrayList;

import products.ProductType;

import app.model.LogoProvider;

public final class ApplyForController extends ToolbarHost
{
    public final ActivationScreen parent;

    public ApplyForController(final ActivationScreen parent, final SessionController sessionController, final ArrayList list) {
        this.parent = parent;
        super(sessionController, list);
    }

    @Override
    public final String getKey() {
        return "applyFor";
    }

    @Override
    public final ViewProvider createItemView(final ActivityContext activityContext) {
        return new ApplyForView((SessionViewFactory)activityContext);
    }

    /**
     * Every item must be a ProductType, because it is cast without a check; any other LogoProvider
     * throws ClassCastException here.
     */
    @Override
    public final void bindItemView(final ActivityContext activityContext, final ViewProvider viewProvider, final LogoProvider item) {
        ((ApplyForView)viewProvider).titleView.setText(((ProductType) item).getTitle(((ApplyForView)viewProvider).context));
        ((ApplyForView)viewProvider).subtitleView.setText(((ProductType) item).getDescription(((ApplyForView)viewProvider).context));
    }

    /**
     * A ListItemView with no extra members; bindItemView relies on its titleView, subtitleView and
     * context.
     */
    public final class ApplyForView extends ListItemView
    {
        public ApplyForView(final SessionViewFactory sessionViewFactory) {
            super(sessionViewFactory);
        }
    }
}
