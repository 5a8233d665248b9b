package com.evnorix.nedbanklib.views;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.context.ActivityContext;
import app.context.ServiceContext;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.zendroid.views.GravityFrameParams;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenAbstractView;
import com.evnorix.zendroid.views.ZenView;

import java.io.Serializable;

import navigation.NavigationStages;
import ui.controllers.ResultController;

/**
 * Body of a screen: a header bar with the screen title on top of the content column. The screen
 * fills the window, except a dialog-stage screen on a tablet, which is centred at dialog size.
 * Children added to the screen go into the content column.
 *
 * @param <ZC> see {@link ServiceContext}
 * @param <VC> see {@link ActivityContext}
 * @param <RES> type of the screen's result
 */
public abstract class ModalDialogView<ZC extends ServiceContext, VC extends ActivityContext, RES extends Serializable>
		extends ZenAbstractView<VC> implements Selectable<VC>
{
	public final BaseScreenController<RES> screenController;

	public final int screenWidth;
	public final int screenHeight;

	/** The header bar and the content below it. */
	public final VerticalLayoutBuilder body;

	public final HorizontalLayout headerBar;

	/** The title header in the header bar, or null. */
	public final TitleHeader header;

	/** The view shown as the header. */
	public ZenView headerView;

	/** False for a screen that back or a tap outside does not close. */
	public boolean dismissable = true;

	public ModalDialogView(final VC factory, final BaseScreenController<RES> controller)
	{
		this.screenController = controller;
		super(factory, (ui.controllers.Controller) controller);
		// Width and height are read once, here, and kept in final fields, so they do not follow
		// later changes to the display.
		final DisplayMetrics metrics = factory.context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		body = new VerticalLayoutBuilder(factory);
		final GravityFrameParams bodyParams = new GravityFrameParams<>(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		// isDialog reads screenController, so the controller has to be set before this check runs.
		if(isDialog())
		{
			// On a tablet dialog the width comes from the subclass and the height follows the
			// content. A minimum height of 0 lets a short dialog shrink to fit its content.
			bodyParams.width = getDialogWidth();
			bodyParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			body.view.setMinimumHeight(0);
		}
		((ViewGroup) view).addView(body.view, bodyParams);

		// These abstract factories run inside the constructor, before any subclass fields are
		// initialised. Implementations must not rely on those fields.
		headerBar = createHeaderBar();
		// createHeader may return null. In that case headerView is null, nothing goes into the
		// bar, and populateHeader still receives null, so it has to accept it.
		header = createHeader((ResultController) controller);
		headerView = header;
		// Weight 1 gives the title all the room in the bar that the other items leave.
		if(header != null) headerBar.addViewFrom(header).weight = 1;
		final LinearWidget.LinearWidgetParams barParams = body.addViewFrom(headerBar);
		barParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		populateHeader(header);
		// The bar is still built, and populated, when it is hidden. GONE means it takes no room in
		// the column.
		if (!isToolbarVisible()) headerBar.setVisibility(View.GONE);
	}

	public void setDismissable(final boolean dismissable)
	{
		this.dismissable = dismissable;
	}

	public boolean isDismissable()
	{
		return dismissable;
	}

	/** False for a screen that brings its own navigation instead of the header bar. */
	public boolean isToolbarVisible()
	{
		return true;
	}

	/** Back is left to the navigation. */
	@Override
	public boolean isSelected()
	{
		return false;
	}

	/** Puts a button into the layout that leaves the screen. */
	public LinearWidget.LinearWidgetParams addCloseButton(final LayoutBuilder parent)
	{
		final ImageWidget button = createCloseButton();
		button.setOnClick(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				// This calls the overridable onNavigateBack, so a subclass's own back handling
				// also applies to this button.
				onNavigateBack();
			}
		});
		return (LinearWidget.LinearWidgetParams) parent.addViewFrom(button);
	}

	/** True for a screen shown as a dialog on a tablet. */
	public final boolean isDialog()
	{
		// A service context that is not a BaseController never counts as a tablet. The stage must
		// also equal 5.
		return context.getServiceContext() instanceof app.controller.BaseController
				&& ((app.controller.BaseController) context.getServiceContext()).isTablet()
				&& NavigationStages.equal(5, screenController.getStage());
	}

	public abstract HorizontalLayout createHeaderBar();

	public abstract ImageWidget createCloseButton();

	public abstract TitleHeader createHeader(ResultController<ZC, VC, RES> session);

	public abstract int getMaxDialogHeight();

	public abstract int getDialogWidth();

	public abstract void populateHeader(TitleHeader header);

	/**
	 * Adds the child below the header, across the content column.
	 */
	@Override
	public LinearWidget.LinearWidgetParams addViewFrom(final ViewProvider provider)
	{
		return body.addViewFrom(provider);
	}

	/** A back button is shown when the navigation holds a screen to go back to. */
	public boolean canGoBack()
	{
		// The back stack needs at least two entries. With one or none, no back button is shown.
		return screenController.getContext().getHandler().getBackStackSize() > 1;
	}

	/** Leaves the screen, back to the one before it. */
	public void onNavigateBack()
	{
		screenController.getContext().getHandler().goBack();
	}

	/** The same as {@link #onNavigateBack}: closes a screen shown as a dialog. */
	public final void close()
	{
		// close is final, so a subclass changes how it closes by overriding onNavigateBack.
		onNavigateBack();
	}

	/**
	 * Puts a close button at the end of the header.
	 */
	public void addHeaderButton(final TitleHeader header, final View.OnClickListener listener)
	{
		// This reuses the close button's image but runs the given listener. header must not be
		// null, and createHeader may have returned null.
		final ImageWidget button = createCloseButton();
		button.setOnClick(listener);
		header.addViewFrom(button);
	}

	/** Called when the screen's view is taken down. */
	public void onDetach()
	{
	}

	@Override
	public void onSave()
	{
		// Saving also runs the detach cleanup.
		onDetach();
	}

	/** Shows the value as the screen's title, and each later value. */
	public void bindValue(final app.observable.EventValue<String> title)
	{
		// Does nothing when there is no title header.
		if (header != null) header.titleStyle.bindText(title);
	}

	/** The same as {@link #addViewFrom}. */
	public LinearWidget.LinearWidgetParams createParams(final ViewProvider provider)
	{
		return addViewFrom(provider);
	}

	/** Whether the content should scroll; set by screens that may be taller than the window. */
	public boolean scrollable;

	public boolean isScrollable()
	{
		return scrollable;
	}

	public void setScrollable(final boolean scrollable)
	{
		this.scrollable = scrollable;
	}

	/** The padding of the content, "content.padding". */
	public int getPadding()
	{
		// Looked up in the resources on every call; the value is not kept.
		return context.session.getDimensionPixelSize("content.padding");
	}

	/** The same as {@link #addViewFrom}, under the names the screens use. */
	@Override
	public LinearWidget.LinearWidgetParams addView(final ViewProvider provider)
	{
		return addViewFrom(provider);
	}

	@Override
	public LinearWidget.LinearWidgetParams add(final ViewProvider provider)
	{
		return addViewFrom(provider);
	}

	public LinearWidget.LinearWidgetParams addField(final ViewProvider provider)
	{
		return addViewFrom(provider);
	}

	public LinearWidget.LinearWidgetParams addBody(final ViewProvider provider)
	{
		return addViewFrom(provider);
	}

	public LinearWidget.LinearWidgetParams addContent(final ViewProvider provider)
	{
		return addViewFrom(provider);
	}

	/** The same as {@link #addViewFrom}. */
	public LinearWidget.LinearWidgetParams addToLayout(final ViewProvider provider)
	{
		return addViewFrom(provider);
	}

	/** Adds the layout that holds the screen's content, across the width and the height left. */
	public LinearWidget.LinearWidgetParams setContent(final ViewProvider provider)
	{
		final LinearWidget.LinearWidgetParams params = addViewFrom(provider);
		// Width MATCH_PARENT plus weight 1 in the vertical column makes the content fill the width
		// and all the height the header leaves.
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.weight = 1;
		return params;
	}

	/** Shows the screen in the dialog at dialog size, as a tablet shows a dialog-stage screen. */
	public void setupDialog(final android.app.Dialog dialog)
	{
		// Dialog width and content height, as in the tablet layout of the constructor. Android
		// refuses to add a view that already has a parent, so view must not be attached elsewhere.
		dialog.setContentView(view, new ViewGroup.LayoutParams(getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
