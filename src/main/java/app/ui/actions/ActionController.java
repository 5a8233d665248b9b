/*
 * A screen controller that acts as a list section. It keeps a list of string items and a Runnable
 * for completion, and builds an ActionView that gets this controller twice. Clicks do nothing.
 * Size and span are both a fixed 1×1, header items are null, and the body items are the list given
 * to the constructor.
 */
package app.ui.actions;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.zendroid.views.Selectable;

import java.util.List;

import ui.controllers.ListSection;
import ui.controllers.SpanSize;

public class ActionController extends BaseScreenController implements ListSection {

    public final Runnable onDone;
    public final List<String> items;
    public String label;

    public ActionController(SessionController controller, List<String> data, Runnable callback) {
        super(controller);
        onDone = callback;
        // The list is stored as given, not copied, so later changes to data show up in getItems.
        items = data;
    }

    @Override
    public final Selectable createView(ActivityContext ctx) {
        // The context is cast to SessionViewFactory, so any other ActivityContext throws
        // ClassCastException here.
        return new ActionView(this, (SessionViewFactory) ctx, this);
    }

    @Override
    public final void onClick() {
    }

    @Override
    public final SpanSize getSize() {
        return new SpanSize(1, 1);
    }

    @Override public final List<String> getHeaderItems() {
        // Callers get null here, not an empty list.
        return null;
    }

    @Override public final List<String> getItems() {
        return items;
    }

    @Override
    public final SpanSize getSpan() {
        return new SpanSize(1, 1);
    }
}
