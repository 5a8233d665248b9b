/*
 * A back-navigation view whose selection pops entries from the flow controller's back stack, which
 * it reaches through the factory that created it.
 */
package navigation;

import com.evnorix.zendroid.views.ControllerView;

import navigation.StackController;

import app.controller.BaseController;
import app.controller.BaseScreenView;

public final class BackNavigationView extends ControllerView<BaseController, BaseScreenView> {
    public final NavigationViewFactory factory;

    public BackNavigationView( NavigationViewFactory factory, BaseScreenView context, StackController controller) {
        super(context, controller);
        this.factory = factory;
    }

    @Override
    public final boolean isSelected() {
        FlowController model = factory.navigation;
        boolean restore = false;
        // Handled here only while earlier entries remain in the back stack
        if (model.getBackStackSize() > 1) {
            model.controllerStack.pop();
            restore = true;
        } else if (model.getBackStackSize() == 1) {
            model.controllerStack.pop();
        }
        // With a size of 3, one entry is popped and true is returned without asking the
        // superclass. With a size of 1, the entry is popped but the superclass decides. With 0,
        // nothing is popped.
        return restore || super.isSelected();
    }
}
