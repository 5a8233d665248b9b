/*
 * A flag rule named "ralvetia" that opens the prepaid purchase flow. Its availability depends on
 * the client's product categories.
 */
package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.controller.BaseController;
import app.model.FlagRule;
import app.observable.BooleanValue;
import com.evnorix.nedbank.roa.controllers.transfer.PrepaidPurchaseController;
import com.evnorix.nedbank.roa.ws.model.auth.UserProfile;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProductType;
import navigation.ServiceTask;

/**
 * Can be used to link to the {@link com.evnorix.nedbank.roa.controllers.transfer.TransferFormController}.
 */
public final class RalvetiaController extends FlagRule {

    public final ControllerHost parent;

    public RalvetiaController(ControllerHost parent, BooleanValue flag) {
        this.parent = parent;
        super("ralvetia", flag);
    }

    /** TRUE when the client may buy prepaid: its profile holds airtime, electricity or water. */
    public static BooleanValue availability(SessionController session) {
        // The profile is fetched only when the profile store holds a value. Without one the
        // profile is null and the result is FALSE.
        UserProfile profile = session.profileStore.state.getValue() == null ? null : session.getClientInfo2();
        // Any one of the three categories is enough. For example, a profile with only WATER gives
        // TRUE, and one with only BILL gives FALSE.
        boolean prepaid = profile != null && (profile.getProductCategories().contains(ProductType.CELLULAR)
                || profile.getProductCategories().contains(ProductType.ELECTRICITY) || profile.getProductCategories().contains(ProductType.WATER));
        return new BooleanValue(prepaid);
    }

    @Override
    public final ServiceTask createTask(BaseController controller) {
        // The controller argument is ignored. The task is built on the parent's context, with null
        // as its second argument.
        return new PrepaidPurchaseController(parent.getContext(), null);
    }

}
