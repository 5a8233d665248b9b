/*
 * Keeps a ViewPager and the pages' selected position in step both ways. A swipe writes the new
 * position, and a change of the position moves the pager without animation. Each side writes only
 * when the other side differs, so a change does not echo back. The position callback depends on
 * the binding, which the attach listener in createView turns on and off with the pager's window.
 */
package com.evnorix.zendroid.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.context.ServiceContext;
import app.observable.EventValue;

import com.evnorix.nedbank.roa.controllers.TabbedController;

/**
 * A pager of the pages of a {@link TabbedController.Pages}: it shows the selected page, and a swipe
 * selects the page it lands on.
 *
 * @param <ZC> see {@link ServiceContext}
 * @param <VC> see {@link ActivityContext}
 */
public abstract class PagerBaseView<ZC extends ServiceContext, VC extends ActivityContext>
		extends ZenView<VC, ViewPager, PagerBaseView<ZC, VC>>
{
	public final TabbedController.Pages pages;

	public final ViewPager pager;

	public PagerBaseView(@NonNull final VC factory, @NonNull final TabbedController.Pages pages)
	{
		super(factory);
		this.pages = pages;
		// The pager is the view that the base constructor already made through createView.
		this.pager = view;
		pager.setAdapter(new PageAdapter());
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(final int position)
			{
				// For example, with position 2 selected, a swipe to page 1 writes 1 here, and the
				// callback below then finds the pager already at 1 and does nothing.
				if (!Integer.valueOf(position).equals(pages.getSelectedPosition().getValue()))
				{
					pages.getSelectedPosition().setValue(position);
				}
			}
		});
		binding.new ValueCallback<Integer>(pages.getSelectedPosition())
		{
			@Override
			public void onChanged(final EventValue<Integer> position)
			{
				if (position.getValue() != null && position.getValue() != pager.getCurrentItem())
				{
					pager.setCurrentItem(position.getValue(), false);
				}
			}
		};
		// Shows the selected position at once, without waiting for the callback; a null position
		// leaves the pager where the adapter put it.
		final Integer selected = pages.getSelectedPosition().getValue();
		if (selected != null)
		{
			pager.setCurrentItem(selected, false);
		}
	}

	/** The pager widget. */
	public abstract ViewPager createPager(@NonNull VC context);

	@Override
	@SuppressWarnings("unchecked")
	public final View createView(final ActivityContext context)
	{
		final ViewPager viewPager = createPager((VC) context);
		// Gives the pager a fresh id before it is returned.
		viewPager.setId(View.generateViewId());
		viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
		{
			@Override
			public void onViewAttachedToWindow(final View v)
			{
				binding.attachBinding();
			}

			@Override
			public void onViewDetachedFromWindow(final View v)
			{
				binding.detachBinding();
			}
		});
		return viewPager;
	}

	@Override
	public final String getTypeName()
	{
		return "pager";
	}

	/** Makes the view of each page as the pager asks for it. */
	public final class PageAdapter extends PagerAdapter
	{
		@Override
		public int getCount()
		{
			return pages.getCount();
		}

		@NonNull
		@Override
		public Object instantiateItem(@NonNull final ViewGroup container, final int position)
		{
			// Each page's key is its own view: it is added to the container and returned,
			// isViewFromObject compares it by identity, and destroyItem removes it. The context
			// must be a SessionViewFactory for this cast to hold.
			final View page = pages.createPage((SessionViewFactory) context, position).getView();
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object page)
		{
			container.removeView((View) page);
		}

		@Override
		public boolean isViewFromObject(@NonNull final View view, @NonNull final Object page)
		{
			return view == page;
		}
	}
}
