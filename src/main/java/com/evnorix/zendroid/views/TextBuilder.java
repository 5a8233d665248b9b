/*
 * Concrete text element for an activity context; all its behaviour comes from TextElement.
 */
package com.evnorix.zendroid.views;

import app.context.ActivityContext;

public class TextBuilder extends TextElement<ActivityContext, TextBuilder> {

  public TextBuilder(final ActivityContext context) {
    super(context);
  }
}
