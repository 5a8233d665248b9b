/*
 * Declares what a navigation flow controller must provide on top of NavigationTask. This covers
 * moving back, clearing or trimming the back stack, and wiring the navigation click listener. It
 * also covers setting the title and back-button visibility, and reporting the stack size and
 * current index.
 */
package navigation;

import app.context.ActivityContext;
import android.view.View;

import app.controller.BaseController;
import app.controller.BaseScreenView;

import java.io.Serializable;

/**
 * <p>
 * Base navigation flow controller.
 * </p>
 */
public abstract class NavigationController<CONTEXT extends BaseController, VIEW_CONTEXT extends ActivityContext, RES extends Serializable> extends NavigationTask<CONTEXT, VIEW_CONTEXT, RES> {
    protected NavigationController() {
        // The no-argument form passes a null context to the superclass.
        super(null);
    }

    public NavigationController(CONTEXT context) {
        super(context);
    }

    /**
     * Navigates back to the previous controller.
     */
    public abstract void goBack();

    /**
     * Clears the backstack.
     */
    public abstract void clearHistory();

    public abstract void removeAt( int position );

    public abstract void setNavigationListener( View.OnClickListener listener );

    public abstract void setTitleRes( int title );

    public abstract void setBackVisible( boolean visible );

    public abstract int getBackStackSize();

    public abstract int getCurrentIndex();
}
