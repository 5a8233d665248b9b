/*
 * Base class for screens that show a searchable list with an add action. A subclass supplies the
 * list controller, which is created in the constructor and added as a child, and an edit
 * controller. AddButtonView shows the list controller's provider view under a header that has back
 * navigation and an add icon, which dispatches code 9.
 */
package app.more;

import android.widget.LinearLayout;

import com.evnorix.nedbank.roa.controllers.SearchController;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.cards.screens.ClickDispatcher;
import app.resources2.IconUtils;
import app.model.LogoProvider;
import ui.controllers.ChildControllers;

import java.io.Serializable;

public abstract class ListScreen<OBJECT extends LogoProvider, LIST_CONTROLLER extends SearchController<OBJECT, ?, ?>, EDIT_CONTROLLER extends SimpleController> extends SimpleController {
    public final LIST_CONTROLLER listController;

    public abstract EDIT_CONTROLLER createEditController();

    public abstract LIST_CONTROLLER createListController(SessionController sessionController);

    public ListScreen(SessionController sessionController) {
        super(sessionController);
        ChildControllers children = this.children;
        // createListController is called while this constructor runs, before the subclass's own
        // fields are initialized, so an override must not rely on those fields.
        this.listController = createListController(sessionController);
        children.addChild(this.listController);
    }

    @Override
    public final int getStage() {
        // Opened over the screen it came from, with a back button.
        return 3;
    }

    public class AddButtonView extends NavigationHeaderView<Serializable> {
        public final ListScreen owner = ListScreen.this;

        public AddButtonView(SessionViewFactory sessionViewFactory) {
            super(sessionViewFactory, ListScreen.this);
            this.header.setBackEnabled(true);
            this.header.setAction(IconUtils.tintDrawable(this.context, "ic_icoadd", "textPrimary"), new ClickDispatcher(9, this));
            SessionViewFactory viewFactory = this.context;
            LinearLayout.LayoutParams params = appendFill(ListScreen.this.listController.createProvider(viewFactory));
            // Both dimensions are -1 (MATCH_PARENT), so the list fills the space below the header.
            params.width = -1;
            params.height = -1;
        }
    }
}
