/*
 * Gives access to the persistent value that holds a validation error.
 */
package app.binding;

import app.observable.PersistentValue;

public interface HasErrorHolder {

    public PersistentValue getErrorHolder();
}
