/*
 * An EditText view for EditInputField. While the view is enabled, it merges the owner's complete
 * and error flags into its drawable state, so a state-list background can reflect them.
 */
package inputfields;

import android.view.View;

import com.evnorix.zendroid.views.EditFieldBase;
import com.evnorix.zendroid.views.TextFieldBase;

import app.context.ActivityContext;

public final class EditInputFieldView extends EditFieldBase<ActivityContext, TextFieldBase>.EditTextView
{
	public final EditInputField owner;
	
	public EditInputFieldView(final EditInputField editInputField, final ActivityContext activityContext) {
		this.owner = editInputField;
		editInputField.super(activityContext);
	}
	
	@Override
	public final int[] onCreateDrawableState(final int n) {
		// room for the two custom states
		final int[] onCreateDrawableState = super.onCreateDrawableState(n + 2);
		// A disabled view merges neither custom state. If both flags are set, both states are
		// merged.
		if (this.isEnabled() && this.owner.complete) {
			View.mergeDrawableStates(onCreateDrawableState, EditInputField.COMPLETE_STATE_SET);
		}
		if (this.isEnabled() && this.owner.error) {
			View.mergeDrawableStates(onCreateDrawableState, EditInputField.ERROR_STATE_SET);
		}
		return onCreateDrawableState;
	}
}
