/*
 * Concrete edit field: EditFieldBase bound to ActivityContext, with no behaviour of its own.
 */
package com.evnorix.zendroid.views;

import app.context.ActivityContext;

public class TextFieldBase extends EditFieldBase<ActivityContext, TextFieldBase>
{

    public TextFieldBase(final ActivityContext context)
    {
        super(context);
    }

}
