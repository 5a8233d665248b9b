/*
 * An expand icon styled by resource name as a back-to-top button. Its image is rotated 180
 * degrees, and a c_2 task is posted to the image view.
 */
package app.config;

import android.widget.ImageView;

import app.context.ActivityContext;

import com.appsflyer.internal.c_2;
import com.evnorix.nedbanklib.views.ExpandIcon;

public final class BackToTopView extends ExpandIcon
{
	public BackToTopView(ActivityContext activityContext)
	{
		super(activityContext);

		setBackgroundByName("back_to_top_button_background");
		setImageByName("ic_icodown");
		setRotationValue(180.0F);
		setScaleTypeValue(ImageView.ScaleType.CENTER_INSIDE);

		((ImageView) view).post(new c_2(10, this));
	}
}
