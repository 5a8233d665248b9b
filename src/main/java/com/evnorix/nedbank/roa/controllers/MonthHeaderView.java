/*
 * Header view for one calendar page that shows the page's month and year as a centred, bold title.
 */
package com.evnorix.nedbank.roa.controllers;

import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.evnorix.zendroid.views.ZenAbstractView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;

import app.analytics.MoneyFormatter;
import com.evnorix.nedbanklib.util.NedbankFormatter;
import app.model.ApiDate;
import app.resources.PrefixedResources;
import app.config.SessionViewFactory;
import app.util.AnnotationUtils;

public final class MonthHeaderView extends ZenAbstractView<SessionViewFactory> {

	public final CalendarPagerAdapter.CalendarPage parentAdapter;

	public MonthHeaderView(CalendarPagerAdapter.CalendarPage parentAdapter, SessionViewFactory context, CalendarController parent, SessionViewFactory context1) {
		super(context, parent);
		this.parentAdapter = parentAdapter;
		// Two factories arrive here: context is handed to the base view, while context1 builds the
		// title and supplies the formatter.
		StyledTextBuilder pageTitle = androidx.fragment.app.m.g(context1, context1);
		NedbankFormatter formatter = (MoneyFormatter) ((PrefixedResources) context1.resources).getFormatter();
		Integer month = parentAdapter.month;
		Integer year = parentAdapter.year;
		ApiDate date = ApiDate.now();
		// Day 1 exists in every month, so setDate always gets a valid day; the title shows only
		// the month and year.
		date.setDate(year, month, 1);
		// The pattern gives the full month name followed by a four-digit year.
		String title = formatter.formatDate(date, "MMMM yyyy");
		pageTitle.setText(title);
		pageTitle.applyTypeface("bold");
		pageTitle.setGravity(Gravity.CENTER);
		FrameLayout.LayoutParams layoutParams = (ZenAbstractView.FrameParams) addView(pageTitle);
		layoutParams.gravity = AnnotationUtils.toGravity(Gravity.CENTER);
		layoutParams.width = LayoutParams.MATCH_PARENT;
	}

}
