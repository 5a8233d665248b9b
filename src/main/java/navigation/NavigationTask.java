package navigation;

import app.context.ActivityContext;
import ui.controllers.ResultController;
import ui.controllers.ResultStyle;

import app.controller.BaseController;
import app.controller.BaseScreenView;

import navigation.NavigationStages;

import java.io.Serializable;
import java.util.UUID;

/**
 * <p>
 * Base navigation flow controller.
 * </p>
 */
public abstract class NavigationTask<CONTEXT extends BaseController, VIEW_CONTEXT extends ActivityContext, RES extends Serializable> extends ResultController<CONTEXT, VIEW_CONTEXT, RES> {
    /**
     * Back and forward styles differ on phones; on tablets the two alternates share the same
     * values.
     */
    public static final ResultStyle DEFAULT_BACK = new ResultStyle(2, 2);
    public static final ResultStyle DEFAULT_FORWARD = new ResultStyle(3, 3);
    public static final ResultStyle ALT_FORWARD = new ResultStyle(1, 1);
    public static final ResultStyle ALT_BACK = new ResultStyle(1, 1);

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
    public ResultStyle getPrimaryStyle() {
        // Stage 2 uses the alternate forward style only when the back stack holds exactly one
        // entry.
        return getContext().isTablet() && ( NavigationStages.equal( 1, getStage() ) || ( NavigationStages.equal( 2, getStage() ) &&
                ( (BaseController) getContext() ).getHandler().getBackStackSize() == 1 ) || NavigationStages.equal( 3, getStage() ) ) ? ALT_FORWARD : DEFAULT_FORWARD;
    }

    /**
     * {@inheritDoc}
     * On tablets the alternate style is used for stage 1, and for stage 2 with an empty back stack.
     */
    @Override
    public ResultStyle getSecondaryStyle() {
        // Stage 3 is not included here, so it always goes back with the default style.
        return getContext().isTablet() && ( NavigationStages.equal( 1, getStage() ) || ( NavigationStages.equal( 2, getStage() ) &&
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
