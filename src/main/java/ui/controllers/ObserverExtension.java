package ui.controllers;

/**
 * An observer that is shown through a wrapper, {@link ExtendedObserver}, which runs it as a child
 * and takes its view and result.
 */
public interface ObserverExtension {
}
