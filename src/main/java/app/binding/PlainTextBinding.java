/*
 * Text binding whose input uses InputConfig's single-line configuration.
 */
package app.binding;

import numberinput.InputConfig;
import numberinput.InputConfigurer;

public class PlainTextBinding extends TextBinding {

    @Override
    public InputConfigurer getValueType() {
        return InputConfig.createSingleLine();
    }
}
