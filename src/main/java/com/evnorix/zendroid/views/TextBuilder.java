package com.evnorix.zendroid.views;

import app.context.ActivityContext;

/**
 * Text element built with a null context.
 */
public class TextBuilder extends TextElement<ActivityContext, TextBuilder> {

  protected TextBuilder() {
    // Passes null; the superclass constructor reads ctx.session, so this path depends on how the
    // superclass handles null.
    super(null);
  }
}
