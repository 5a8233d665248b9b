package com.evnorix.zendroid.views;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.context.ActivityContext;
import app.resources3.ViewIds;
import app.util.Logger;

/**
 * Base of every widget built in code: it creates one native view for its context, tags the view
 * with itself, and keeps the bindings that are live while that view is attached to a window.
 * Resources of the widget are looked up under its type name, e.g. "button.background".
 *
 * @param <VC> see {@link ActivityContext}
 * @param <V> type of the native view
 * @param <SELF> the widget's own type, returned by the chained setters
 */
@SuppressWarnings("unchecked")
public abstract class ZenView<VC extends ActivityContext, V extends View, SELF extends ZenView<VC, V, SELF>>
		implements ViewProvider<VC>
{
	public static final Logger logger = Logger.forClass(ZenView.class);

	public final VC context;

	/** The same as {@link #context}, under the name some widgets read it by. */
	public final VC viewContext;

	/** The same as {@link #context}, under the name some screens' views read it by. */
	public final VC factory;

	/** The same as {@link #context}. */
	public final VC activity;

	/** The same as {@link #context}. */
	public final VC activityContext;

	/** Subscriptions that run while the view is attached. */
	public final LifecycleBinding binding;

	/** The same as {@link #binding}, under the name some screens' views read it by. */
	public final LifecycleBinding lifecycle;

	/** Type name: the resource key of the widget's style. */
	public final String name;

	public final V view;

	public ZenView(final ActivityContext context)
	{
		// The cast is unchecked. A context that is not a VC fails only where it is used as one.
		this.context = (VC) context;
		this.viewContext = this.context;
		this.factory = this.context;
		this.activity = this.context;
		this.activityContext = this.context;
		// The binding is made before createView, because subclasses use binding while creating
		// their view. createViewHelper runs from the constructor, before subclass fields are
		// initialised.
		this.binding = createViewHelper();
		this.lifecycle = binding;
		// getTypeName is called from the constructor, so it must not depend on subclass fields.
		this.name = getTypeName();
		// createView runs inside this constructor, before any subclass field is initialised. It
		// may use only its argument and the fields set above.
		this.view = (V) createView(context);
		// The tag lets code that holds only the native view find its widget.
		view.setTag(ViewIds.zen_tag_zen_view, this);
	}

	/**
	 * Constant for each widget type. It serves as the widget's resource key.
	 */
	public abstract String getTypeName();

	/** The view context the widget was made for. */
	public ActivityContext getContext()
	{
		return context;
	}

	public abstract View createView(ActivityContext context);

	public LifecycleBinding createViewHelper()
	{
		return new LifecycleBinding();
	}

	@Override
	public View getView()
	{
		return view;
	}

	/** The visibility of the view. */
	public int getVisibility()
	{
		return view.getVisibility();
	}

	public SELF setVisibility(final int visibility)
	{
		view.setVisibility(visibility);
		// Chained setters return this cast to SELF. A subclass that declares the wrong SELF causes
		// a ClassCastException at the caller.
		return (SELF) this;
	}

	/** The least height of the view, in pixels. */
	public SELF setMinHeight(final int height)
	{
		view.setMinimumHeight(height);
		return (SELF) this;
	}

	/** The same as {@link #setVisibility}. */
	public SELF setVisibilityValue(final int visibility)
	{
		return setVisibility(visibility);
	}

	public SELF setPadding(final int horizontal, final int vertical)
	{
		// The same padding on left and right, and the same on top and bottom.
		view.setPadding(horizontal, vertical, horizontal, vertical);
		return (SELF) this;
	}

	public SELF setPadding(final int padding)
	{
		view.setPadding(padding, padding, padding, padding);
		return (SELF) this;
	}

	/** The same as {@link #setPadding(int)}: the same padding on all four sides. */
	public SELF setPaddingAll(final int padding)
	{
		return setPadding(padding);
	}

	public SELF setPadding(final int left, final int top, final int right, final int bottom)
	{
		view.setPadding(left, top, right, bottom);
		return (SELF) this;
	}

	/** Sets the top padding, keeping the others. */
	public SELF setTopPadding(final int top)
	{
		// The other three sides are read back from the view, so they keep their current values.
		view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
		return (SELF) this;
	}

	/** Sets the bottom padding, keeping the others. */
	public SELF setBottomPadding(final int bottom)
	{
		view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
		return (SELF) this;
	}

	public SELF setHorizontalPadding(final int padding)
	{
		view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
		return (SELF) this;
	}

	public SELF setEnabled(final boolean enabled)
	{
		view.setEnabled(enabled);
		return (SELF) this;
	}

	public SELF setOnClick(final View.OnClickListener listener)
	{
		view.setOnClickListener(listener);
		return (SELF) this;
	}

	/** The same as {@link #setOnClick}. */
	public SELF withClickListener(final View.OnClickListener listener)
	{
		return setOnClick(listener);
	}

	/** The same as {@link #setOnClick}. */
	public SELF setAction(final View.OnClickListener listener)
	{
		return setOnClick(listener);
	}

	/** The same as {@link #setOnClick}. */
	public SELF setClickListener(final View.OnClickListener listener)
	{
		return setOnClick(listener);
	}

	/** The same as {@link #bindEnabled}. */
	public SELF bindTo(final app.observable.EventValue<Boolean> enabled)
	{
		return bindEnabled(enabled);
	}

	/** The same as {@link #setBackgroundByName}. */
	public SELF setBackgroundKey(final String name)
	{
		return setBackgroundByName(name);
	}

	public SELF setVerticalPadding(final int padding)
	{
		view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), padding);
		return (SELF) this;
	}

	/** The same as {@link #setPadding(int)}: the space around the content. */
	public SELF setContentPadding(final int padding)
	{
		return setPadding(padding);
	}

	/** Enables the view while the value is TRUE, and disables it otherwise. */
	/** The same as {@link #bindEnabled}: enabled while the value is true. */
	public SELF setEnabled(final app.observable.EventValue<Boolean> enabled)
	{
		return bindEnabled(enabled);
	}

	/** The same as {@link #bindEnabled}: the view takes its state (enabled or not) from the value. */
	public SELF bindState(final app.observable.EventValue<Boolean> state)
	{
		return bindEnabled(state);
	}

	public SELF bindEnabled(final app.observable.EventValue<Boolean> enabled)
	{
		binding.new ValueCallback<Boolean>("enabled", enabled)
		{
			@Override
			public void onChanged(final app.observable.EventValue<Boolean> value)
			{
				// A null value disables the view, the same as false.
				view.setEnabled(Boolean.TRUE.equals(value.getValue()));
			}
		};
		return (SELF) this;
	}

	/** Shows the view while the value is TRUE, and removes it from the layout otherwise. */
	public ZenView bindVisibility(final app.observable.ObservableValue observableValue)
	{
		binding.new ValueCallback<Boolean>("visibility", observableValue)
		{
			@Override
			public void onChanged(final app.observable.EventValue<Boolean> visible)
			{
				// A null value hides the view. GONE takes no room, unlike INVISIBLE.
				view.setVisibility(Boolean.TRUE.equals(visible.getValue()) ? View.VISIBLE : View.GONE);
			}
		};
		return this;
	}

	/** Marks the view as the active one of its group. */
	public ZenView setActiveState(final boolean active)
	{
		view.setActivated(active);
		return this;
	}

	public SELF setSelected(final boolean selected)
	{
		view.setSelected(selected);
		return (SELF) this;
	}

	/** The same as {@link #setOnClick}. */
	public SELF setOnClickListener(final View.OnClickListener listener)
	{
		return setOnClick(listener);
	}

	public SELF setBackground(final Drawable background)
	{
		view.setBackground(background);
		return (SELF) this;
	}

	/** The same as {@link #setBackgroundByName}. */
	public SELF setBackgroundName(final String name)
	{
		return setBackgroundByName(name);
	}

	/** The image of the widget by name: for a plain widget, its background. */
	public SELF setImageName(final String name)
	{
		return setBackgroundByName(name);
	}

	/** Background drawable looked up by name in the context's resources. */
	public SELF setBackgroundByName(final String name)
	{
		// The drawable comes from the session's resources by name and is set as it is returned.
		return setBackground(context.session.getDrawable(name));
	}

	/** The same as {@link #setBackgroundByName}. */
	public SELF setBackground(final String name)
	{
		return setBackgroundByName(name);
	}

	/** Content description looked up by key in the context's resources. */
	public SELF setContentDescription(final String key)
	{
		// The key is looked up in the session's resources, so the description follows the resource
		// text.
		view.setContentDescription(context.session.getString(key));
		return (SELF) this;
	}

	/** The same as {@link #setBackgroundColor}: the background of a colour style. */
	public SELF setBackgroundStyle(final String name)
	{
		return setBackgroundColor(name);
	}

	/** The same as {@link #setBackgroundColor(String)}: the colour of the name. */
	public SELF setBackgroundColorName(final String name)
	{
		return setBackgroundColor(name);
	}

	/** The same as {@link #setBackgroundColor(String)}. */
	public SELF setBackgroundColorByName(final String name)
	{
		return setBackgroundColor(name);
	}

	/** The same as {@link #setPadding(int, int, int, int)}: the space around the content. */
	/** The same as {@link #setSpacing(int, int, int, int)} with the same spacing on all four sides. */
	public SELF setSpacing(final int spacing)
	{
		return setSpacing(spacing, spacing, spacing, spacing);
	}

	public SELF setSpacing(final int left, final int top, final int right, final int bottom)
	{
		return setPadding(left, top, right, bottom);
	}

	/** The same as {@link #setOnClick}. */
	public SELF setClickAction(final View.OnClickListener listener)
	{
		return setOnClick(listener);
	}

	/** The same as {@link #setOnClick}. */
	public SELF setOnClickAction(final View.OnClickListener listener)
	{
		return setOnClick(listener);
	}

	/** The same as {@link #setPadding(int, int, int, int)}. */
	public SELF setPaddings(final int left, final int top, final int right, final int bottom)
	{
		return setPadding(left, top, right, bottom);
	}

	/** Background colour looked up by name in the context's resources. */
	public SELF setBackgroundColor(final String name)
	{
		// The name is looked up in the session's resources on every call.
		view.setBackgroundColor(context.session.getColor(name));
		return (SELF) this;
	}
}
