/*
 * Builder for a RecyclerViewWidget inflated from a layout resource, together with the adapter,
 * view-holder, layout-manager and params types used with it. The constructor attaches an
 * ItemTouchHelper whose callback forbids dragging and swiping. It also adds a scroll listener that
 * calls loadMoreListener when scrolling stops near the end of a linear list. ZenListAdapter takes
 * its item count from an observable list and builds each row through createItemView, wrapped in a
 * ZenViewHolder.
 */
package com.evnorix.zendroid.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.context.ActivityContext;
import app.observable.PersistentValue;
import app.resources3.RecyclerViewIds;
import app.util.AnnotationUtils;

import app.observable.EventValue;

import java.util.Collections;
import java.util.List;

public class ZenRecyclerView<VC extends ActivityContext> extends LayoutBuilder {

    /**
     * Passed to the ItemTouchHelper built in the constructor, so it decides which drag and swipe
     * gestures this list allows.
     */
    public final TouchCallback touchCallback = new TouchCallback();
    /**
     * Optional; while it is null, reaching the end of the list triggers nothing.
     */
    public LoadMoreListener loadMoreListener = null;

    public interface Refresher {
        void refresh();
    }

    @Override
    public final View createView(ActivityContext screenContext) {
        // Inflated with no parent, so no container's layout params are applied; the layout's root
        // must be a RecyclerViewWidget or the cast throws.
        RecyclerViewWidget recyclerView =
                (RecyclerViewWidget) LayoutInflater.from(screenContext.context)
                        .inflate(RecyclerViewIds.recycler_view, null);
        // Giving the widget this builder's binding makes window attach and detach drive it.
        recyclerView.setViewHelper(binding);
        return recyclerView;
    }

    public static abstract class ZenAdapter<VH extends ZenViewHolder, VC extends ActivityContext> extends RecyclerView.Adapter<VH> {

        public final VC host;

        public ZenAdapter(VC host) {
            this.host = host;
        }
    }

    public static abstract class ZenListAdapter<ITEM, VIEW extends ViewProvider, VC extends ActivityContext>
            extends ZenAdapter<ZenViewHolder<VIEW>, VC> {

        public final EventValue<? extends List<ITEM>> dataSource;

        public ZenListAdapter(ActivityContext host, PersistentValue<? extends List<ITEM>> dataSource) {
            // Unchecked cast; host must really be a VC.
            super((VC) host);
            this.dataSource = dataSource;
        }

        public abstract ZenView createItemView(ActivityContext host);

        @Override
        public final int getItemCount() {
            // The list is read on every call, so the count follows the current value; a null list
            // counts as zero items.
            List<ITEM> list = dataSource.getValue();
            if (list == null) {
                list = Collections.emptyList();
            }
            return list.size();
        }

        @Override
        public final ZenViewHolder<VIEW> onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored, so every row comes from createItemView, and its result must
            // also be a VIEW.
            VIEW itemView = (VIEW) createItemView(host);
            return new ZenViewHolder<>(itemView);
        }
    }

    public static class ZenViewHolder<InnerView extends ViewProvider> extends RecyclerView.ViewHolder {

        public final InnerView view;

        /** The same as {@link #view}. */
        public final InnerView provider;

        public ZenViewHolder(InnerView itemView) {
            // The holder's item view is the provider's Android view, which RecyclerView then lays
            // out and recycles.
            super(itemView.getView());
            this.view = itemView;
            this.provider = itemView;
        }
    }

    @Override
    public final ViewGroup.LayoutParams createLayoutParams() {
        // Children default to WRAP_CONTENT in both directions.
        return new LayoutParams();
    }

    public static interface ScrollListener {
        void onReady();
    }

    public static interface LoadMoreListener {
        void onLoadMore();
    }

    public final class TouchCallback extends ItemTouchHelper.Callback {

        public ZenAdapter adapter = null;

        /**
         * Items can be neither dragged nor swiped.
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Zero flags for both drag and swipe, so ItemTouchHelper never starts either gesture.
            return makeMovementFlags(0, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            // Returning false refuses any move.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }

    /** Space above the first row, inside the list. */
    public final void setPaddingTop(int top) {
        // The other three sides keep their current padding.
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Space below the last row, inside the list. */
    public final void setPaddingBottom(int bottom) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
    }

    public ZenRecyclerView(ActivityContext context) {
        super(context);

        ItemTouchHelper touchHelper = new ItemTouchHelper(touchCallback);
        RecyclerView list = (RecyclerView) view;

        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checked only when scrolling settles rather than on every scroll step, so
                // onLoadMore fires at most once per stop.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    final ZenRecyclerView self = ZenRecyclerView.this;
                    // Skips lists with no adapter or with a layout manager that is not a
                    // LinearLayoutManager; GridLayoutManager extends it and so passes.
                    if (!(((RecyclerView) self.view).getAdapter() == null || !(((RecyclerView) self.view).getLayoutManager() instanceof LinearLayoutManager))) {
                        // Index of the last item, for example 19 for 20 items; an empty adapter
                        // gives -1.
                        int totalItemCount = (((RecyclerView) self.view).getAdapter().getItemCount()) - 1;
                        LinearLayoutManager manager = (LinearLayoutManager) ((RecyclerView) self.view).getLayoutManager();
                        // No completely visible child gives NO_POSITION (-1), so the gap looks large.
                        int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                        // ask for more items when the end of the list is close
                        if (totalItemCount - lastVisibleItem <= 3 && self.loadMoreListener != null) {
                            // Example: with 20 items the last index is 19; a last fully visible
                            // position of 16 gives 19 - 16 = 3 and requests more, while 15 gives 4
                            // and does nothing. An empty list gives -1 - (-1) = 0, which also
                            // requests more.
                            self.loadMoreListener.onLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        // Attaching installs the helper's touch handling on this list.
        touchHelper.attachToRecyclerView(list);
    }

    public static class ZenLinearLayoutManager extends LinearLayoutManager {

        /**
         * Fixed at WRAP_CONTENT by the constructor.
         */
        public final int height;
        public int width;
        public int marginLeft;
        public int marginRight;
        public int marginTop;
        public int marginBottom;

        public ZenLinearLayoutManager(ActivityContext context, int orientation, boolean reverseLayout) {
            super(context.context, orientation, reverseLayout);
            Context context1 = context.context;
            width = RecyclerView.LayoutParams.WRAP_CONTENT;
            height = RecyclerView.LayoutParams.WRAP_CONTENT;
            marginLeft = 0;
            marginRight = 0;
            marginTop = 0;
            marginBottom = 0;
        }

        /**
         * Example: applyMargin(16) gives left 16, right 16, top 0 and bottom 0; the RTL checks
         * only pick which branch writes each side, and both sides end up equal to margin.
         */
        public final void applyMargin(int margin) {
            marginTop = marginBottom = 0;
            if (AnnotationUtils.isRtl()) {
                marginRight = margin;
            } else {
                marginLeft = margin;
            }
            if (AnnotationUtils.isRtl()) {
                marginLeft = margin;
            } else {
                marginRight = margin;
            }
        }

        @Override
        public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
            // RecyclerView uses this for children that have no layout params; the values are taken
            // from the fields at call time, so margin changes affect only params created
            // afterwards.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width, height);
            layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            return layoutParams;
        }
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {

        public LayoutParams() {
            // Both directions wrap their content.
            super(WRAP_CONTENT, WRAP_CONTENT);
        }
    }
}
