/*
 * Gives subclasses a typed shallow clone() through Object.clone, rethrowing
 * CloneNotSupportedException wrapped by LocalizedException.wrap.
 */
package app.base;

import app.resources3.LocalizedException;

public abstract class CopyableModel<SELF extends CopyableModel> implements Cloneable {

    @Override
    @SuppressWarnings("unchecked")
    public SELF clone() {
        try {
            return (SELF) super.clone();
        } catch (CloneNotSupportedException e) {
            throw LocalizedException.wrap(e);
        }
    }

}
