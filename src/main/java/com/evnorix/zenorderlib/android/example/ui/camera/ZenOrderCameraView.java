/*
 * Runs a legacy-API camera preview that looks for bank account numbers in recognised text. The
 * camera opens only after both onCreate and onResume have run, and onPause releases it.
 * surfaceChanged orients, sizes and starts the preview, then installs previewCallback. Each
 * accepted NV21 frame is turned 180 degrees when the display is upside down and handed as a
 * PreviewFrame to a lazily started worker thread; processingFrame drops further frames until
 * resultHandler or a release clears it. A found BBAN goes to the result listener, and camera open
 * failures go to the exception listener.
 */
package com.evnorix.zenorderlib.android.example.ui.camera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.huawei.hms.api.HuaweiApiAvailability;
import com.evnorix.zenorderlib.android.BBANCaptureActivity.BBANResultListener;
import com.evnorix.zenorderlib.android.BBANCaptureActivity.BBANScanExceptionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import scan.ScanResult;

import vision.camera.CameraOpenException;
import vision.camera.PreviewFrame;
import vision.camera.SizeComparator;

import focus.AutoFocusManager;
import focus.AutoFocusOptions;

import playservices.PlayServicesChecker;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ZenOrderCameraView extends SurfaceView implements SurfaceHolder.Callback {
	public final static Object LOCK = new Object();
	/**
	 * Finds 9 to 11 digits that do not touch another digit: "x12345678901y" yields 12345678901,
	 * while a 12-digit run yields nothing.
	 */
	public static final Pattern ACCOUNT_PATTERN =
		Pattern.compile("(?<!\\d)\\d{9,11}(?!\\d)");
	public Camera camera;
	/**
	 * Torch, else off, whichever the camera supports first; null if it supports neither or lists
	 * no flash modes.
	 */
	public String flashMode;
	public boolean previewing;

	public AutoFocusManager autoFocusManager;

	public SurfaceHolder surfaceHolder;
	public OnResultDetectedListener resultListener;
	public OnScanExceptionListener exceptionListener;

	public boolean useFallbackScanner = false;
	/**
	 * Both this and resumed must be true before startCameraIfReady opens the camera, so onCreate
	 * and onResume may arrive in either order.
	 */
	public boolean initialized = false;
	public boolean resumed = false;
	public CameraWorkerThread workerThread;
	/**
	 * Set when a frame is handed to the worker, and cleared by resultHandler, by a non-NV21 frame,
	 * or on release while a worker exists.
	 */
	public boolean processingFrame = false;
	public CameraFrameView frameView;
	/**
	 * Bound to the looper of the thread that constructs the view; msg.obj must be a ScanResult,
	 * and the listener must be a BBANResultListener because it is cast.
	 */
	public final Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			processingFrame = false;

			ScanResult result = (ScanResult) msg.obj;

			boolean bban = result.bban != null;

			if (bban) {
				if (resultListener != null) {
					((BBANResultListener) resultListener).onBBANScanSuccess(result.bban, 3);
				}
			}
		}
	};
	/**
	 * -1 matches no Surface rotation, so the first orientation call after creation or release
	 * always applies.
	 */
	public int displayRotation = -1;


	/**
	 * Call this once after inflation; the camera opens here only if onResume has already run,
	 * otherwise onResume opens it.
	 */
	public void onCreate() {
		this.useFallbackScanner = HuaweiApiAvailability.getInstance()
		                                               .isHuaweiMobileServicesAvailable(
			                                               getContext()) == 0 && PlayServicesChecker.INSTANCE.checkAvailability(
			getContext()) != 0;

		surfaceHolder = getHolder();
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.addCallback(this);

		initialized = true;
		startCameraIfReady();
	}

	public void onPause() {
		resumed = false;
		releaseCamera();
	}

	public void onResume() {
		resumed = true;
		startCameraIfReady();
	}

	public ZenOrderCameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private int getDisplayOrientation() {
		return ((WindowManager) getContext().getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay()
		                                                                                              .getRotation();
	}

	/**
	 * Returns the first preferred value found in the supported list, or null if either list is
	 * null or nothing matches; e.g. {torch, off} against [off, on] gives off.
	 */
	public static String firstSupported(String[] preffered, List<String> supported) {
		if (supported == null) {
			return null;
		}
		if (preffered == null) {
			return null;
		}

		for (String item : preffered) {
			if (supported.contains(item)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Model SM-G900F tries auto, then macro, then continuous picture; every other model tries
	 * continuous picture first.
	 */
	private String[] getPrefferedFocusModes() {
		if ("SM-G900F".equalsIgnoreCase(Build.MODEL)) {
			return new String[]{Camera.Parameters.FOCUS_MODE_AUTO, Camera.Parameters.FOCUS_MODE_MACRO, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE};
		} else {
			return new String[]{Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, Camera.Parameters.FOCUS_MODE_AUTO, Camera.Parameters.FOCUS_MODE_MACRO};
		}
	}

	/**
	 * Acts only when the rotation has changed, and assumes camera id 0 and an Activity context. A
	 * back camera at 90 on ROTATION_90 gives (90-90+360)%360 = 0; a front camera at 270 on
	 * ROTATION_0 gives 270, mirrored to 90.
	 */
	private void setCameraDisplayOrientation(Camera camera) {
		if (camera == null) return;

		Activity a = (Activity) getContext();
		int rotation = a.getWindowManager().getDefaultDisplay().getRotation();
		if (displayRotation != rotation) {
			displayRotation = rotation;
		} else {
			return;
		}

		Camera.CameraInfo info = new Camera.CameraInfo();
		int cameraId = 0;
		Camera.getCameraInfo(cameraId, info);

		int degrees = 0;
		switch (rotation) {
			case Surface.ROTATION_0: {
				degrees = 0;
				break;
			}
			case Surface.ROTATION_90: {
				degrees = 90;
				break;
			}
			case Surface.ROTATION_180: {
				degrees = 180;
				break;
			}
			case Surface.ROTATION_270: {
				degrees = 270;
				break;
			}
		}

		int result;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360;  // compensate the mirror
		} else {  // back-facing
			result = (info.orientation - degrees + 360) % 360;
		}
		camera.setDisplayOrientation(result);
	}

	/**
	 * Opens the default camera without starting a preview; a thrown error or a null camera becomes
	 * CameraOpenException, as does support for none of the preferred focus modes.
	 */
	public final void openCamera() throws CameraOpenException {
		try {
			camera = Camera.open();
			if (camera == null) {
				throw new NullPointerException();
			}
		} catch (Exception ex) {
			throw new CameraOpenException(ex);
		}
		Camera.Parameters parameters = camera.getParameters();
		List<String> modes = parameters.getSupportedFocusModes();
		List<String> flashModes = parameters.getSupportedFlashModes();
		String focusMode = firstSupported(getPrefferedFocusModes(), modes);
		if (focusMode == null) {
			throw new CameraOpenException();
		}
		parameters.setFocusMode(focusMode);

		flashMode = firstSupported(new String[]{Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_OFF}, flashModes);
		String autoMode = firstSupported(new String[]{Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_OFF}, flashModes);

		// Both lookups succeed when the camera lists off, or lists both torch and auto; flash is
		// then set off, otherwise the flash parameters stay untouched.
		if (flashMode != null && autoMode != null) {
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		}

		camera.setParameters(parameters);
	}

	public final void releaseCamera() {
		previewing = false;

		if (camera != null) {
			camera.setPreviewCallback(null);

			if (autoFocusManager != null) {
				autoFocusManager.stop();
				autoFocusManager = null;
			} else if (camera != null) {
				camera.cancelAutoFocus();
			}

			try {
				Camera.Parameters parameters = camera.getParameters();
				List<String> flashModes = parameters.getSupportedFlashModes();
				if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				}
				camera.setParameters(parameters);
			} catch (Exception ignored) {
			}

			camera.stopPreview();
			camera.release();
			camera = null;
			displayRotation = -1;

			// Quitting the worker drops any queued frame, so processingFrame is reset here;
			// otherwise resultHandler would never clear it and no later frame would be decoded.
			if (workerThread != null) {
				workerThread.quit();
				workerThread = null;
				processingFrame = false;
			}
		}
	}

	/**
	 * Needs an open camera, a FrameLayout parent and frameView already set; empty size lists make
	 * the get(0) calls throw.
	 */
	public final void configureCamera(SurfaceHolder holder, int width, int height) throws IOException {
		Camera.Parameters parameters = camera.getParameters();

		List<Camera.Size> supportedSizes = parameters.getSupportedPictureSizes();
		List<Camera.Size> sortedSizes = new ArrayList<>(supportedSizes);
		Collections.sort(sortedSizes, new SizeComparator());

		for (Camera.Size os : sortedSizes) {
			int o = os.width;
		}

		Camera.Size size = supportedSizes.get(0);
		// targetWidth halves from the first sorted width until it is at most 3840 (8000, 4000,
		// 2000). The loop keeps the last size before the first narrower one, so sorted widths
		// 8000, 4000, 3000, 1920 pick 3000.
		int targetWidth = sortedSizes.get(0).width;
		while (targetWidth > 3840) {
			targetWidth /= 2;
		}

		for (Camera.Size os : sortedSizes) {
			if (os.width < targetWidth) {
				break;
			}
			size = os;
		}
		parameters.setPictureSize(size.width, size.height);

		supportedSizes = parameters.getSupportedPreviewSizes();
		sortedSizes = new ArrayList<>(supportedSizes);
		Collections.sort(sortedSizes, new SizeComparator());

		for (Camera.Size os : sortedSizes) {
			int o = os.width;
		}

		size = sortedSizes.get(0);
		parameters.setPreviewSize(size.width, size.height);

		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
		// Scales the preview to fit inside the surface: a 1920x1080 preview in a 960x1080 surface
		// gets ratio 0.5 and a centred 960x540 view.
		float ratio = Math.min(
			(float) width / size.width,
			(float) height / size.height);
		int previewWidth = (int) (size.width * ratio);
		int previewHeight = (int) (size.height * ratio);
		if (lp == null) {
			lp = new FrameLayout.LayoutParams(previewWidth, previewHeight);
		} else {
			lp.width = previewWidth;
			lp.height = previewHeight;
		}
		lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		setLayoutParams(lp);

		camera.setParameters(parameters);
		camera.setPreviewDisplay(holder);
		camera.startPreview();

		Camera camera = this.camera;
		String currentFocusMode = camera.getParameters()
		                                .getFocusMode();
		// Continuous modes focus by themselves, so any auto-focus is cancelled. Auto and macro get
		// a fresh AutoFocusManager that replaces any earlier one. Any other mode throws, and
		// surfaceChanged swallows it.
		if (!Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(
			currentFocusMode) && !Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO.equals(
			currentFocusMode)) {
			if (Camera.Parameters.FOCUS_MODE_AUTO.equals(currentFocusMode) || Camera.Parameters.FOCUS_MODE_MACRO.equals(
				currentFocusMode)) {
				AutoFocusOptions afo = new AutoFocusOptions();
				afo.enabled = true;
				afo.mode = 1;
				if (this.autoFocusManager != null) {
					this.autoFocusManager.stop();
				}
				this.autoFocusManager = new AutoFocusManager(camera, afo);
			} else {
				throw new IllegalStateException(
					"unsupported focus mode " + currentFocusMode);
			}
		} else {
			camera.cancelAutoFocus();
		}

		previewing = true;
		frameView.setVisibility(View.VISIBLE);
		camera.setPreviewCallback(previewCallback);
	}

	/**
	 * Only opens the camera; the preview starts later in surfaceChanged, and the exception
	 * listener must be a BBANScanExceptionListener because it is cast.
	 */
	public final void startCameraIfReady() {
		if (initialized && resumed) {
			try {
				openCamera();
			} catch (Exception ex) {
				if (exceptionListener != null) {
					((BBANScanExceptionListener) exceptionListener).onScanExceptionDetected(ex);
				}
			}
		}
	}

	public void setOnResultDetectedListener(OnResultDetectedListener listener) {
		this.resultListener = listener;
	}

	public void setOnScanExceptionDetected(OnScanExceptionListener listener) {
		this.exceptionListener = listener;
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {}

	/**
	 * Stops any running preview and ignores errors, then reorients and reconfigures the camera for
	 * the new size; configuration failures are swallowed.
	 */
	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (surfaceHolder.getSurface() == null) {
			return;
		}

		try {
			previewing = false;
			camera.stopPreview();
		} catch (Exception ex) {

		}

		setCameraDisplayOrientation(camera);

		try {
			configureCamera(surfaceHolder, width, height);
		} catch (Exception ex) {
			ex.getMessage();
		}
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	public final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			if (!previewing) {
				return;
			}

			if (processingFrame) {
				// Skip frames while the previous one is being processed
				return;
			}

			processingFrame = true;

			if (ImageFormat.NV21 != camera.getParameters().getPreviewFormat()) {
				synchronized (LOCK) {
					processingFrame = false;
				}
				return;
			}

			Camera.Size previewSize = camera.getParameters().getPreviewSize();

			int w = previewSize.width;
			int o = getDisplayOrientation();
			// ROTATION_180 and ROTATION_270 count as upside down, and the Nexus 5X model inverts
			// that decision.
			boolean upsideDown = (o == Surface.ROTATION_180 || o == Surface.ROTATION_270);

			if (Build.MODEL.equals("Nexus 5X")) {
				upsideDown = !upsideDown;
			}

			if (upsideDown) {
				// rotate the frame by 180 degrees
				byte[] temp = new byte[data.length];

				int cols = previewSize.width;
				int rows = previewSize.height;
				int len = cols * rows;
				int halfCols = cols >> 1;

				// Each destination pixel takes its mirror, so in a 4x2 frame temp[0] = data[7].
				// Chroma is read from NV21's interleaved pairs after len and written as U then V
				// planes of len/4 bytes each: there srcUv is 10, so temp[8] = data[11] and
				// temp[10] = data[10].
				for (int col = 0; col < cols; col++) {
					for (int row = 0; row < rows; row++) {
						int srcCol = cols - col - 1;
						int srcRow = rows - row - 1;

						temp[cols * row + col] = data[cols * srcRow + srcCol];

						int srcUv = ((srcRow >> 1) * halfCols + (srcCol >> 1)) * 2 + len;
						int newU = halfCols * (row >> 1) + len + (col >> 1);

						temp[newU] = data[srcUv + 1];
						temp[(len >> 2) + newU] = data[srcUv];
					}
				}
				decodeFrame(temp, previewSize.width, previewSize.height);
			} else {

				decodeFrame(data, previewSize.width, previewSize.height);
			}

			orientCamera(ZenOrderCameraView.this.camera);
		}
	};

	private void orientCamera(Camera camera) {
		setCameraDisplayOrientation(camera);
	}

	/**
	 * The worker thread starts on the first frame and is reused until releaseCamera quits it.
	 */
	private void decodeFrame(byte[] data, int width, int height) {
		if (workerThread == null) {
			workerThread = new CameraWorkerThread();
			workerThread.start();
		}
		workerThread.decode(new PreviewFrame(this, data, width, height));
	}

	/**
	 * Whitespace is removed before matching, so "123 456 7890" becomes 1234567890 and matches; the
	 * first line in list order with a match wins, and no match returns a ScanResult with bban
	 * unset.
	 */
	public ScanResult extractBban(ArrayList<String> texts) {
		for (String t : texts) {
			String line = t.trim()
			               .replaceAll("\\s+", "");

			Matcher m = ACCOUNT_PATTERN.matcher(line);
			if (m.find()) {
				ScanResult r = new ScanResult();
				r.bban = m.group();
				return r;
			}
		}
		return new ScanResult();
	}

	/** The same, for the view that a frame came from (as PreviewFrame calls it). */
	public static ScanResult extractBban(ZenOrderCameraView view, List<String> texts) {
		return view.extractBban(new ArrayList<>(texts));
	}

	/**
	 * Interface which needs to be implemented to obtain the result of the
	 * scanning operation.
	 */
	public interface OnResultDetectedListener {

	}

	/**
	 * Interface which needs to be implemented to be notified of exceptions
	 * thrown while starting the camera.
	 */
	public interface OnScanExceptionListener {}

	/**
	 * decode must run after start(), since getLooper returns null before the thread starts; each
	 * message object is run as a Runnable here, so a PreviewFrame must be one.
	 */
	public final class CameraWorkerThread extends HandlerThread implements Handler.Callback {

		public Handler handler;

		public CameraWorkerThread() {
			super("Worker");
		}

		void decode(PreviewFrame frame) {
			if (handler == null) {
				handler = new Handler(getLooper(), this);
			}
			Message m = handler.obtainMessage(0, frame);
			handler.sendMessage(m);
		}

		@Override
		public final boolean handleMessage(Message message) {
			Runnable r = (Runnable) message.obj;
			r.run();
			return true;
		}
	}
}
