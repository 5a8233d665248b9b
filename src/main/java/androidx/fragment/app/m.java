package androidx.fragment.app;

import app.context.ActivityContext;

import com.evnorix.nedbanklib.views.StyledTextBuilder;

import java.util.Map;

/**
 * Static helpers of the app that the shrinker moved here: the text label factory, string joins
 * and names of enumerations kept as ordinals.
 */
public final class m
{
	/** HTTP methods, numbered from 1 (0 stands for none). */
	public static final String[] HTTP_METHODS = {null, "GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "PATCH", "TRACE"};

	private m()
	{
	}

	/** The screen factory's text label. */
	public static StyledTextBuilder g(final ActivityContext context, final ActivityContext parent)
	{
		return (StyledTextBuilder) context.createTextBuilder();
	}

	/**
	 * Category of an analytics event: 1 activation restarted, 2 session ended, 4 app opened, 7
	 * login screen shown, 8 prepaid meter shown.
	 */
	public static String d(final int event)
	{
		switch(event)
		{
			case 1: return "activation";
			case 2: return "session";
			case 4: return "app";
			case 7: return "login";
			case 8: return "prepaid";
			default: return "event";
		}
	}

	/** Action of an analytics event; see {@link #d}. */
	public static String b(final int event)
	{
		switch(event)
		{
			case 1: return "restart_activation";
			case 2: return "session_timeout";
			case 4: return "app_open";
			case 7: return "not_logged_in";
			case 8: return "meter_detail";
			// For example, b(5) gives "event_5".
			default: return "event_" + event;
		}
	}

	/** Number of an HTTP method name, or 0 for an unknown one. */
	public static int E(final String method)
	{
		// Starts at 1 to skip the null entry. A null or unknown name gives 0.
		for(int i = 1; i < HTTP_METHODS.length; i++)
		{
			if(HTTP_METHODS[i].equalsIgnoreCase(method)) return i;
		}
		return 0;
	}

	/** Name of an HTTP method number. */
	public static String z(final int method)
	{
		// Out-of-range numbers, 0 included, give "null". For example, z(2) is "POST" and z(9) is
		// "null".
		return method > 0 && method < HTTP_METHODS.length ? HTTP_METHODS[method] : "null";
	}

	public static String l(final String first, final String second, final String third)
	{
		return first + second + third;
	}

	/**
	 * Puts code/name pairs into the map: the first code, then each name followed by the next code;
	 * the last name closes the list.
	 */
	public static void r(final int firstCode, final Map<Integer, String> map, final Object... rest)
	{
		// For example, r(1, map, "a", 2, "b") puts 1→"a" and 2→"b". The odd entries must be
		// Integers, or the cast throws.
		int code = firstCode;
		for(int i = 0; i < rest.length; i += 2)
		{
			map.put(code, (String) rest[i]);
			if(i + 1 < rest.length) code = (Integer) rest[i + 1];
		}
	}

	/** Name of a transition that has none; used for logging only. */
	public static String A(final int transition)
	{
		return "transition " + transition;
	}
}
