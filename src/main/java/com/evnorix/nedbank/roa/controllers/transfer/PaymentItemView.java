/*
 * Renders one payment item as a vertical stack of three forms: payment reason, personal details
 * and traveller details, all sharing one PaymentFormData. createView builds the forms once per
 * view holder and registers them as child controllers. bindItem then loads an item's saved values
 * into them and attaches five callbacks that write edits back to that item. The traveller section
 * starts hidden, and CodeCallback shows it only for travel reason codes.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;
import android.widget.LinearLayout;

import com.evnorix.nedbank.roa.controllers.form.FormController;
import com.evnorix.nedbank.roa.controllers.form.PersonalDetailsForm;
import com.evnorix.nedbank.roa.controllers.form.TravellerDetailsForm;
import com.evnorix.nedbank.roa.ws.model.transfer.MultiplePaymentItem;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenAbstractView;

import app.cards.observers.EmptyStateObserverHolder;
import sections.ExpandedStates;
import app.config.SessionViewFactory;

public final class PaymentItemView extends EmptyStateObserverHolder<VerticalLayoutBuilder> {

    /**
     * Gives access to the owning controller, its session, the shared expanded states and the view
     * model.
     */
    public final MultiplePaymentController.PaymentAdapter adapter;
    public FormController reasonForm;
    public PersonalDetailsForm personalForm;
    public TravellerDetailsForm travellerForm;
    public ZenAbstractView<SessionViewFactory> extraView;
    public MultiplePaymentController.PaymentFormData formData;

    public PaymentItemView(MultiplePaymentController.PaymentAdapter adapter, SessionViewFactory factory) {
        super(factory);
        this.adapter = adapter;
    }

    @Override
    public final VerticalLayoutBuilder createView(SessionViewFactory factory) {
        int contentPadding = factory.resources.getDimensionPixelSize("content.padding");

        // One PaymentFormData per view, passed to all three forms; it is built through the
        // controller instance because it is an inner class.
        formData = adapter.controller.new PaymentFormData();

        reasonForm = new FormController(adapter.controller.getSession(), formData, adapter.controller.paymentItemsSource);
        // Each form is registered with the controller's child controllers right after it is made.
        adapter.controller.childControllers.addChild(reasonForm);

        personalForm = new PersonalDetailsForm(adapter.controller.getSession(), formData);
        adapter.controller.childControllers.addChild(personalForm);
        // Personal details are shown from the start, unlike the traveller form, which waits for a
        // travel reason code.
        personalForm.show();

        // The traveller form is given the reason form's primary category.
        travellerForm = new TravellerDetailsForm(adapter.controller.getSession(), formData, reasonForm.primaryCategory);
        adapter.controller.childControllers.addChild(travellerForm);

        VerticalLayoutBuilder layout = new VerticalLayoutBuilder(factory);
        layout.addViewFrom(reasonForm.new FormView(factory)).width = LinearLayout.LayoutParams.MATCH_PARENT;
        LinearLayout.LayoutParams params = layout.addViewFrom(personalForm.createView(factory));
        params.topMargin = contentPadding;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layout.addViewFrom(extraView = (ZenAbstractView) travellerForm.createView(factory)).width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Stays hidden until a primary category change makes CodeCallback show it.
        extraView.setVisibility(View.GONE);

        return layout;
    }

    @Override
    public final void toggleExpanded() {
        ExpandedStates states = adapter.controller.expandedStates;
        // The flag is keyed by the item's unique id, not by the view, so it follows the item when
        // views are recycled.
        Integer key = currentItem.getUniqueId();
        states.states.put(key, !states.states.get(key));
    }

    @Override
    public final void bindItem(MultiplePaymentItem item) {
        super.bindItem(item);

        // Old callbacks still point at the previous item, so they are removed before the forms are
        // refilled. Otherwise the values set below would be written into that earlier item.
        lifecycle.removeBinding(ReasonCallback.TAG);
        lifecycle.removeBinding(CodeCallback.TAG);
        lifecycle.removeBinding(SubcodeCallback.TAG);
        lifecycle.removeBinding(PersonalDetailsCallback.TAG);
        lifecycle.removeBinding(TravellerDetailsCallback.TAG);

        reasonForm.reason.setValue(item.getDocumentType());
        reasonForm.primaryCategory.selection.setValue(item.getPrimaryBopCategory());
        reasonForm.secondaryCategory.selection.setValue(item.getSecondaryBopCategory());

        personalForm.populate(item);

        travellerForm.travellerName.setInitialValue(item.getTravellerName());
        travellerForm.travellerSurname.setInitialValue(item.getTravellerSurname());
        travellerForm.passportNumber.setInitialValue(item.getPassportNumber());
        travellerForm.passportCountry.setInitialValue(item.getPassportCountry());
        travellerForm.payingOnBehalfThirdParty.setInitialValue(item.getPayingOnBehalfThirdParty());

        // Only a true flag restores confirmation; a false or null flag clears the forms'
        // confirmed state.
        boolean confirmed = Boolean.TRUE.equals(item.getConfirmed());
        /* restore confirmed state */
        reasonForm.confirmed.setValue(confirmed);
        personalForm.confirmed.setValue(confirmed);
        travellerForm.confirmed.setValue(confirmed);

        // Callbacks are attached only after the forms hold this item's values, and each one is
        // bound to this item.
        new ReasonCallback(this, lifecycle, reasonForm.reason, item);
        new CodeCallback(this, lifecycle, reasonForm.primaryCategory.selection, item);
        new SubcodeCallback(this, lifecycle, reasonForm.secondaryCategory.selection, item);
        new PersonalDetailsCallback(this, lifecycle, personalForm.personalDetailsFlag, item);
        new TravellerDetailsCallback(this, lifecycle, travellerForm.travellerFlag, item);
    }
}
