/*
 * Shows a live preview from camera 0 inside a FrameLayout and derives a focal length in pixels for
 * the preview as laid out. CameraController only supplies layout params and creates the
 * CameraPreviewView, which owns the Camera, the SurfaceView and an orientation listener.
 * startCamera opens and configures the camera, adds a fresh SurfaceView and enables the listener.
 * surfaceCreated then attaches the preview, and onLayout scales and centres the surface and
 * computes focalLength. stopCamera undoes all of this, and a display rotation change runs
 * stopCamera then startCamera so the orientation, swap flag and layout are worked out again.
 */
package app.atm.map;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.evnorix.zendroid.views.GravityFrameParams;
import com.evnorix.zendroid.views.LayoutBuilder;

import app.util.Logger;
import app.config.SessionViewFactory;
import app.context.ActivityContext;

import java.io.IOException;

public final class CameraController extends LayoutBuilder {

    public static final Logger LOG = Logger.forClass(CameraController.class);

    public CameraController(final SessionViewFactory controller) {
        super(controller);
    }

    @Override
    public final ViewGroup.LayoutParams createLayoutParams() {
        return new GravityFrameParams<>(GravityFrameParams.WRAP_CONTENT, GravityFrameParams.WRAP_CONTENT, Gravity.NO_GRAVITY);
    }

    @Override
    public final View createView(final ActivityContext activityContext) {
        // Each call creates a new preview view; its camera is not opened until startCamera runs.
        return new CameraPreviewView(activityContext);
    }

    /**
     * Holds the state shared by the lifecycle methods below; camera and surfaceView are null while
     * stopped, and camera also stays null when opening it throws, in which case a surface is still
     * added.
     */
    public static final class CameraPreviewView extends FrameLayout implements SurfaceHolder.Callback {

        @Nullable
        public Camera camera;

        @Nullable
        public SurfaceView surfaceView;

        /**
         * Both are set by updateDisplayOrientation; swapped is true when the preview is turned by
         * 90 or 270 degrees, so onLayout exchanges the camera's width and height and its view
         * angles.
         */
        public boolean frontFacing, swapped;
        /**
         * Preview size in display orientation, set in onLayout with the swap applied: a 1280x720
         * preview with swapped true gives 720x1280.
         */
        public int previewWidth, previewHeight;
        /**
         * Surface.ROTATION_* constant seen at the last start or restart; the orientation listener
         * compares against it so only a real rotation change restarts the camera.
         */
        public int displayRotation;
        /**
         * Focal length in view pixels, computed in onLayout; with no camera it falls back to the
         * mean of the container's width and height.
         */
        public float focalLength;
        /**
         * True from a successful startPreview in surfaceCreated until stopCamera; onLayout uses it
         * to stop and restart the preview around a re-layout.
         */
        public boolean previewing;

        public final OrientationEventListener orientationListener;

        public CameraPreviewView(final ActivityContext<?, ?, ?> controller) {
            super(controller.context);

            // restart the camera whenever the display rotation changes
            orientationListener = new OrientationEventListener(controller.context) {
                @Override
                public final void onOrientationChanged(final int orientation) {
                    // The listener reports sensor angles often, so it acts only when a camera is
                    // open and the display's rotation constant differs from the stored one; the
                    // reported angle itself is not used.
                    if (camera != null) {
                        final int displayRotation = ((Activity) getContext())
                            .getWindowManager()
                            .getDefaultDisplay()
                            .getRotation();

                        if (displayRotation != CameraPreviewView.this.displayRotation) {
                            CameraPreviewView.this.displayRotation = displayRotation;
                            // The stored rotation is updated before the restart, and startCamera
                            // reads it again from the display.
                            stopCamera();
                            startCamera();
                        }
                    }
                }
            };
        }

        /**
         * The listener is turned off first so no rotation change can start a restart during
         * teardown; each step checks for null, so a call while already stopped only disables the
         * listener and clears keep-screen-on.
         */
        public final void stopCamera() {
            orientationListener.disable();
            // stop camera first
            if (camera != null) {
                // The preview is stopped before release, and the field is cleared so later calls
                // and the listener see the camera as closed.
                camera.stopPreview();
                camera.release();
                camera = null;
                previewing = false;
            }
            if (surfaceView != null) {
                // The old surface view is dropped; the next startCamera adds a new one.
                removeView(surfaceView);
                surfaceView = null;
            }
            setKeepScreenOn(false);
        }

        /**
         * Precondition: the view's context is an Activity, since it is cast to read the display
         * rotation. If Camera.open throws, camera stays null, yet the surface and listener are
         * still set up and onLayout and surfaceCreated handle the missing camera.
         */
        public final void startCamera() {
            setKeepScreenOn(true);

            // open camera
            try {
                camera = Camera.open(0);

                if (camera != null) {
                    // Rotation is set right after opening, so swapped is current before onLayout
                    // reads it.
                    updateDisplayOrientation();

                    final Camera.Parameters params = camera.getParameters();

                    // Keeps the largest size by a strict comparison on both sides: with 640x480,
                    // 1280x720 and 1024x768 in that order the result is 1280x720, as 1024 is not
                    // wider than 1280.
                    int maxPictureWidth = 0, maxPictureHeight = 0;
                    for (Camera.Size s : params.getSupportedPictureSizes()) {
                        if ((s.width > maxPictureWidth) && (s.height > maxPictureHeight)) {
                            maxPictureWidth = s.width;
                            maxPictureHeight = s.height;
                        }
                    }
                    params.setPictureSize(maxPictureWidth, maxPictureHeight);

                    camera.setParameters(params);
                }
            } catch (RuntimeException e) {
                // continue without a camera preview
            }

            // create surface
            surfaceView = new SurfaceView(getContext());
            // surfaceCreated, reached through this callback, attaches the camera once the surface
            // exists, so the preview is not started here.
            surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfaceView.getHolder().addCallback(this);
            addView(surfaceView);

            // Recorded after the surface is added and before the listener is enabled, so the first
            // callback compares against the current rotation.
            displayRotation = ((Activity) getContext())
                .getWindowManager()
                .getDefaultDisplay()
                .getRotation();

            orientationListener.enable();
        }

