package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.controller.BaseController;
import app.model.FlagRule;
import app.observable.BooleanValue;
import com.evnorix.nedbank.roa.ws.model.auth.UserProfile;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProductType;
import navigation.ServiceTask;

/**
 * Can be used to link to the bill payment form ({@link com.evnorix.nedbank.roa.controllers.transfer.BillsController}).
 */
public final class BillsController extends FlagRule {

    /**
     * Host whose context supplies the session for the bill payment flow.
     */
    public final ControllerHost parent;

    public BillsController(ControllerHost parent, BooleanValue flag) {
        this.parent = parent;
        super("bills", flag);
    }

    /** TRUE when the client may pay bills: its profile holds the bill payment product. */
    public static BooleanValue availability(SessionController session) {
        UserProfile profile = session.profileStore.state.getValue() == null ? null : session.getClientInfo2();
        return new BooleanValue(profile != null && profile.getProductCategories().contains(ProductType.BILL));
    }

    @Override
    public final ServiceTask createTask(BaseController controller) {
        // Builds a new bill payment flow on every call, with no preselected data.
        return new com.evnorix.nedbank.roa.controllers.transfer.BillsController(parent.getContext(), null, null);
    }

}
