/*
 * Creates BackNavigationView instances for a stack controller. Each view gets this factory,
 * through which it reaches the flow controller whose stack it pops. Both creation methods return
 * the same kind of view, with this factory also acting as the view's controller.
 */
package navigation;

import com.evnorix.nedbank.roa.controllers.AbstractFlowController;
import com.evnorix.zendroid.views.ControllerView;
import com.evnorix.zendroid.views.Selectable;

import app.context.ActivityContext;

import navigation.StackController;

import app.controller.BaseController;
import app.controller.BaseScreenView;

public final class NavigationViewFactory extends StackController {
    public final FlowController navigation;

    public NavigationViewFactory(AbstractFlowController model, BaseController controller) {
        super(controller);
        // The flow controller is stored as the FlowController whose stack the back views pop.
        navigation = model;
    }

    @Override
    public final ControllerView createItemView(ActivityContext androidContext) {
        // The activity context must be a BaseScreenView; any other context throws
        // ClassCastException.
        return new BackNavigationView(this, (BaseScreenView) androidContext, this);
    }

    @Override
    public final Selectable createView( ActivityContext androidContext) {
        return new BackNavigationView(this, (BaseScreenView) androidContext, this);
    }
}
