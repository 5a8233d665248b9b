/*
 * Loader for the document request list that lays its rows out in a single vertical column; it
 * keeps a typed reference to the RequestListController it was created for.
 */
package app.account;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.ListController;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.nedbank.roa.ws.model.requests.DocumentRequestType;
import com.evnorix.zendroid.views.ZenRecyclerView;

public final class RequestListLayoutProvider
        extends ListController<DocumentRequestType>.ListLoader
{
    public final DocumentRequestController.RequestListController listController;

    public RequestListLayoutProvider(DocumentRequestController.RequestListController controller, SessionViewFactory localization, ListController<DocumentRequestType> listController)
    {
        // The superclass is an inner class of ListController, so controller is its enclosing
        // instance.
        controller.super(localization, listController);

        this.listController = controller;
    }

    @Override
    public final LinearLayoutManager createLayoutManager(ListPanel list)
    {
        // The false argument, as in LinearLayoutManager's constructor, keeps the layout from being
        // reversed. A width of -1 equals Android's MATCH_PARENT value, and the margin is cleared.
        ZenRecyclerView.ZenLinearLayoutManager llm = new ZenRecyclerView.ZenLinearLayoutManager(list.context, RecyclerView.VERTICAL, false);
        llm.width = -1;
        llm.applyMargin(0);
        return llm;
    }
}
