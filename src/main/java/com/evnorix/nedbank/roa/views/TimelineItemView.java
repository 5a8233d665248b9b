/*
 * Dialog content that places the owner's timeline layout, built from the "timeline" templates,
 * inside the dialog's content view.
 */
package com.evnorix.nedbank.roa.views;

import com.evnorix.zendroid.views.LinearWidget;

import controller.ResultFactory;
import app.model.ApiDate;
import app.config.SessionViewFactory;

public final class TimelineItemView extends ModalDialogScreen<ResultFactory<ApiDate>>.ModalDialogContent
{
    public final TimelineDialog owner;

    public TimelineItemView(TimelineDialog owner, SessionViewFactory session, SessionViewFactory templates)
    {
        owner.super(session);
        this.owner = owner;

        LinearWidget.LinearWidgetParams params;
        // TimelineLayout is an inner class of the owner's timelineView, so it is created through
        // that instance.
        TimelineView.TimelineLayout timelineView = owner.timelineView.new TimelineLayout((SessionViewFactory) templates.withPath("timeline"));
        params = (LinearWidget.LinearWidgetParams) contentView.add(timelineView);
    }

}
