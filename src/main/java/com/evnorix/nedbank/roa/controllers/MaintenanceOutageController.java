/*
 * Controller for the outage maintenance page. Constructing it runs updateNavState, and createView
 * builds an OutageView from the "maintenece_page.outage" view factory. The view hides the toolbar
 * and lays out a close button, a weighted middle area and a full-width call-support button. The
 * middle area stacks an icon tray, a centred title and description, and an empty spacer. The
 * screen is tracked under whatever getEventType returns, MAINTENANCE_OUTAGE by default, and the
 * stage is fixed at 4.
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

import app.analytics.AnalyticsTracker.Screen;
import app.resources.PrefixedResources;
import app.service.BankingRequests;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.util.AnnotationUtils;

import java.io.Serializable;

/**
 * The class is not final, so a subclass can override getEventType and change the screen type the
 * view reports, though getStage stays final.
 */
public class MaintenanceOutageController extends SimpleController implements ProductSource {

	public final class OutageView extends NavigationHeaderView<Serializable> {

		public OutageView(SessionViewFactory context) {
			super(context, MaintenanceOutageController.this);
			// The same padding value is applied to the page column and to the icon tray.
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
			// Unlike MaintenanceNavController, no separate screen title is added here: the middle
			// area follows the close button directly, and the support button comes after it.
			LinearLayout.LayoutParams llp = root.addViewFrom(titleContainer);
			llp.width = LayoutParams.MATCH_PARENT;
			llp.height = 0;
			// Height 0 with weight 1 lets the middle area take the height that the close button
			// and support button leave.
			llp.weight = 1;

			HeaderButton supportCard = new HeaderButton(viewContext);
			supportCard.setButtonStyle("button");
			supportCard.setFormattedText("call_support");

			supportCard.setOnClickListener(new com.google.android.material.textfield.c_2(4, this));
			LinearLayout.LayoutParams layoutParams = root.addViewFrom(supportCard);
			layoutParams.width = LayoutParams.MATCH_PARENT;

			//tray with icon
			CellBackgroundLayout trayLayout = new CellBackgroundLayout(viewContext);
			trayLayout.setBackgroundName("transparent");
			trayLayout.setPadding(viewPadding);
			LayoutBuilder verticalContainer = androidx.activity.e_2.g(viewContext, viewContext);
			verticalContainer.gravity = AnnotationUtils.toGravity(Gravity.CENTER);
			ViewWidget scrollingContainer = new ViewWidget(viewContext);

			// Weights 3, 2 and 3 split the height left into 3/8 icon tray, 2/8 message and 3/8
			// empty spacer.
			LinearLayout.LayoutParams trayLayoutParams = (LinearWidget.LinearWidgetParams) titleContainer.addViewFrom(trayLayout);
			trayLayoutParams.height = 0;
			trayLayoutParams.width = LayoutParams.MATCH_PARENT;
			trayLayoutParams.weight = 3;

			// Worked case: with 800 px free and a 160 px message, 640 px remain and are shared
			// 3:2:3, giving 240 px, 160 + 160 = 320 px and 240 px.
			llp = (LinearWidget.LinearWidgetParams) titleContainer.addViewFrom(verticalContainer);
			llp.width = LayoutParams.MATCH_PARENT;
			// The message takes its whole height, and its share of what is left.
			llp.height = LayoutParams.WRAP_CONTENT;
			llp.weight = 2;

			// Nothing is added to this widget, so it stays an empty spacer below the message.
			LinearLayout.LayoutParams containerLayoutParams = (LinearWidget.LinearWidgetParams) titleContainer.addViewFrom(scrollingContainer);
			containerLayoutParams.height = 0;
			containerLayoutParams.width = LayoutParams.MATCH_PARENT;
			containerLayoutParams.weight = 3;

			ImageWidget trayIcon = new ImageWidget(viewContext);
			trayIcon.setImageByName("ic_icomaintenance");
			trayIcon.setScaleTypeValue(ImageView.ScaleType.CENTER_INSIDE);
			CellLayout.CellLayoutParams clp = trayLayout.addView(trayIcon);
			// Bottom-centre gravity keeps the icon at the lower edge of its tray, next to the
			// message.
			clp.setGravity(Gravity.BOTTOM | Gravity.CENTER);

			// The block shows the "title" key as a bold, large heading and the "description" key
			// as small body text.
			LayoutBuilder maintenanceHoldingGroup = androidx.activity.e_2.h(viewContext, viewContext);
			StyledTextBuilder gotQuestionsMessage = androidx.fragment.app.m.g(viewContext, viewContext);
			gotQuestionsMessage.setKey("title");
			gotQuestionsMessage.setStyle("text_large");
			gotQuestionsMessage.applyTypeface("bold");
			gotQuestionsMessage.setTextColorByName("white");
			gotQuestionsMessage.setGravity(Gravity.CENTER);

			LinearWidget.LinearWidgetParams lp = (LinearWidget.LinearWidgetParams) maintenanceHoldingGroup.addViewFrom(gotQuestionsMessage);
			lp.setGravity(Gravity.CENTER);
			lp.width = LayoutParams.MATCH_PARENT;

			StyledTextBuilder viewCardDetails = androidx.fragment.app.m.g(viewContext, viewContext);
			viewCardDetails.setKey("description");
			viewCardDetails.setStyle("text_small");
			viewCardDetails.setTextColorByName("white");
			viewCardDetails.setGravity(Gravity.CENTER);

			lp = (LinearWidget.LinearWidgetParams) maintenanceHoldingGroup.addViewFrom(viewCardDetails);
			lp.setGravity(Gravity.CENTER);
			lp.width = LayoutParams.MATCH_PARENT;

			// The block is centred within the container, which is itself centred.
			lp = (LinearWidget.LinearWidgetParams) verticalContainer.addViewFrom(maintenanceHoldingGroup);
			lp.width = LayoutParams.MATCH_PARENT;
			lp.setGravity(Gravity.CENTER);

			// Calls getEventType instead of naming a constant, so an overriding subclass is
			// tracked under its own screen type.
			MaintenanceOutageController.this.getContext().getAnalyticsTracker().trackScreen(MaintenanceOutageController.this.getEventType(), MaintenanceOutageController.this.screenName);
		}

		@Override
		public boolean isDismissable() {
			return true;
		}

		/**
		 * The header toolbar is hidden for this page; the view in MaintenanceNavController does
		 * not override this method.
		 */
		@Override
		public boolean isToolbarVisible() {
			return false;
		}
	}

	public MaintenanceOutageController(SessionController context) {
		super(context);
		// The navigation state transition runs once per controller construction.
		updateNavState();
	}

	/**
	 * Expires the DATA and DASHBOARD cache groups, so their screens load again.
	 */
	public void updateNavState() {
		// The method is public, so it can be called again later to expire the same groups once
		// more.
		SessionController context = getContext();
		context.primaryCookieStore.invalidate(BankingRequests.CacheGroup.DATA, BankingRequests.CacheGroup.DASHBOARD);
	}


	@Override
	public Selectable<SessionViewFactory> createView(SessionViewFactory context) {
		// The factory is narrowed to the page's own sub-view key before the view is built.
		return new OutageView((SessionViewFactory) context.getView("maintenece_page.outage"));
	}

	@Override
	public final int getStage() {
		return 4;
	}

	@Override
	public Screen getEventType() {
		return Screen.MAINTENANCE_OUTAGE;
	}
}