        /**
         * Requires an open camera; reads the info of camera 0, the same index startCamera opens.
         */
        public final void updateDisplayOrientation() {
            // See android.hardware.Camera.setCameraDisplayOrientation for documentation.
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);

            final int degrees ;
            // Maps the Surface.ROTATION_* constant to degrees; any other value counts as 0.
            switch (((Activity) getContext())
                .getWindowManager()
                .getDefaultDisplay()
                .getRotation()) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
                    break;
            }

            frontFacing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            int result;
            if (frontFacing) {
                // Front-facing example: sensor 270 and display 90 give (270+90)%360 = 0, then
                // (360-0)%360 = 0.
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;  // compensate the mirror
            } else {  // back-facing
                // Back-facing example: sensor 90 and display 0 give (90-0+360)%360 = 90, so
                // swapped becomes true; the added 360 keeps the value non-negative, so sensor 0
                // and display 270 give 90 rather than -270.
                result = (info.orientation - degrees + 360) % 360;
            }

            // preview rotated by 90 or 270 degrees has its width and height swapped
            swapped = result%180 != 0;

            camera.setDisplayOrientation(result);
        }

        /**
         * Stops the camera when the view is finalized, then defers to the superclass.
         */
        @Override
        public final void finalize() throws Throwable {
            stopCamera();
            super.finalize();
        }

        /**
         * Scales the surface to cover the container while keeping the preview's aspect ratio,
         * centres it, and derives focalLength from the camera's view angles.
         */
        @Override
        public final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {

            super.onLayout(changed, l, t, r, b);

            if (surfaceView == null) {
                return;
            }

            final int containerWidth = r - l;
            final int containerHeight = b - t;

            // Integer division: a 1080x1921 container gives (1080+1921)/2 = 1500.
            if (camera == null) {

                // use this as substitute when there is no camera
                focalLength = (containerWidth + containerHeight) / 2;

                return;
            }

            // The preview is stopped while parameters are read and the surface is re-laid out, and
            // restarted at the end if it was running.
            if (previewing) {
                camera.stopPreview();
            }

            final Camera.Parameters params = camera.getParameters();

            final Camera.Size previewSize = params.getPreviewSize();
            previewWidth = swapped ? previewSize.height : previewSize.width;
            previewHeight = swapped ? previewSize.width : previewSize.height;

            final float hor1, ver1;
            // Angles are exchanged like the size, so hor1 spans the displayed width and ver1 its
            // height.
            if (swapped) {
                hor1 = params.getVerticalViewAngle();
                ver1 = params.getHorizontalViewAngle();
            } else {
                hor1 = params.getHorizontalViewAngle();
                ver1 = params.getVerticalViewAngle();
            }

            // The larger ratio makes the surface cover the container and overflow on one side: a
            // 1080x1800 container and a 720x1280 preview give ratios 1.5 and 1.40625, so the
            // surface is 1080x1920 and, centred, runs from -60 to 1860 vertically.
            final float widthRatio = (float) containerWidth / previewWidth;
            final float heightRatio = (float) containerHeight / previewHeight;

            // keep ratio
            final float ratio = (widthRatio > heightRatio) ? widthRatio : heightRatio;
            final int width = (int)(previewWidth * ratio);
            final int height = (int)(previewHeight * ratio);

            // tan(90° - a/2) equals 1/tan(a/2), so each estimate is half the scaled size over tan
            // of half the view angle: a 60° angle across width 1080 gives about 1.732 * 540 ≈ 935
            // pixels; the two estimates are then averaged.
            float hor2 = (float) Math.tan(Math.toRadians(90 - hor1 / 2));
            hor2 *= (float) width / 2;

            float ver2 = (float) Math.tan(Math.toRadians(90 - ver1 / 2));
            ver2 *= (float) height / 2;

            focalLength = (hor2+ver2) / 2;

            // layout SurfaceView in the center
            surfaceView.layout((containerWidth - width) / 2,
                (containerHeight - height) / 2,
                (containerWidth + width) / 2,
                (containerHeight + height) / 2);

            if (previewing) {
                camera.startPreview();
            }
        }

        /**
         * Size and format changes are not used here; sizing comes from onLayout.
         */
        @Override
        public final void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
        }

        /**
         * With no camera nothing happens; the preview can only be attached once the surface
         * exists.
         */
        @Override
        public final void surfaceCreated(final SurfaceHolder holder) {
            if (camera == null) {
                return;
            }

            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
                previewing = true;
            } catch (IOException e) {
                // release the camera and remove the surface
                stopCamera();
            }
        }

        @Override
        public final void surfaceDestroyed(final SurfaceHolder holder) {
            // Only the preview stops here; the camera stays open until stopCamera.
            if (previewing) {
                camera.stopPreview();
            }
        }

    }
}
