package navigation;

import app.context.ActivityContext;
import app.observable.BooleanValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.AbstractFlowController;
import android.view.View;

import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.ZenAbstractView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.controller.BaseController;
import app.controller.BaseScreenView;
import ui.controllers.Controller;

/**
 * A navigation flow: menu sections of which one is selected, actions, and a stack of the tasks
 * opened from them. Choosing a section clears the stack and opens the section's task; each task
 * that navigates goes onto the stack by its stage.
 *
 * @param <ZC> see {@link BaseController}
 * @param <VC> see {@link ActivityContext}
 * @param <SECTION> the entries of the menu
 * @param <ACTION> the entries of the action menu
 */
public abstract class FlowController<ZC extends BaseController, VC extends ActivityContext, SECTION extends NavigationEntry, ACTION extends NavigationEntry>
		extends NavigationController<ZC, VC, Serializable> implements NavigationBuilder {
	private static final long serialVersionUID = 8144300139711458316L;

	/** The menu sections. */
	public final ObservableValue<List<SECTION>> sections = new ObservableValue<>(new ArrayList<SECTION>());

	/** The actions of the action menu. */
	public final ObservableValue<List<ACTION>> actions = new ObservableValue<>(new ArrayList<ACTION>());

	/** Tasks queued to be shown beside the stack. */
	public final ArrayList<NavigationTask> items = new ArrayList<>();

	/** The chosen section; setting it opens the section. */
	public final PersistentValue selectedItem = new PersistentValue();

	/** The stack of opened tasks. */
	public final StackController controllerStack;

	/** A queued task that opens instead of the next chosen section. */
	public ServiceTask pendingTask;

	/** True while the back button shows. */
	public final BooleanValue backVisible = new BooleanValue(false);

	/** True while the action menu is open. */
	public final BooleanValue actionsOpen = new BooleanValue(false);

	/** Told of clicks on the navigation button of the content layout. */
	public transient android.view.View.OnClickListener navigationListener;

	@SuppressWarnings("unchecked")
	public FlowController(final ZC context) {
		super(context);
		// The subclass must be an AbstractFlowController, or these casts throw at construction.
		controllerStack = new NavigationViewFactory((AbstractFlowController) this, context);
		children.addChild(controllerStack);
		// The stack has to exist before this line, since its requested value is handed to the
		// observer.
		new StateChangeObserver((AbstractFlowController) this, children, controllerStack.requested);
		new ItemChangeObserver((AbstractFlowController) this, children, selectedItem);
	}

	public abstract ContentLayout createContentView(BaseScreenView parentFactory, FlowController parent);

	public abstract PanelLayout createPanelView(BaseScreenView parentFactory, FlowController parent);

	/** The root view: the content layout of the flow. */
	@Override
	public final Selectable build(final ActivityContext context) {
		// The context must be a BaseScreenView, or this throws ClassCastException.
		return createContentView((BaseScreenView) context, this);
	}

	@Override
	public final Selectable createView(final VC context) {
		return build(context);
	}

	/** Opens the task of the entry; with {@code clear} the stack is emptied first. */
	@SuppressWarnings("unchecked")
	public void selectEntry(final NavigationEntry entry, final boolean clear) {
		final ServiceTask task = entry.createTask(getContext());
		// An entry without a task changes nothing, not even the stack.
		if (task == null) {
			return;
		}
		if (clear) {
			// The stack is cleared only once a task exists to open in its place.
			clearHistory();
		}
		navigate(task, 0);
	}

	/** Follows what the flow shows when the sections or the screen change; nothing here. */
	public void refreshExpanded() {
	}

	/** Closes the action menu. */
	public final void collapse() {
		actionsOpen.setValue(false);
	}

	/** Keeps the task to open when the next section is chosen. */
	public final void pushTask(final NavigationTask task) {
		// A task that is not a ServiceTask throws here. A new task replaces any earlier pending
		// one.
		pendingTask = (ServiceTask) task;
	}

	@Override
	public void goBack() {
		controllerStack.pop();
	}

	@Override
	public void clearHistory() {
		controllerStack.clear();
	}

	@Override
	public void removeAt(final int position) {
		// Removing the top goes through pop(), as back does. Lower positions are taken out of the
		// entries and the children directly, and any other position out of range is ignored.
		if (position == controllerStack.size() - 1) {
			controllerStack.pop();
		} else if (position >= 0 && position < controllerStack.size()) {
			controllerStack.children.removeChild((Controller) controllerStack.entries.remove(position));
		}
	}

	@Override
	public void setNavigationListener(final android.view.View.OnClickListener listener) {
		// The field is transient, so after the flow is restored it stays null until it is set
		// again.
		navigationListener = listener;
	}

	@Override
	public void setTitleRes(final int title) {
	}

	@Override
	public final void setBackVisible(final boolean visible) {
		backVisible.setValue(visible);
	}

	@Override
	public final int getBackStackSize() {
		return controllerStack.size();
	}

	@Override
	public final int getCurrentIndex() {
		// This is -1 when the stack is empty.
		return controllerStack.size() - 1;
	}

	/** The root layout of the flow: the stack, and the menus around it. */
	public abstract class ContentLayout extends ZenAbstractView<VC> implements Selectable<VC> {
		/**
		 * This gives views built by subclasses a typed handle on the flow.
		 */
		public final FlowController<ZC, VC, SECTION, ACTION> flowController = FlowController.this;

		/** A message shown above the bottom menu, null where the layout has none. */
		public TextBuilder messageText;

		public ContentLayout(final VC context) {
			super(context, FlowController.this);
		}
	}

	/** A side panel and the layout that widens when it hides. */
	public final class Visibility {
		public final View view;
		public final LayoutBuilder layout;

		public Visibility(final View view, final LayoutBuilder layout) {
			this.view = view;
			this.layout = layout;
		}
	}

	/** A panel shown beside the stack. */
	public abstract class PanelLayout extends ZenAbstractView<VC> implements Selectable<VC> {
		public PanelLayout(final VC context, final Controller controller) {
			super(context, controller);
		}

		@Override
		public boolean isSelected() {
			// Panels never report themselves as selected.
			return false;
		}
	}
}
