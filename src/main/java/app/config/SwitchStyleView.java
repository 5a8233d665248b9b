/*
 * A switch styled from the session's prefixed resources, which are all looked up by name through
 * context.session. The constructor sets the plain switch_track. updateColors recolours the thumb,
 * sets the switch padding and picks a track drawable from the enabled and checked states.
 */
package app.config;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.context.ActivityContext;
import app.resources.PrefixedResources;

import com.evnorix.nedbanklib.views.ColoredSwitch;

public final class SwitchStyleView extends ColoredSwitch
{
	public SwitchStyleView(ActivityContext activityContext)
	{
		super(activityContext);

		SwitchCompat view$;
		view$ = view;
		Drawable drawable$;
		drawable$ = this.context.session.getDrawable("switch_track");
		view$.setTrackDrawable(drawable$);
	}

	/**
	 * The thumb colour is white when enabled and gray_border when disabled, applied with MULTIPLY.
	 * An enabled switch gets switch_track_selected when checked and switch_track_unselected when
	 * not. A disabled switch gets switch_track_disabled whatever its checked state. The view must
	 * be a SwitchCompat for the casts to work.
	 */
	@Override
	public final void updateColors()
	{
		final PrefixedResources resources$;
		resources$ = context.session;
		final View view$;
		view$ = this.view;
		boolean enabled$;
		enabled$ = view$.isEnabled();
		String key$;
		if (enabled$)
		{
			key$ = "white";
		} else
		{
			key$ = "gray_border";
		}

		int color$;
		color$ = resources$.getColor(key$);
		try
		{
			SwitchCompat view0$;

			view0$ = ((SwitchCompat) view$);
			Drawable thumbDrawable$;

			thumbDrawable$ = view0$.getThumbDrawable();
			PorterDuff.Mode mode$;

			mode$ = PorterDuff.Mode.MULTIPLY;
			thumbDrawable$.setColorFilter(color$, mode$);

			{
				final SwitchCompat view2$ = ((SwitchCompat) view$);
				int switchPadding$;
				String contentPadding$;
				contentPadding$ = "content.padding";
				// content.padding gives, in pixels, the gap that SwitchCompat keeps between its
				// text and the switch.
				switchPadding$ = resources$.getDimensionPixelSize(contentPadding$);
				view2$.setSwitchPadding(switchPadding$);
			}

			{
				boolean enabled2$;
				enabled2$ = view$.isEnabled();

				if (enabled2$)
				{
					final SwitchCompat view5$;
					view5$ = ((SwitchCompat) view$);
					boolean checked$;
					checked$ = view5$.isChecked();
					if (checked$)
					{
						final SwitchCompat view6$;
						view6$ = ((SwitchCompat) view$);
						final PrefixedResources resources2$;
						resources2$ = resources$;
						final String str2$;
						str2$ = "switch_track_selected";
						final Drawable drawable2$;
						drawable2$ = resources2$.getDrawable(str2$);
						view6$.setTrackDrawable(drawable2$);
					} else
					{
						final SwitchCompat view7$;
						view7$ = ((SwitchCompat) view$);
						final PrefixedResources resources3$;
						resources3$ = resources$;
						final String str3$;
						str3$ = "switch_track_unselected";
						final Drawable drawable3$;
						drawable3$ = resources3$.getDrawable(str3$);
						view7$.setTrackDrawable(drawable3$);
					}
				} else
				{
					final SwitchCompat view2$ = ((SwitchCompat) view$);
					final String drawableName$;
					drawableName$ = "switch_track_disabled";
					final Drawable drawable$;
					drawable$ = resources$.getDrawable(drawableName$);
					view2$.setTrackDrawable(drawable$);
				}
			}
		}
		catch (NullPointerException npe$)
		{
		}
	}
}
