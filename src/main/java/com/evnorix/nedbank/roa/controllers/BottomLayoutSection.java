package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.controller.BaseScreenView;
import app.model.AvailabilityRule;
import app.transfer.menu.BottomMenu;
import app.transfer.menu.IconMenuItem;
import app.transfer.menu.ButtonDesignBinding;
import app.transfer.menu.ToggleClickListener;
import app.transfer.menu.TransferMenuItem;
import app.model.FlagRule;
import app.observable.EventValue;
import android.view.ViewGroup;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.evnorix.zendroid.views.HorizontalLayout;
import java.util.List;

/**
 * Bottom bar for a flow that redraws its entries whenever the flow's actions change.
 */
public final class BottomLayoutSection extends BottomMenu<SessionController, AvailabilityRule> {

	/** The flow whose sections and actions the bar shows. */
	public final AbstractFlowController flow;

	/** The centre button that opens the transact menu, while the level has actions. */
	public TransferMenuItem transferItem;
	
	public BottomLayoutSection(ContentView outer, BaseScreenView screen) {
		super(screen);
		flow = (AbstractFlowController) outer.flowController;
		// Registered on binding, so each change of actions redraws the entries from the current
		// sections and selection.
		binding.new ValueCallback<List<FlagRule>>("actions", flow.actions) {
			@Override
			public void onChanged(EventValue<List<FlagRule>> actions) {
				showEntries(flow.sections.getValue(), flow.selectedItem);
			}
		};
		// add background for the BottomLayoutSection ONLY if it is NOT tablet
		SessionController session = outer.flowController.getContext();		
		if (!session.isTablet()) {
			setBackgroundByName("bottom_layout_background");
		}
		else{
			setBackgroundColor("transparent");
		}
	}
	
	/** Puts the transact button in the middle of the bar when the level has actions. */
	@Override
	public final void onEntriesShown(HorizontalLayout row) {
		// Reset first so transferItem is null whenever the level has no actions.
		transferItem = null;
		if (flow.actions.getValue() == null || flow.actions.getValue().isEmpty()) {
			return;
		}
		// Without a row yet, a full-width row is created to hold the button.
		if (row == null) {
			row = new HorizontalLayout(context);
			addViewFrom(row).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		transferItem = new TransferMenuItem((BaseScreenView) context);
		transferItem.setOnClick(new ToggleClickListener(transferItem, flow.actionsOpen));
		new ButtonDesignBinding(transferItem, transferItem.binding, flow.actionsOpen);
		// Width 0 with weight 1 shares the row equally with the other weighted entries; inserting
		// at childCount / 2, e.g. index 2 of 4, puts it in the middle.
		LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
		((ViewGroup) row.view).addView(transferItem.view, ((ViewGroup) row.view).getChildCount() / 2, params);
	}

	@Override
	public final IconMenuItem createItem(String name) {
		// Each created item is also recorded in items.
		IconMenuItem menuItem = new HeaderLabelCell(this, BottomLayoutSection.this.context, name);
		items.add(menuItem);
		return menuItem;
	}

}
