/*
 * An edit field that shows its enabled state through text color, using "textPrimary" when enabled
 * and "textHint" when disabled. It sets the color first, then applies the state, and returns
 * itself so calls can be chained.
 */
package inputfields;

import com.evnorix.zendroid.views.TextFieldBase;

import app.config.SessionViewFactory;

public final class PrimaryTextField extends EditInputField
{
	public PrimaryTextField(final SessionViewFactory factory)
	{
		super(factory);
	}
	
	@Override
	public final TextFieldBase setEnabled(final boolean b)
	{
		this.setTextColorFrom(b ? "textPrimary" : "textHint");
		super.setEnabled(b);
		return this;
	}
}
