package com.evnorix.zenorderlib.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.evnorix.zenorderlib.android.example.ui.camera.CameraFrameView;
import com.evnorix.zenorderlib.android.example.ui.camera.ZenOrderCameraView;

import java.util.ArrayList;

import app.config.ViewIds;
import app.config.LayoutIds;

/**
 * This class represents a very simple example of how to implement the ZenOrder camera scanning
 * logic. It uses the ZenOrderCameraView class which implements the scanning logic.
 * BBAN scan request result is obtained by listeners registered on the ZenOrderCameraView object.
 *
 * <ul>
 * <li> A succesful BBAN scan finishes the activity with the scanned code in the result Intent.
 * <li> A camera error finishes the activity with an empty result Intent.
 * </ul>
 */
public class BBANCaptureActivity extends AppCompatActivity {
	/**
	 * Holds the integer format codes from the "required formats" extra; onCreate fails if the
	 * extra is missing or empty.
	 */
	public ArrayList requiredFormats;

	public int getLayoutId() {
		return LayoutIds.zenorder_capture;
	}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, otherwise the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(this.getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        findViewById(ViewIds.close_scan).setOnClickListener(cancel -> finish());
        ZenOrderCameraView cameraView =
                findViewById(ViewIds.scanner_camera_view);

        cameraView.setOnResultDetectedListener(new BBANResultListener(this));
        cameraView.setOnScanExceptionDetected(new BBANScanExceptionListener(this));

        // Frame view contains the cropping frame which indicates the region
        // where camera will try to scan the image.
        cameraView.frameView = (CameraFrameView) findViewById(
            ViewIds.camera_frame_view);
        // The camera view is created before the extras are checked, so an invalid intent still
        // throws after the view is set up.
        cameraView.onCreate();
	    if (this.getIntent().hasExtra("required formats")) {
		    this.requiredFormats = this.getIntent()
		                               .getIntegerArrayListExtra("required formats");
		    if (this.requiredFormats.isEmpty()) {
			    throw new IllegalArgumentException(
				    "No requested formats defined");
		    }
	    } else {
		    throw new IllegalArgumentException(
			    "No requested formats defined");
	    }
    }

    @Override
    public final void onPause() {
        super.onPause();
        ZenOrderCameraView cameraView =
                findViewById(ViewIds.scanner_camera_view);
        cameraView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ZenOrderCameraView cameraView =
                findViewById(ViewIds.scanner_camera_view);
        cameraView.onResume();
    }


    /**
     * Finishes the activity with the scanned code in the result intent
     * when a required format was scanned, otherwise cancels the scan.
     */
    public class BBANResultListener
	    implements ZenOrderCameraView.OnResultDetectedListener {
	    protected final BBANCaptureActivity activity;

	    public BBANResultListener(BBANCaptureActivity activity) {
		    this.activity = activity;
	    }

        /**
         * Only a non-null result in one of the required formats finishes with RESULT_OK; anything
         * else finishes with RESULT_CANCELED and SCAN_SUCCESSFUL false.
         */
        public void onBBANScanSuccess(String target, int format) {
            BBANCaptureActivity activity = this.activity;
            if (activity.requiredFormats.contains(format)) {
                if (target != null) {
                    Intent intent = new Intent();
                    intent.putExtra("SCAN_RESULT_JAR_BBAN", target);
                    intent.putExtra("SCAN_SOURCE_FORMAT", format);
                    intent.putExtra("SCAN_SUCCESSFUL", true);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    return;
                }
            }
            // the other formats are looked up without effect; the scan is cancelled
            activity.requiredFormats.contains(2);
            activity.requiredFormats.contains(1);
            Intent error = new Intent();
            error.putExtra("SCAN_SUCCESSFUL", false);
            activity.setResult(Activity.RESULT_CANCELED, error);
            activity.finish();
	    }
    }

	/**
     * In case of a failed scan (camera error) finishes the activity
     * with an empty result intent.
     */
    public class BBANScanExceptionListener implements ZenOrderCameraView
		    .OnScanExceptionListener {
	    protected final Activity activity;

	    public BBANScanExceptionListener(Activity activity) {
		    this.activity = activity;
	    }

	    public void onScanExceptionDetected(Exception exc) {
            Intent res = new Intent();
            // A camera error is reported as RESULT_CANCELED with an empty intent.
            activity.setResult(Activity.RESULT_CANCELED, res);
            activity.finish();
        }
    }
}
