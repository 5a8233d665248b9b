/*
 * Controller for the navigation maintenance page, reported as stage 4 with the
 * NAVIGATION_MAINTENANCE screen type. createView takes the "maintenance" view factory and builds a
 * MaintenanceView. The view's constructor lays out, from top to bottom, a close button, a bold
 * screen title, a weighted middle area and a full-width call-support button. The middle area
 * stacks an icon tray, a centred apology message and an empty spacer. Building the view also
 * records the screen with the session's analytics tracker.
 */
package com.evnorix.nedbank.roa.controllers;

import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.zendroid.views.CellBackgroundLayout;
import com.evnorix.zendroid.views.CellLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.ViewWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.nedbank.roa.views.HeaderButton;
import com.evnorix.nedbanklib.views.StyledTextBuilder;

import app.context.ActivityContext;
import app.analytics.AnalyticsTracker.Screen;
import app.resources.PrefixedResources;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.util.AnnotationUtils;

import java.io.Serializable;

public final class MaintenanceNavController extends SimpleController implements ProductSource {

	public final class MaintenanceView extends NavigationHeaderView<Serializable> {

		public MaintenanceView(SessionViewFactory context) {
			super(context, MaintenanceNavController.this);
			// A single padding value from resources is applied both to the page column and to the
			// icon tray.
			int viewPadding = context.resources.getInt("content.padding");
			setDismissable(false);
			VerticalLayoutBuilder root = new VerticalLayoutBuilder(context);
			// The page's column fills the screen below the (hidden or shown) header bar.
			setContent(root);

			root.setImageName("ic_back");
			LinearLayout.LayoutParams backLayoutParams = addCloseButton(root);
			backLayoutParams.height = LayoutParams.MATCH_PARENT;
			backLayoutParams.width = LayoutParams.MATCH_PARENT;
			root.setPadding(viewPadding);

			//title
			LayoutBuilder titleContainer = androidx.activity.e_2.h(viewContext, viewContext);

			StyledTextBuilder title = androidx.fragment.app.m.g(viewContext, viewContext);
			title.setKey("screen_title");
			title.setStyle("text_large");
			title.applyTypeface("bold");
			title.setTextColorByName("white");
			title.setGravity(Gravity.CENTER);

			LinearWidget.LinearWidgetParams titlelp = root.addViewFrom(title);
			titlelp.width = LayoutParams.MATCH_PARENT;

			LinearWidget.LinearWidgetParams llp = root.addViewFrom(titleContainer);
			llp.width = LayoutParams.MATCH_PARENT;
			// With height 0 and weight 1, the middle area is the only child given a weight here
			// and takes whatever height the close button, title and support button leave.
			llp.height = 0;
			llp.weight = 1;

			HeaderButton supportCard = new HeaderButton(viewContext);
			supportCard.setButtonStyle("button");
			supportCard.setFormattedText("call_support");

			supportCard.setOnClickListener(new ButtonClickListener(0, this));
			LinearLayout.LayoutParams layoutParams = root.addViewFrom(supportCard);
			layoutParams.width = LayoutParams.MATCH_PARENT;

			//tray with icon
			CellBackgroundLayout trayLayout = new CellBackgroundLayout(viewContext);
			trayLayout.setBackgroundName("transparent");
			trayLayout.setPadding(viewPadding);
			LayoutBuilder verticalContainer = androidx.activity.e_2.g(viewContext, viewContext);
			verticalContainer.gravity = AnnotationUtils.toGravity(Gravity.CENTER);
			ViewWidget scrollingContainer = new ViewWidget(viewContext);

			// All three children have height 0, so the middle area is split purely by weight in
			// the ratio 3:2:3; with 800 px available they get 300, 200 and 300 px.
			LinearLayout.LayoutParams trayLayoutParams = (LinearWidget.LinearWidgetParams) titleContainer.addViewFrom(trayLayout);
			trayLayoutParams.height = 0;
			trayLayoutParams.width = LayoutParams.MATCH_PARENT;
			trayLayoutParams.weight = 3;

			llp = (LinearWidget.LinearWidgetParams) titleContainer.addViewFrom(verticalContainer);
			llp.width = LayoutParams.MATCH_PARENT;
			llp.height = 0;
			llp.weight = 2;

			// Nothing is added to this widget here, so it only reserves the bottom three eighths
			// as empty space.
			LinearLayout.LayoutParams containerLayoutParams = (LinearWidget.LinearWidgetParams) titleContainer.addViewFrom(scrollingContainer);
			containerLayoutParams.height = 0;
			containerLayoutParams.width = LayoutParams.MATCH_PARENT;
			containerLayoutParams.weight = 3;

			ImageWidget trayIcon = new ImageWidget(viewContext);
			trayIcon.setImageByName("ic_icomaintenance");
			trayIcon.setScaleTypeValue(ImageView.ScaleType.CENTER_INSIDE);
			CellLayout.CellLayoutParams clp = trayLayout.addView(trayIcon);
			// Pinned to the bottom centre of the tray, so the icon sits just above the message
			// block.
			clp.setGravity(Gravity.BOTTOM | Gravity.CENTER);

			// The message block holds the "sorry" heading over the "text" body, both centred and
			// full width.
			LayoutBuilder maintenanceHoldingGroup = androidx.activity.e_2.h(viewContext, viewContext);
			StyledTextBuilder gotQuestionsMessage = androidx.fragment.app.m.g(viewContext, viewContext);
			gotQuestionsMessage.setKey("sorry");
			gotQuestionsMessage.setStyle("text_large");
			gotQuestionsMessage.applyTypeface("bold");
			gotQuestionsMessage.setTextColorByName("white");
			gotQuestionsMessage.setGravity(Gravity.CENTER);

			LinearWidget.LinearWidgetParams lp = (LinearWidget.LinearWidgetParams) maintenanceHoldingGroup.addViewFrom(gotQuestionsMessage);
			lp.setGravity(Gravity.CENTER);
			lp.width = LayoutParams.MATCH_PARENT;

			StyledTextBuilder viewCardDetails = androidx.fragment.app.m.g(viewContext, viewContext);
			viewCardDetails.setKey("text");
			viewCardDetails.setStyle("text_small");
			viewCardDetails.setTextColorByName("white");
			viewCardDetails.setGravity(Gravity.CENTER);

			lp = (LinearWidget.LinearWidgetParams) maintenanceHoldingGroup.addViewFrom(viewCardDetails);
			lp.setGravity(Gravity.CENTER);
			lp.width = LayoutParams.MATCH_PARENT;

			// The block is centred inside the container, whose own gravity is also centre.
			lp = (LinearWidget.LinearWidgetParams) verticalContainer.addViewFrom(maintenanceHoldingGroup);
			lp.width = LayoutParams.MATCH_PARENT;
			lp.setGravity(Gravity.CENTER);
			// Tracking runs each time this view is constructed; it passes the same constant that
			// getEventType returns, along with the controller's screenName.
			MaintenanceNavController.this.getContext().getAnalyticsTracker().trackScreen(Screen.NAVIGATION_MAINTENANCE, MaintenanceNavController.this.screenName);
		}

		@Override
		public boolean isDismissable() {
			return true;
		}
	}

	public MaintenanceNavController(SessionController context) {
		super(context);
	}

	@Override
	public Selectable createView(ActivityContext context) {
		// The factory is narrowed to the "maintenance" sub-view before the page is built with it.
		return new MaintenanceView((SessionViewFactory) ((SessionViewFactory) context).getView("maintenance"));
	}

	@Override
	public int getStage() {
		// Same stage as MaintenanceOutageController.
		return 4;
	}

	@Override
	public Screen getEventType() {
		return Screen.NAVIGATION_MAINTENANCE;
	}
}
