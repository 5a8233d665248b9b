package com.evnorix.nedbank.roa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.config.ViewIds;

import com.evnorix.zenorderlib.android.example.ui.camera.ZenOrderCameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account-number scanner, started for result (request 2) by the app's activity with the formats
 * that the account-number field asks for, reads the number printed in a camera preview frame and
 * hands it back to the app's session; a number read in a format not asked for is refused, and the
 * app says it could not be read. Robolectric's ShadowCamera is the camera; the display gives the
 * preview a surface, and JPEG encoding of a YUV frame (native on a device) is done below.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ScanTest.ShadowPreviewSurfaceView.class, ScanTest.ShadowJpegYuvImage.class})
public class ScanTest {

	@Test
	public void aScannedAccountNumberReachesTheSession() {
		final AppHarness app = AppHarness.start();
		try {
			// A frame of letters gives no number: the scanner reads on, to the frame of the number.
			final Intent result = scan(app, 3, "NEDBANK LESOTHO", "1198 765 432");
			assertEquals("1198765432", result.getStringExtra("SCAN_RESULT_JAR_BBAN"));
			assertEquals("1198765432", app.session().actionObservable.getValue().value);
		} finally {
			app.stop();
		}
	}

	@Test
	public void aNumberInAFormatNotAskedForIsRefused() {
		final AppHarness app = AppHarness.start();
		try {
			final Intent result = scan(app, 1, "1198 765 432");
			assertFalse(result.hasExtra("SCAN_RESULT_JAR_BBAN"));
			assertNull(app.session().actionObservable.getValue());
			assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains(
					"The account number could not be read with the camera. Please type it in."));
		} finally {
			app.stop();
		}
	}

	/**
	 * The app's activity starts the scanner for result (request 2) asking for the format, the camera
	 * shows the texts one after the other (the scanner goes on until the last), and the scanner's
	 * result goes back to the app's activity; returns the result.
	 */
	private static Intent scan(final AppHarness app, final int format, final String... printed) {
		// Camera 0 is the only camera: back-facing, with its sensor turned 90 degrees.
		final Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		back.orientation = 90;
		ShadowCamera.addCameraInfo(0, back);

		// Started from the app's activity so that the scanner's result can be handed back to it
		// below.
		final NedbankActivity main = app.activity.get();
		main.startActivityForResult(new Intent(main, AccountNumberScanActivity.class)
				.putIntegerArrayListExtra("required formats", new ArrayList<>(List.of(format))), 2);
		final ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		final ActivityController<AccountNumberScanActivity> scanner =
				Robolectric.buildActivity(AccountNumberScanActivity.class, started.intent).setup();

		final ZenOrderCameraView camera = scanner.get().findViewById(ViewIds.scanner_camera_view);
		// This gives the same 640×480 size as the frames sent below. The preview must be running
		// once the surface has changed.
		shadowOf((SurfaceView) camera).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.OPAQUE, 640, 480);
		assertTrue("preview running", camera.previewing);
		// Every frame but the last must be read without the scanner finishing.
		for (int i = 0; i < printed.length - 1; i++) {
			shadowOf(camera.camera).invokePreviewCallback(frameShowing(printed[i], 640, 480));
			// The next frame is sent only after this one has been read.
			app.idleUntil(() -> !camera.processingFrame, "the frame read");
			assertFalse(printed[i], scanner.get().isFinishing());
		}
		shadowOf(camera.camera).invokePreviewCallback(frameShowing(printed[printed.length - 1], 640, 480));
		app.idleUntil(() -> scanner.get().isFinishing(), "the scanner finishes");

		final ShadowActivity result = shadowOf(scanner.get());
		// Only format 3 is expected to accept the printed number; any other format ends with
		// RESULT_CANCELED.
		assertEquals(format == 3 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result.getResultCode());
		// Hands the scanner's result to the app's activity under the request it was started with.
		shadowOf(main).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
		app.idle();
		// Without a number, the result intent carries no SCAN_RESULT_JAR_BBAN extra.
		return result.getResultIntent();
	}

	/** An NV21 preview frame of the text printed black on white in the middle of the picture. */
	private static byte[] frameShowing(final String text, final int width, final int height) {
		final Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(picture);
		canvas.drawColor(Color.WHITE);
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setTextSize(28);
		paint.setTextAlign(Paint.Align.CENTER);
		final Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		// Lowering the baseline by exactCenterY puts the middle of the text, not its baseline, at
		// the middle of the picture.
		canvas.drawText(text, width / 2f, height / 2f - bounds.exactCenterY(), paint);
		final int[] pixels = new int[width * height];
		picture.getPixels(pixels, 0, width, 0, 0, width, height);
		// NV21 is a full-size luma plane followed by interleaved V/U at a quarter of the size. For
		// 640×480 that is 307200 + 153600 = 460800 bytes.
		final byte[] nv21 = new byte[width * height * 3 / 2];
		for (int i = 0; i < pixels.length; i++) {
			// Luma uses the weights 0.299/0.587/0.114 in thousandths. White gives 255 and black
			// gives 0.
			nv21[i] = (byte) ((299 * Color.red(pixels[i]) + 587 * Color.green(pixels[i]) + 114 * Color.blue(pixels[i])) / 1000);
		}
		// 128 is zero chroma, so the frame is grey, with no colour.
		Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
		return nv21;
	}

	/** The display gives the surface view a surface (Robolectric's holder has none). */
	@Implements(SurfaceView.class)
	public static class ShadowPreviewSurfaceView extends ShadowSurfaceView {
		/**
		 * A single holder serves both getHolder and getFakeSurfaceHolder. That way
		 * emitSurfaceChanged reaches the callbacks the view registered.
		 */
		private final Holder holder = new Holder();

		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			return holder;
		}

		@Override
		public FakeSurfaceHolder getFakeSurfaceHolder() {
			return holder;
		}

		static final class Holder extends FakeSurfaceHolder {
			/**
			 * Built by reflection, so the preview gets a non-null Surface.
			 */
			private final Surface surface = ReflectionHelpers.callConstructor(Surface.class);

			@Override
			public Surface getSurface() {
				return surface;
			}
		}
	}

	/** JPEG encoding of an NV21 image, which Robolectric leaves undone. */
	@Implements(YuvImage.class)
	public static class ShadowJpegYuvImage {
		@Implementation
		protected static boolean nativeCompressToJpeg(final byte[] yuv, final int format, final int width, final int height,
				final int[] offsets, final int[] strides, final int quality, final OutputStream stream, final byte[] storage) {
			final BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					final int luma = yuv[offsets[0] + y * strides[0] + x] & 0xff;
					// In NV21 each 2×2 block shares one V,U pair, with V first. x & ~1 picks the
					// pair's even column, so x=5 reads from column 4 on row y/2.
					final int chroma = offsets[1] + (y / 2) * strides[1] + (x & ~1);
					final int v = (yuv[chroma] & 0xff) - 128;
					final int u = (yuv[chroma + 1] & 0xff) - 128;
					// Full-range YUV to RGB, as used by JPEG, with chroma centred on 128.
					final int r = clamp(luma + 1.402 * v);
					final int g = clamp(luma - 0.344 * u - 0.714 * v);
					final int b = clamp(luma + 1.772 * u);
					image.setRGB(x, y, (r << 16) | (g << 8) | b);
				}
			}
			final ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
			final ImageWriteParam param = writer.getDefaultWriteParam();
			param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			// Android's quality runs 0..100 and ImageIO's runs 0.0..1.0, so 90 becomes 0.9.
			param.setCompressionQuality(quality / 100f);
			try (ImageOutputStream out = ImageIO.createImageOutputStream(stream)) {
				writer.setOutput(out);
				writer.write(null, new IIOImage(image, null, null), param);
			} catch (IOException e) {
				// false reports to YuvImage that the JPEG could not be written.
				return false;
			} finally {
				writer.dispose();
			}
			return true;
		}

		private static int clamp(final double value) {
			// Rounded and clamped into 0..255. Luma 250 plus 1.402×100 would give 390, which
			// becomes 255.
			return (int) Math.max(0, Math.min(255, Math.round(value)));
		}
	}
}
