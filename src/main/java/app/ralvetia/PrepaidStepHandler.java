/*
 * Result callback that sets Boolean.TRUE as the parent screen's result whenever any result
 * arrives. The result must be an Integer or null, because it is cast first.
 */
package app.ralvetia;

import navigation.ResultCallback;

import java.io.Serializable;

public final class PrepaidStepHandler extends ResultCallback {
    public final ParentScreen owner;

    public PrepaidStepHandler(ParentScreen parent) {
        super();
        this.owner = parent;
    }

    @Override
    public void onResult(Serializable serializable) {
        Integer currentStep = (Integer) serializable;
        this.owner.setResult(Boolean.TRUE);
    }
}
