package numberinput;

import inputfields.EditInputField;

/**
 * Service to configure an edit input field.
 */
public interface InputConfigurer {
    /**
     * Applies input settings to the field's view.
     */
    void configure(final EditInputField f);
}
