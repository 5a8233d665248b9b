package com.evnorix.nedbank.roa.views;

import numberinput.InputConfig;

// Text input shown as a visible password, without suggestions.
public final class KeyboardFlagsAction extends InputConfig {
    /**
     * Fixed input type flags; PasswordVisibilityToggle uses this for the revealed state.
     */
    public KeyboardFlagsAction() {
        super(524433);
    }
}
