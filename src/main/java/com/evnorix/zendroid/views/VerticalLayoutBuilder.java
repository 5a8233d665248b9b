/*
 * Linear layout builder fixed to vertical orientation, set right after the superclass creates the
 * view; it reports its type as "vertical".
 */
package com.evnorix.zendroid.views;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.context.ActivityContext;

public class VerticalLayoutBuilder extends LinearWidget<ActivityContext, VerticalLayoutBuilder> {

  public VerticalLayoutBuilder(ActivityContext ctx) {
    super(ctx);
    view.setOrientation(LinearLayoutCompat.VERTICAL);
  }

  @Override public String getTypeName() {
    return "vertical";
  }
}
