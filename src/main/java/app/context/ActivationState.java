/*
 * Serializable state answering whether a session is active and logged in.
 */
package app.context;

import java.io.Serializable;

public interface ActivationState extends Serializable {
	public boolean isLogged();

	public boolean isActive();
}
