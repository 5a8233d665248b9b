/*
 * Adapts the generic async list controller to an in-memory ArrayList of serializable items. The
 * load source is built from the items field, results are wrapped in and unwrapped from
 * ItemsResponse, and a new empty ArrayList serves wherever the base needs a list with no data.
 * ListLoader narrows the base loader to these two types.
 */
package com.evnorix.nedbank.roa.controllers;

import com.evnorix.zendroid.webservice.WsResponse;

import java.io.Serializable;
import java.util.ArrayList;

import app.observable.EventValue;
import app.cache.LoadResult;
import app.config.SessionController;
import app.config.SessionViewFactory;

public abstract class ListController<ITEM extends Serializable> extends AsyncListController<ArrayList<ITEM>, ListController.ItemsResponse<ITEM>> {
    public ArrayList<ITEM> items;

    public ListController(final SessionController context, final ArrayList<ITEM> items) {
        super(context);
        this.items = items;
    }

    public static final class ItemsResponse<ITEM extends Serializable> implements WsResponse {
        private ArrayList<ITEM> items;

        public ArrayList<ITEM> getItems() {
            return items;
        }

        public ItemsResponse(final ArrayList<ITEM> items) {
            this.items = items;
        }

        /**
         * The no-argument form leaves items null, so getItems, and with it unwrapItems, then
         * return null.
         */
        public ItemsResponse() {
        }
    }

    @Override
    public final ArrayList<ITEM> emptyItems() {
        return new ArrayList<>();
    }

    @Override
    public final EventValue<LoadResult<ItemsResponse<ITEM>>> createSource() {
        // The source is built from the list held in items at this call; assigning a different list
        // to items afterwards doesn't change a source already made.
        return makeAsyncResultFromList(items);
    }

    @Override
    public final ItemsResponse<ITEM> wrapItems(final ArrayList<ITEM> items) {
        return new ItemsResponse<>(items);
    }

    @Override
    public final ArrayList<ITEM> unwrapItems(final ItemsResponse<ITEM> result) {
        return result.getItems();
    }

    public class ListLoader extends AsyncListController.ListLoader<ArrayList<ITEM>, ItemsResponse<ITEM>>{

        public ListLoader(final SessionViewFactory factory, final ListController<ITEM> controller) {
            super(factory, controller);
        }
    }
}
