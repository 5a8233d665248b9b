package navigation;

import ui.controllers.ResultController;
import controllers.Transition;

import core.BaseController;
import app.controller.BaseScreenView;

import enums.EnumValues;

import java.io.Serializable;
import java.util.UUID;

/**
 * <p>
 * Base navigation flow controller.
 * </p>
 */
public abstract class NavigationTask<CONTEXT extends BaseController, VIEW_CONTEXT extends BaseScreenView, RES extends Serializable> extends ResultController<CONTEXT, VIEW_CONTEXT, RES> {
    /**
     * Back and forward styles differ on phones; on tablets the two alternates share the same
     * values.
     */
    public static final Transition DEFAULT_BACK = new Transition(2, 2);
    public static final Transition DEFAULT_FORWARD = new Transition(3, 3);
    public static final Transition ALT_FORWARD = new Transition(1, 1);
    public static final Transition ALT_BACK = new Transition(1, 1);

    /**
     * Random per instance, so two tasks of the same class still have distinct identifiers.
     */
    public final String uuid = UUID.randomUUID().toString();

    final public String getUuid() {
        return uuid;
    }

    public NavigationTask(CONTEXT context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     * On tablets the alternate style is used for stages 1 and 3, and for stage 2 with one back-stack entry.
     */
    @Override
    public Transition getPrimaryStyle() {
        // Stage 2 uses the alternate forward style only when the back stack holds exactly one
        // entry.
        return getContext().isTablet() && ( EnumValues.equal( 1, getStage() ) || ( EnumValues.equal( 2, getStage() ) &&
                ( (BaseController) getContext() ).getHandler().getBackStackSize() == 1 ) || EnumValues.equal( 3, getStage() ) ) ? ALT_FORWARD : DEFAULT_FORWARD;
    }

    /**
     * {@inheritDoc}
     * On tablets the alternate style is used for stage 1, and for stage 2 with an empty back stack.
     */
    @Override
    public Transition getSecondaryStyle() {
        // Stage 3 is not included here, so it always goes back with the default style.
        return getContext().isTablet() && ( EnumValues.equal( 1, getStage() ) || ( EnumValues.equal( 2, getStage() ) &&
                ( (BaseController) getContext() ).getHandler().getBackStackSize() == 0 ) ) ? ALT_BACK : DEFAULT_BACK;
    }

    /**
     * Defaults to stage 1; subclasses override to choose replace or clear behaviour.
     */
    public int getStage() {
        return 1;
    }

    abstract public void navigate( NavigationTask<CONTEXT, VIEW_CONTEXT, RES> ituneController, int indexInBackStack);

}
