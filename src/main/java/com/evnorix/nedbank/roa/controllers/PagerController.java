package com.evnorix.nedbank.roa.controllers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.context.ResourceContext;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.PagerBaseView;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewProvider;

import java.io.Serializable;

import ui.controllers.PagerModel;

/**
 * A screen of pages shown one at a time, swiped or chosen with the tabs of its tab bar: the
 * subclass gives the pages, their tabs ({@link #getModel}) and the screen ({@link #createScreen}).
 */
public abstract class PagerController extends SimpleController implements TabbedController.Pages {
	private static final long serialVersionUID = 1L;

	/** The position of the page shown. */
	public final PersistentValue<Integer> position = new PersistentValue<>(0);

	public PagerController(final SessionController session) {
		super(session);
	}

	/** The position of the page shown, which the tabs and the pager share. */
	public final PersistentValue<Integer> getPager() {
		return position;
	}

	@Override
	public final PersistentValue<Integer> getSelectedPosition() {
		return position;
	}

	public final int getPageCount() {
		return getCount();
	}

	public final void setPosition(final int page) {
		// Not range-checked against the page count.
		position.setValue(page);
	}

	/** The tabs of the pages, in page order. */
	public abstract PagerModel<SessionController, SessionViewFactory> getModel();

	/** The screen that holds the pager. */
	public abstract PagerScreen createScreen(SessionViewFactory factory);

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		final PagerScreen screen = createScreen(factory);
		// Called after createScreen returns, so the subclass screen's fields are set when it
		// builds its tabs. The default adds none.
		screen.addTabBar(getModel());
		return screen;
	}

	/** The screen: its header, the tab bar (if the subclass adds one) and the pager below. */
	public class PagerScreen extends NavigationHeaderView<Serializable> {
		/** Holds what {@link #addHeader} adds, above the pager. */
		public final VerticalLayoutBuilder headerArea;
		public final PagingView pager;

		public PagerScreen(final SessionViewFactory factory) {
			super(factory, PagerController.this);
			headerArea = new VerticalLayoutBuilder(factory);
			// Appended before the pager, so headers added later still sit above it.
			append(headerArea);
			pager = new PagingView(factory);
			appendFill(pager).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}

		/** Adds the tab bar of the pages; none by default. */
		public void addTabBar(final PagerModel<SessionController, SessionViewFactory> model) {
		}

		/** The space on either side of the screen's content. */
		public final int getHorizontalPadding() {
			return getContentPadding();
		}

		@Override
		public LinearWidget.LinearWidgetParams addHeader(@NonNull final ViewProvider provider) {
			// Sends headers into headerArea instead of the base layout, keeping them above the
			// pager.
			return headerArea.addViewFrom(provider);
		}
	}

	/** The pager of the pages; swiping between them can be turned off. */
	public final class PagingView extends PagerBaseView<SessionController, SessionViewFactory> {
		/**
		 * Read on every touch, so a change applies to the next gesture without rebuilding the
		 * pager.
		 */
		public boolean pagingEnabled = true;

		public PagingView(final SessionViewFactory factory) {
			super(factory, PagerController.this);
		}

		public final void setPagingEnabled(final boolean enabled) {
			pagingEnabled = enabled;
		}

		@NonNull
		@Override
		public ViewPager createPager(@NonNull final SessionViewFactory context) {
			// The factory must be a ResourceContext to give the Android Context, or this throws
			// ClassCastException.
			return new SwitchablePager(((ResourceContext) context).context);
		}

		/** A view pager that ignores swipes while paging is off. */
		public final class SwitchablePager extends ViewPager {
			public SwitchablePager(final Context context) {
				super(context);
			}

			@Override
			public boolean onInterceptTouchEvent(final MotionEvent event) {
				// When off, returning false lets touches go to the page's own views instead of
				// starting a swipe.
				return pagingEnabled && super.onInterceptTouchEvent(event);
			}

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouchEvent(final MotionEvent event) {
				// When off, the pager ignores the gesture, so the page does not move.
				return pagingEnabled && super.onTouchEvent(event);
			}
		}
	}
}
