/*
 * Runnable that starts one controller when run; ChildControllers.startAll enqueues one per child.
 */
package ui.controllers;

public final class StartChildTask implements Runnable {

	public final Controller controller;

	public StartChildTask(final Controller controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.start();
	}

}
