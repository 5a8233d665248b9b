/*
 * ArrayList of coded options whose display text is their fixed label.
 */
package app.model;

import app.context.ActivityContext;

import java.util.ArrayList;

import app.model.LogoProvider;

public final class LocalizedList extends ArrayList<LocalizedList.LocalizedOption> {
    /**
     * Pairs an integer code with a label; it has no logo, and its localized text ignores the given
     * context and returns the label as stored.
     */
    public static final class LocalizedOption implements LogoProvider, Cloneable {
        public final int code;
        public final String label;

        public LocalizedOption(int code, String label) {
            this.code = code;
            this.label = label;
        }

        @Override
        public final String getLogo() {
            return null;
        }

        @Override
        public final String toLocalizedString(ActivityContext localization) {
            return this.label;
        }
    }
}
