package com.evnorix.zendroid.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.WeakHashMap;

/**
 * View helpers: picture snapshots of views, used as stand-in backgrounds while content is swapped,
 * and hiding the soft keyboard.
 */
public final class ViewUtils
{
	/** Snapshots kept by saveBackground until restoreBackground takes them. */
	public static final WeakHashMap<View, BitmapDrawable> savedBackgrounds = new WeakHashMap<>();

	private ViewUtils()
	{
	}

	/**
	 * A bitmap of what the view shows now, or null while it has no size.
	 */
	public static BitmapDrawable createSnapshot(final View view)
	{
		// A view has no size before layout. Returning null avoids Bitmap.createBitmap, which
		// rejects a width or height of 0.
		if(view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return null;
		// ARGB_8888 takes 4 bytes per pixel. For example, 1080 × 1920 comes to 8,294,400 bytes.
		final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return new BitmapDrawable(view.getResources(), bitmap);
	}

	/**
	 * Clears the view's background, recycling it when it is a snapshot bitmap.
	 */
	public static void releaseBackground(final View view)
	{
		final Drawable background = view.getBackground();
		// The background is cleared before recycling, so the view never draws a recycled bitmap.
		view.setBackground(null);
		if(background instanceof BitmapDrawable)
		{
			final Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
			// Any BitmapDrawable background is recycled, not only snapshots. Call this only when
			// no other view shows the same bitmap.
			if(bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
		}
	}

	/**
	 * Keeps a snapshot of the view, to be shown as its background later.
	 */
	public static void saveBackground(final View view)
	{
		final BitmapDrawable snapshot = createSnapshot(view);
		// Weak keys drop the entry once the view is gone. A later save for the same view replaces
		// the earlier snapshot.
		if(snapshot != null) savedBackgrounds.put(view, snapshot);
	}

	/**
	 * Takes back the snapshot saved for the view, or null when there is none.
	 */
	public static BitmapDrawable restoreBackground(final View view)
	{
		// remove means each snapshot is handed out once; a second call returns null.
		return savedBackgrounds.remove(view);
	}

	public static void hideKeyboard(final View view)
	{
		if(view == null) return;
		final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
