/*
 * Holds a fixed enabled flag plus two map fragment references that are set after construction.
 */
package app.atm.map;

import app.util.Logger;

public final class CameraSettings {

    public static final Logger LOG = Logger.forClass(CameraSettings.class);

    public final boolean enabled;

    public AtmMapFragment listener;

    public AtmMapFragment2 callback;

    public CameraSettings(final boolean enabled) {
        this.enabled = enabled;
    }

}
