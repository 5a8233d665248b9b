/*
 * Shows at most one of two views depending on the notification status. Both views are hidden
 * first. Then ordinal 3 shows the first view and ordinal 4 the second, while other ordinals or a
 * null status leave both hidden. The constructor stores a DateRowView and a DateFormController as
 * ZenView fields.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.view.View;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.ZenView;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.PersistentValue;

public final class VisibilityCallback extends Observables.ValueCallback<NotificationFormController.Status> {
	public final ZenView firstView;
	public final ZenView secondView;

	public VisibilityCallback(LifecycleBinding lifecycle, PersistentValue<NotificationFormController.Status> notificationToggle, DateRowView scheduledDate, DateFormController createDraftDate) {
		lifecycle.super(notificationToggle);
		this.firstView = scheduledDate;
		this.secondView = createDraftDate;
	}

	@Override public final void onChanged(EventValue<NotificationFormController.Status> event) {
		if (event == null) return;
		// Hiding both first clears whatever view the previous status showed.
		firstView.setVisibility(View.GONE);
		secondView.setVisibility(View.GONE);
		if (event.getValue() != null) {
			// ordinals of NotificationFormController.Status
			switch (event.getValue().ordinal()) {
				// These ordinals follow declaration order in NotificationFormController.Status, so
				// reordering that enum changes which view appears.
				case 3:
					firstView.setVisibility(View.VISIBLE);
					break;
				case 4:
					secondView.setVisibility(View.VISIBLE);
					break;
			}
		}
	}
}
