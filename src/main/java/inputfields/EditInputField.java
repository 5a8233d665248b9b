/*
 * A styled edit field that carries complete and error flags. EditInputFieldView exposes these
 * flags as custom drawable states through COMPLETE_STATE_SET and ERROR_STATE_SET. The field keeps
 * the cursor at the end of the text whenever the bound value changes, and can cap input length at
 * 30 characters.
 */
package inputfields;

import android.view.Gravity;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.evnorix.zendroid.views.TextFieldBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.context.ActivityContext;
import app.config.StateConstants;
import app.binding.TextValue;

public class EditInputField extends TextFieldBase
{
	/**
	 * Single-element state arrays, filled in the static block from StateConstants and merged into
	 * the drawable state by EditInputFieldView.
	 */
	public static final int[] COMPLETE_STATE_SET;
	public static final int[] ERROR_STATE_SET;
	/**
	 * setComplete clears error, so that path never leaves both flags true at once.
	 */
	public boolean complete;
	public boolean error;
	/** True for a field whose input type hides the text (a password or PIN). */
	public boolean password;
	
	public EditInputField(final ActivityContext activityContext)
	{
		super(activityContext);
		this.complete = false;
		this.error = false;
		super.applyStyle("edit_view");
		super.setTextGravity(Gravity.CENTER_VERTICAL);
	}
	
	public final void limitLength() {
		final EditText editText = super.view;
        // The existing filters are copied so the length filter is added alongside them, not in
        // their place. Each call appends another 30-character filter; because they all share the
        // same cap, repeat calls keep the limit at 30.
        final List list = (editText.getFilters() != null) ? new ArrayList(Arrays.asList((Object[])editText.getFilters())) : new ArrayList();
        list.add(new InputFilter.LengthFilter(30));
        final InputFilter[] filters = new InputFilter[list.size()];
        list.toArray(filters);
        editText.setFilters(filters);
	}
	
	public final void setComplete(final boolean complete) {
		this.error = false;
		this.complete = complete;
		super.view.post(new androidx.activity.i_2(25, this));
	}
	
	@Override
	public final EditText createView(final ActivityContext activityContext) {
		return new EditInputFieldView(this, activityContext);
	}
	
	@Override
	public final EditText createEditText(final ActivityContext activityContext) {
		return new EditInputFieldView(this, activityContext);
	}
	
	@Override
	public final void onValueChanged(final TextValue value) {
		if (value != null) {
			// Moves the cursor to the end of the text. A null value leaves the selection as it
			// was.
			super.view.setSelection(super.view.getText().length());
		}
	}
	
	static {
		COMPLETE_STATE_SET = new int[] { StateConstants.state_complete };
		ERROR_STATE_SET = new int[] { StateConstants.state_error };
	}
}
