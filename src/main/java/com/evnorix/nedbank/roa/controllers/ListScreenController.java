/*
 * Builds a screen around one asynchronous list. Subclasses supply the source (loadPayments), the
 * conversion of a response into items (applyItems), the empty list (createItems) and the adapter,
 * and the inner controller forwards the base list machinery to them. The inner controller is
 * created in the constructor and added as a child; ListScreenView asks it for a loader, places
 * that loader between an empty header and footer, and binds loadingState as the view's status.
 */
package com.evnorix.nedbank.roa.controllers;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.zendroid.views.EmptyView;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.ZenRecyclerView;
import com.evnorix.zendroid.webservice.WsResponse;

import java.io.Serializable;
import java.util.List;

import app.observable.EventValue;
import app.accounts.MultiplePaymentsController;
import app.cache.LoadResult;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;
import app.observable.StringValue;

public abstract class ListScreenController<ObjectList extends List & Serializable, Response extends WsResponse> extends BaseScreenController<Serializable> {

    /**
     * Created once in the constructor and registered with children; both the view and
     * createListLoader go through it.
     */
    public final InnerListController listController;

    /**
     * Bound as the view's status text by ListScreenView.
     */
    public final StringValue loadingState = new StringValue();


    public ListScreenController(final SessionController context) {
        super(context);
        listController = new InnerListController(this.getContext());
        children.addChild(listController);
    }


    /**
     * Hook behind InnerListController.createLoader; the default is a plain ListLoader for
     * listController.
     */
    public AsyncListController.ListLoader<ObjectList,Response> createListLoader(SessionViewFactory factory){
        return new AsyncListController.ListLoader<>(factory, listController);
    }

    @Override
    public Selectable<SessionViewFactory> createView(final SessionViewFactory factory) {
        return new ListScreenView(factory, this);
    }


    /**
     * Called through InnerListController.buildAdapter with the panel and the value that holds the
     * loaded items.
     */
    public abstract ZenRecyclerView.ZenAdapter createAdapter(final ListPanel list, PersistentValue<ObjectList> items);

    public abstract EventValue<LoadResult<Response>> loadPayments();

    /**
     * Called through unwrapItems when a load succeeds; ListLoadCallback stores the result in the
     * list value, and a null or empty result triggers onEmptyList, which does nothing here.
     */
    public abstract ObjectList applyItems(Response response);

    /**
     * Supplies the empty items, which ListLoadCallback.onError sets as the list value after a
     * failed load.
     */
    public abstract ObjectList createItems();

    /**
     * Refreshing sets the screen's result to false; ListScreenView.onRefresh calls this.
     */
    public void refreshList(){
        setResult(false);
    }

    public void onListBound(ListPanel listPanel){

    }

    /**
     * The view passes this to setEmbedded, so unless overridden only MultiplePaymentsController
     * and its subclasses get an embedded view.
     */
    public boolean isNested() {
        return this instanceof MultiplePaymentsController;
    }


    /**
     * Fixes the base list controller's choices for every screen of this kind: orientation 1,
     * status views on, no-op load hooks, and every data hook forwarded to the outer controller.
     */
    public final class InnerListController extends AsyncListController<ObjectList, Response> {

        public InnerListController(SessionController context) {
            // Status views are always on, so a failed load shows a message in place of the list.
            super(context, 0);
        }

        @Override
        public final ObjectList emptyItems() {
            return ListScreenController.this.createItems();
        }

        @Override
        public final boolean isStatusViewEnabled() {
            return true;
        }

        @Override
        public final EventValue<LoadResult<Response>> createSource() {
            return ListScreenController.this.loadPayments();
        }

        @Override
        public final ObjectList unwrapItems(Response result) {
            return applyItems(result);
        }

        @Override
        public final Response wrapItems(ObjectList items) {
            // wrapItems is unsupported, so the base makeAsyncResultFromList can't be used with
            // this controller; its source comes only from loadPayments.
            throw new UnsupportedOperationException("Should implement this if you want to use makeAsyncResultFromList() method");
        }

        @Override
        public final void onLoaderCreated(ListLoader listLoader) {

        }

        @Override
        public final ZenRecyclerView.ZenAdapter buildAdapter(ListPanel list, PersistentValue<ObjectList> items) {
            return ListScreenController.this.createAdapter(list, items);
        }

        @Override
        public final void onListBound(ListPanel list) {
            ListScreenController.this.onListBound(list);
        }

        @Override
        public final int getOrientation() {
            return 1;
        }


        @Override
        public final ListLoader<ObjectList,Response> createLoader(final SessionViewFactory factory) {
            return createListLoader(factory);
        }

        @Override
        public final ListPanel createListPanel(final SessionViewFactory factory) {
            // Nested scrolling is enabled on the panel's RecyclerView so that it can cooperate
            // with a scrolling parent.
            ListPanel listPanel = new ListPanel(factory);
            ((RecyclerView) listPanel.view).setNestedScrollingEnabled(true);
            return  listPanel;
        }

        @Override
        public final void onItemsLoaded() {
            // Do nothing
        }

        @Override
        public final void onEmptyList() {
            // Do nothing
        }

        @Override
        public final void prepareLayout() {
            // Do nothing
        }

    }


    public class ListScreenView extends NavigationHeaderView<Serializable> {

        /** The list's panel, in the loader the view shows. */
        public final ListPanel listPanel;

        /** The same as {@link #listPanel}. */
        public final ZenRecyclerView listView;

        /** This view: the panel of the screen. */
        public final ListScreenView panel = this;

        public ListScreenView(SessionViewFactory factory, BaseScreenController<Serializable> controller) {
            super(factory, controller);
            // Embedding is decided once, at construction, from isNested.
            setEmbedded(ListScreenController.this.isNested());
            if (ListScreenController.this.getContext().isTablet()) {
                setBackground("transparent");
            }
            addHeader(new EmptyView(factory));
            // A new loader is made for each view; its panel is kept in both listPanel and
            // listView.
            AsyncListController.ListLoader<ObjectList, Response> loader = listController.createLoader(factory);
            listPanel = loader.listPanel;
            listView = listPanel;
            LinearLayout.LayoutParams params = addContent(loader);
            // -1 is MATCH_PARENT for LinearLayout.LayoutParams, so the loader fills the space
            // between the header and the footer.
            params.width = -1;
            params.height = -1;
            addFooter(new EmptyView(factory));
            bindStatus(loadingState);
        }

        @Override
        public boolean isDismissable() {
            return true;
        }

        /** Whether the list loads again on each refresh. */
        public boolean refreshList() {
            // Returns false in this class; a subclass of the view may override it.
            return false;
        }

        /** The list loads when the screen is shown; kept for the screens that ask for it. */
        public final void setAutoLoad(final boolean autoLoad) {
        }

        public final void onRefresh() {
            // Delegates to the controller, which sets the result to false unless overridden.
            ListScreenController.this.refreshList();
        }

        public final void onStop() {

        }
    }

}
