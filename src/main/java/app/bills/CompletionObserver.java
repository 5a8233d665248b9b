/*
 * Sets the bill editor's result to true on every change of the watched source; the Integer carried
 * by the event, or null, is never read.
 */
package app.bills;

import ui.controllers.ChildControllers;
import app.observable.EventValue;
import observable.ObservableSource;

public final class CompletionObserver extends ChildControllers.Subscription<Integer> {
    public final BillEditController controller;

    public CompletionObserver(BillEditController controller, ChildControllers dispatcher, ObservableSource source) {
        dispatcher.super(source);
        this.controller = controller;
    }

    @Override
    public final void onChanged(EventValue<Integer> value) {
        controller.setResult(true);
    }
}
