/*
 * Runnable enqueued by removeChild; it stops the removed controller only if the child group is
 * still active when it runs.
 */
package ui.controllers;

public final class StopIfActiveTask implements Runnable {

	public final ChildControllers childGroup;
	public final Controller controller;

	public StopIfActiveTask(final ChildControllers childManager, final Controller controller) {
		this.childGroup = childManager;
		this.controller = controller;
	}

	@Override
	public final void run() {
		if (childGroup.active) {
			controller.stop();
		}
	}

}
