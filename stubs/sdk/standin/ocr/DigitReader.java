package standin.ocr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-ins for the text recognisers (Google Mobile Vision, Huawei ML Kit), which no
 * registry here serves: reads the lines of digits printed dark on a light ground in a bitmap. Rows
 * with dark pixels make a line, runs of columns with dark pixels in it make a character, and each
 * character is the digit whose shape in the default typeface (drawn here once) it is closest to,
 * both seen on a grid of GRID_W x GRID_H cells, if it comes within MATCH of it. A wide gap reads as a
 * space. Only digits are read: a glyph that matches no digit well (a letter) is no digit.
 */
public final class DigitReader {

	static final int GRID_W = 8;
	static final int GRID_H = 12;
	static final String DIGITS = "0123456789";
	/** The most a glyph may differ from a digit to be read as it: its cells by a quarter on average. */
	static final float MATCH = GRID_W * GRID_H / 16f;

	private static float[][] templates;

	private DigitReader() {
	}

	/** The lines read in the bitmap, top to bottom. */
	public static List<String> readLines(final Bitmap bitmap) {
		final int w = bitmap.getWidth();
		final int h = bitmap.getHeight();
		final boolean[] dark = darkPixels(bitmap);
		final List<String> lines = new ArrayList<>();
		int y = 0;
		while (y < h) {
			if (!hasDark(dark, w, y, 0, w)) {
				y++;
				continue;
			}
			final int top = y;
			while (y < h && hasDark(dark, w, y, 0, w)) y++;
			final String line = readLine(dark, w, top, y);
			if (!line.isEmpty()) lines.add(line);
		}
		return lines;
	}

	private static String readLine(final boolean[] dark, final int w, final int top, final int bottom) {
		final StringBuilder text = new StringBuilder();
		int x = 0;
		int lastRight = -1;
		while (x < w) {
			if (!columnHasDark(dark, w, x, top, bottom)) {
				x++;
				continue;
			}
			final int left = x;
			while (x < w && columnHasDark(dark, w, x, top, bottom)) x++;
			int glyphTop = top;
			while (!hasDark(dark, w, glyphTop, left, x)) glyphTop++;
			int glyphBottom = bottom;
			while (!hasDark(dark, w, glyphBottom - 1, left, x)) glyphBottom--;
			final char digit = closestDigit(shape(dark, w, left, glyphTop, x, glyphBottom));
			if (digit == '?') continue;
			if (lastRight >= 0 && left - lastRight > (glyphBottom - glyphTop) / 2) text.append(' ');
			text.append(digit);
			lastRight = x;
		}
		return text.toString();
	}

	/** The share of dark pixels in each grid cell over the box, then the box's width to height. */
	static float[] shape(final boolean[] dark, final int w, final int left, final int top, final int right, final int bottom) {
		final float[] cells = new float[GRID_W * GRID_H + 1];
		final int bw = right - left;
		final int bh = bottom - top;
		for (int gy = 0; gy < GRID_H; gy++) {
			for (int gx = 0; gx < GRID_W; gx++) {
				final int x0 = left + gx * bw / GRID_W;
				final int x1 = Math.max(x0 + 1, left + (gx + 1) * bw / GRID_W);
				final int y0 = top + gy * bh / GRID_H;
				final int y1 = Math.max(y0 + 1, top + (gy + 1) * bh / GRID_H);
				int n = 0;
				for (int y = y0; y < y1; y++) {
					for (int x = x0; x < x1; x++) {
						if (dark[y * w + x]) n++;
					}
				}
				cells[gy * GRID_W + gx] = n / (float) ((x1 - x0) * (y1 - y0));
			}
		}
		cells[GRID_W * GRID_H] = bw / (float) bh;
		return cells;
	}

	private static char closestDigit(final float[] shape) {
		final float[][] known = templates();
		char best = '?';
		float bestDistance = Float.MAX_VALUE;
		for (int d = 0; d < known.length; d++) {
			float distance = 0;
			for (int i = 0; i < shape.length; i++) {
				// the width to height ratio weighs as much as a quarter of the cells
				final float weight = i == shape.length - 1 ? GRID_W * GRID_H / 4f : 1f;
				final float diff = shape[i] - known[d][i];
				distance += weight * diff * diff;
			}
			if (distance < bestDistance) {
				bestDistance = distance;
				best = DIGITS.charAt(d);
			}
		}
		return bestDistance <= MATCH ? best : '?';
	}

	private static synchronized float[][] templates() {
		if (templates == null) {
			final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.BLACK);
			paint.setTextSize(64);
			final float[][] shapes = new float[DIGITS.length()][];
			for (int d = 0; d < shapes.length; d++) {
				final String digit = DIGITS.substring(d, d + 1);
				final Rect bounds = new Rect();
				paint.getTextBounds(digit, 0, 1, bounds);
				final Bitmap glyph = Bitmap.createBitmap(bounds.width() + 4, bounds.height() + 4, Bitmap.Config.ARGB_8888);
				final Canvas canvas = new Canvas(glyph);
				canvas.drawColor(Color.WHITE);
				canvas.drawText(digit, 2 - bounds.left, 2 - bounds.top, paint);
				final int w = glyph.getWidth();
				final int h = glyph.getHeight();
				final boolean[] dark = darkPixels(glyph);
				int left = 0, right = w, top = 0, bottom = h;
				while (left < right && !columnHasDark(dark, w, left, 0, h)) left++;
				while (right > left && !columnHasDark(dark, w, right - 1, 0, h)) right--;
				while (top < bottom && !hasDark(dark, w, top, 0, w)) top++;
				while (bottom > top && !hasDark(dark, w, bottom - 1, 0, w)) bottom--;
				shapes[d] = shape(dark, w, left, top, right, bottom);
				glyph.recycle();
			}
			templates = shapes;
		}
		return templates;
	}

	private static boolean[] darkPixels(final Bitmap bitmap) {
		final int w = bitmap.getWidth();
		final int h = bitmap.getHeight();
		final int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		final boolean[] dark = new boolean[w * h];
		for (int i = 0; i < pixels.length; i++) {
			final int p = pixels[i];
			final int luma = (299 * Color.red(p) + 587 * Color.green(p) + 114 * Color.blue(p)) / 1000;
			dark[i] = luma < 128;
		}
		return dark;
	}

	private static boolean hasDark(final boolean[] dark, final int w, final int y, final int from, final int to) {
		for (int x = from; x < to; x++) {
			if (dark[y * w + x]) return true;
		}
		return false;
	}

	private static boolean columnHasDark(final boolean[] dark, final int w, final int x, final int top, final int bottom) {
		for (int y = top; y < bottom; y++) {
			if (dark[y * w + x]) return true;
		}
		return false;
	}
}
