/*
 * Builds an alert dialog from an AlertModel: an optional title, a message made from the exception
 * text and the model message, and up to three buttons. The constructor scopes its context under
 * "alert.dialog" and fills one vertical builder in a fixed order: title, then scrollable content,
 * then a button row. Each button writes a result code into the shared buttonResult value when
 * clicked. The codes are 1 for default, 2 for positive and 3 for negative. Views are made by the
 * create methods and placed by the add methods. Both sets are public and non-final, so either step
 * can be overridden separately.
 */
package com.evnorix.zendroid.views;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import app.resources3.LocalizedException;
import app.context.ActivityContext;
import ui.controllers.ControllerObserver;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
import app.resources.PrefixedResources;

public class AlertDialogView<VC extends ActivityContext>
    extends ActivityView<VC>
{
    /**
     * Serializable holder of the dialog's inputs. When titleArgs or messageArgs is set, the
     * matching title or message is looked up as a resource string formatted with those args;
     * otherwise it is used unchanged. A null title, message or button leaves that part out.
     */
    public static class AlertModel implements Serializable, Cloneable
    {
        private static final long serialVersionUID = -5773398172918579362L;

        public String title;
        public String[] titleArgs;
        public String message;
        public String[] messageArgs;
        public String messageBackground;
        public String defaultButton;
        public String positiveButton;
        public String negativeButton;
        public Exception exception;

        /**
         * Object.clone makes a shallow copy, so the arg arrays and the exception are shared with
         * the original. The class implements Cloneable, so the catch branch is not reached in
         * practice; it rethrows as a LocalizedException marked rawMessage.
         */
        @Override
        public AlertModel clone()
        {
            try
            {
                return (AlertModel) super.clone();
            }
            catch(final CloneNotSupportedException e)
            {
                final LocalizedException exception = new LocalizedException(e, "cloning failed");
                exception.rawMessage = true;
                throw exception;
            }
        }
    }

    /**
     * Receives 1, 2 or 3 from the button listeners; the constructor takes a PersistentValue for
     * it.
     */
    public final ObservableValue<Integer> buttonResult;

    /**
     * Always selected, unlike the ActivityView base, which always returns false.
     */
    @Override
    public final boolean isSelected()
    {
        return true;
    }

    public enum ButtonType
    {
        POSITIVE, NEGATIVE, DEFAULT
    }

    /**
     * Pads the text with twice content.padding on the first padding argument, so a content.padding
     * of 8 gives 16. A non-null messageBackground is loaded as a drawable, placed as a left icon
     * and spaced by one content.padding.
     */
    public View createMessage(final String message, final String messageBackground)
    {
        final TextBuilder tb = context.createTextBuilder();
        final PrefixedResources res = tb.context.session;
        final int contentPadding = res.getDimensionPixelSize("content.padding");

        tb.setText(message).setPadding(contentPadding * 2, 0);
        if(messageBackground != null)
        {
            tb.setLeftIcon(res.getDrawable(messageBackground));
            tb.setIconPadding(contentPadding);
        }

        return tb.getView();
    }

    public View createButton(final String buttonName, final ButtonType style, final int result)
    {
        // DEFAULT adds no path segment, while POSITIVE and NEGATIVE add "positive" and "negative",
        // so each style reads its own resources. Locale.ROOT keeps the lowercasing independent of
        // the device locale.
        final String suffix = style == ButtonType.DEFAULT ? null : style.name().toLowerCase(Locale.ROOT);
        final ActivityContext ctx = context.withPath(suffix);
        final ZenButton button = ctx.createButton();
        // Each listener captures its own result code and only sets buttonResult; reacting to the
        // value is left to its observers.
        button.setFormattedText(buttonName).setOnClick(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                buttonResult.setValue(result);
            }
        });
        return button.view;
    }

    public void addTitle(final VerticalLayoutBuilder cb, final View view)
    {
        // Makes the title span the full dialog width.
        cb.addViewWithParams(view, LinearLayout.LayoutParams.MATCH_PARENT).width = LinearLayout.LayoutParams.MATCH_PARENT;
    }

    public View createTitle(final String title)
    {
        // Scoping under "title" makes the background name and both padding dimensions resolve
        // through the title-scoped session.
        final TextBuilder tb = context.withPath("title").createTextBuilder();
        tb.applyGravity(Gravity.CENTER_HORIZONTAL);
        tb.setBackgroundByName("background");
        final PrefixedResources res = tb.context.session;
        final int horizontalPadding = res.getDimensionPixelSize("horizontal.padding");
        final int verticalPadding = res.getDimensionPixelSize("vertical.padding");
        tb.view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        tb.setText(title);
        return tb.getView();
    }

    public void addContent(final VerticalLayoutBuilder cb, final View view)
    {
        // Wrapping the message in a scroll view with weight 1 lets it take the space left between
        // title and buttons, and lets long text scroll instead of pushing the buttons off screen.
        final ZenScrollView container = new ZenScrollView(context);
        final int padding = cb.context.session.getDimensionPixelSize("content.padding");
        container.setPadding(0, padding);
        container.addScrollContent(view);
        final LinearWidget.LinearWidgetParams params = cb.addViewFrom(container);
        params.setGravity(Gravity.CENTER);
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.weight = 1.0f;
    }

    public void addButtons(final VerticalLayoutBuilder cb, final ArrayList<View> buttons)
    {
        final ActivityContext ctx2 = context.withPath("buttons");
        final HorizontalLayout layout = new HorizontalLayout(ctx2);

        layout.setShowDividersValue(2);
        cb.addViewFrom(layout).width = LinearLayout.LayoutParams.MATCH_PARENT;

        for(final View b : buttons)
        {
            // Width 0 with weight 1 splits the row evenly, so three buttons get a third of the
            // width each.
            final LinearLayout.LayoutParams params = layout.addViewWithParams(b, -1);
            params.width = 0;
            params.weight = 1.0f;
        }
    }

    public AlertDialogView(final ActivityContext widgetContext, final AlertModel model, final ControllerObserver o, final PersistentValue<Integer> buttonResult)
    {
        super(widgetContext.withPath("alert.dialog"), o);
        this.buttonResult = buttonResult;
        final PrefixedResources res = context.session;

        // create and fill layout
        setBackgroundByName("background");
        VerticalLayoutBuilder cb = androidx.activity.e_2.i(this.context, this.context);

        // The vertical builder fills the dialog's width; all parts below are added to it, not to
        // the dialog directly.
        addViewFrom(cb).width = LinearLayout.LayoutParams.MATCH_PARENT;

        if(model.title != null)
        {
            String title = model.title;
            if(model.titleArgs != null)
            {
                title = res.getString(model.title, model.titleArgs);
            }

            final View view = createTitle(title);
            addTitle(cb, view);
        }

        // Modifies the caller's model: a background with no message gets an empty message and no
        // args. Content is still added only if the combined text below is non-empty.
        if(model.messageBackground != null && model.message == null)
        {
            model.message = "";
            model.messageArgs = null;
        }

        // Exception text comes first and the model message follows after a blank line. For
        // example, exception "Timeout" and message "Retry?" give "Timeout\n\nRetry?". A
        // LocalizedException is rendered through the dialog context; other exceptions use
        // getMessage().
        final StringBuilder message = new StringBuilder();
        if(model.exception != null)
        {
            if(model.exception instanceof LocalizedException)
            {
                message.append(((LocalizedException) model.exception).toLocalizedString(this.context));
            }
            else
            {
                message.append(model.exception.getMessage());
            }
        }

        if(model.message != null)
        {
            if(message.length() > 0) message.append("\n\n");
            final String text = model.messageArgs == null
                ? model.message
                : res.getString(model.message, model.messageArgs);

            message.append(text);
        }

        if(message.length() > 0)
        {
            final View view = createMessage(message.toString(), model.messageBackground);
            addContent(cb, view);
        }

        // Buttons are added in the order default, positive, negative. With none set, no button row
        // is created.
        final ArrayList<View> buttons = new ArrayList<>();
        if(model.defaultButton != null){
            final View button = createButton(model.defaultButton, ButtonType.DEFAULT, 1);
            buttons.add(button);
        }

        if(model.positiveButton != null)
        {
            final View button = createButton(model.positiveButton, ButtonType.POSITIVE, 2);
            buttons.add(button);
        }

        if(model.negativeButton != null)
        {
            final View button = createButton(model.negativeButton, ButtonType.NEGATIVE, 3);
            buttons.add(button);
        }

        if(!buttons.isEmpty()) addButtons(cb, buttons);
    }
}
