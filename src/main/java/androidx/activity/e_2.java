package androidx.activity;

import app.context.ActivityContext;

import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import navigation.NavigationStages;
import navigation.NavigationTask;

/**
 * Static helpers of the app that the shrinker moved here: view factories, string joins and names
 * of enumerations kept as ordinals.
 */
public final class e_2
{
	private e_2()
	{
	}

	/** The screen factory's primary button. */
	public static LocalizedTextView f(final ActivityContext context, final ActivityContext parent)
	{
		// The parent is unused. The factory's button is cast to LocalizedTextView.
		return (LocalizedTextView) context.createButton();
	}

	/** A row: children side by side. */
	public static HorizontalLayout g(final ActivityContext context, final ActivityContext parent)
	{
		return new HorizontalLayout(context);
	}

	/** A column: children one below the other. */
	public static VerticalLayoutBuilder h(final ActivityContext context, final ActivityContext parent)
	{
		return new VerticalLayoutBuilder(context);
	}

	/** A plain column; callers add their own padding. */
	public static VerticalLayoutBuilder i(final ActivityContext context, final ActivityContext parent)
	{
		return new VerticalLayoutBuilder(context);
	}

	/** True when the screen is shown as a dialog (stage 5). */
	public static boolean a(final NavigationTask screen)
	{
		// The stage is compared through NavigationStages.equal, not ==.
		return NavigationStages.equal(5, screen.getStage());
	}

	public static String m(final String first, final String second)
	{
		return first + second;
	}

	public static String k(final String text, final int number)
	{
		// For example, k("step", 3) gives "step3".
		return text + number;
	}

	public static String z(final String first, final String second)
	{
		return first + second;
	}

	public static String p(final StringBuilder builder, final String first, final String second)
	{
		// Appends to the caller's builder, which keeps the added text after the call.
		return builder.append(first).append(second).toString();
	}

	public static StringBuilder r(final String first, final String second)
	{
		// Returns the builder, so callers can keep appending.
		return new StringBuilder(first).append(second);
	}

	public static StringBuilder s(final String first, final String second, final String third)
	{
		return new StringBuilder(first).append(second).append(third);
	}

	/**
	 * AppsFlyer event name of a revenue event: 12 cellular, 14 electricity and 16 other prepaid
	 * purchases; other numbers are payment and transfer counts.
	 */
	public static String d(final int revenueEvent)
	{
		switch(revenueEvent)
		{
			case 12: return "prepaid_cellular_purchase";
			case 14: return "prepaid_electricity_purchase";
			case 16: return "prepaid_other_purchase";
			// For example, d(20) gives "revenue_event_20".
			default: return "revenue_event_" + revenueEvent;
		}
	}

	/** Name of a transport response status, numbered from 1 (0 stands for none). */
	public static String E(final int status)
	{
		switch(status)
		{
			case 1: return "OK";
			case 2: return "TRANSIENT_ERROR";
			case 3: return "FATAL_ERROR";
			case 4: return "INVALID_PAYLOAD";
			// Zero and any number above 4 give the string "null", not a null reference.
			default: return "null";
		}
	}

	/** The lambda that called this always failed; its body is lost. */
	public static void y(final Object target)
	{
		throw new IllegalStateException();
	}

	/** The lambda that called this always failed; its body is lost. */
	public static void w(final Object target)
	{
		throw new IllegalStateException();
	}
}
