package com.evnorix.nedbank.roa;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: starts the stand-in gateway and runs the app, pointed at it, in
 * Robolectric from its start to its first screen; prints the texts that the screen shows and saves
 * a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		final AppHarness app = AppHarness.start();
		System.out.println("Screen texts:");
		for (final String text : app.texts()) {
			System.out.println("  " + text);
		}
		final View root = app.root();
		// Drawn at the root's laid-out size. Native graphics mode gives the bitmap real pixels.
		final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Relative to the working directory. FileOutputStream throws if target does not exist.
		final File file = new File("target/start-screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
		System.out.println("Gateway: " + app.gateway.url());
		app.stop();
	}
}
