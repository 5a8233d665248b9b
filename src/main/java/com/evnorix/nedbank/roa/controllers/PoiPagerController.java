package com.evnorix.nedbank.roa.controllers;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ui.controllers.Controller;
import ui.controllers.ControllerObserver;
import ui.controllers.ViewBinder;

/**
 * A screen that pages through points of interest, one child screen a point, opened at the point
 * picked.
 */
public abstract class PoiPagerController extends BaseScreenController<Serializable> {
	private static final long serialVersionUID = -3318306440981736251L;

	public final ArrayList<Serializable> items;

	/** The position of the page shown. */
	public final PersistentValue<Integer> currentPage = new PersistentValue<>();

	/** The child screen of each point, in the order of the points. */
	public final ArrayList<Controller> pages = new ArrayList<>();

	public PoiPagerController(final SessionController session, final List<? extends Serializable> items, final Serializable selected) {
		super(session);
		// A copy, so the page count stays the one given here even if the caller's list changes
		// later.
		this.items = new ArrayList<>(items);
		// indexOf gives -1 when selected is not among the items, and max turns that into 0, the
		// first point. With items [a, b, c], c opens at 2 and d opens at 0.
		currentPage.setValue(Math.max(0, this.items.indexOf(selected)));
		// Every child gets the same currentPage, so a child can read or move the page shown.
		for (int i = 0; i < this.items.size(); i++) {
			final Controller page = createChild(i, this.items.get(i), currentPage);
			pages.add(page);
			children.addChild(page);
		}
	}

	/** The screen of the point at the position. */
	public abstract Controller createChild(int position, Serializable item, PersistentValue currentPage);

	/** A hidden pager is left for the screen before it. */
	public final void setVisible(final Boolean visible) {
		// Null counts as hidden, as false does.
		if (!Boolean.TRUE.equals(visible)) {
			getContext().getHandler().goBack();
		}
	}

	/** The pages side by side, swiped through; back dismisses the page shown. */
	public class PagerView extends NavigationHeaderView<Serializable> {
		public final ViewPager pager;
		public final PagesAdapter adapter = new PagesAdapter();

		public PagerView(final SessionViewFactory factory) {
			super(factory, PoiPagerController.this);
			pager = new ViewPager(factory.context);
			pager.setAdapter(adapter);
			// The listener is added after this, so the opening jump does not write currentPage
			// again.
			pager.setCurrentItem(currentPage.getValue());
			pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(final int position) {
					currentPage.setValue(position);
				}
			});
			final LinearWidget.LinearWidgetParams params = addViewFrom(() -> pager);
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			// A height of 0 with weight 1 lets the pager take the height the header leaves.
			params.height = 0;
			params.weight = 1;
		}

		@Override
		public void onNavigateBack() {
			// shown holds only pages made and not yet destroyed. A missing page gives null, which
			// is not Dismissible, so back falls to super.
			final Selectable page = adapter.shown.get(pager.getCurrentItem());
			if (page instanceof ViewBinder.Dismissible) {
				((ViewBinder.Dismissible) page).onDismiss();
			} else {
				super.onNavigateBack();
			}
		}

		/** The views of the pages, made as they come into reach. */
		public final class PagesAdapter extends PagerAdapter {
			public final SparseArray<Selectable> shown = new SparseArray<>();

			@Override
			public int getCount() {
				// Fixed, since pages is filled once in the constructor.
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(@NonNull final View view, @NonNull final Object page) {
				// The key object of a page is its Selectable, matched through its view.
				return view == ((Selectable) page).getView();
			}

			@NonNull
			@Override
			@SuppressWarnings("unchecked")
			public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
				// A new view each time the page comes into reach. Each child must be a
				// ControllerObserver.
				final Selectable page = ((ControllerObserver) pages.get(position)).createView(context);
				shown.put(position, page);
				container.addView(page.getView());
				return page;
			}

			@Override
			public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object page) {
				// Removed so that back never reaches a view that is gone.
				shown.remove(position);
				container.removeView(((Selectable) page).getView());
			}
		}
	}
}
