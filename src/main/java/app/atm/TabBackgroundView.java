package app.atm;

import android.graphics.drawable.Drawable;

import app.controller.BaseController;
import app.AppStyle;
import com.evnorix.nedbanklib.views.TabBar;
import data.TabItem;
import observable.Property;
import style.Style;

/**
 * Tab bar whose tabs all get the "tab_background" drawable.
 */
public final class TabBackgroundView extends TabBar<BaseController, AppStyle>
{
	protected TabBackgroundView()
	{
		// The tab bar is created with no context, style or data here.
		super(null, null, null);
	}

	@Override
	public final TabBar.Tab createTab(Style parent, TabItem backgroundData, int background, final Property backgroundStateRef) {
		TabBar.Tab view =
			super.createTab(
				parent,
				backgroundData,
				background,
				backgroundStateRef);
		Drawable bg = this.style.resources
			.getDrawable("tab_background");
		// This background replaces whatever the base class set for the tab.
		view.view.setBackground(bg);
		return view;
	}
	
}
