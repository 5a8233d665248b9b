/*
 * Runnable that turns one NV21 camera preview frame into text and hands a scan result to the
 * camera view's handler. Holding the view's shared lock, it compresses the frame to JPEG, decodes
 * it to a bitmap, crops a central strip, and reads text blocks with one of two recognizers chosen
 * by the view's useFallbackScanner flag. The collected block strings go to the view's extractBban,
 * and the result is posted to the view as message code 0.
 */
package vision.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Message;
import android.util.SparseArray;

import com.google.android.gms.internal.vision.i_2;
import com.google.android.gms.internal.vision.zzah;
import com.google.android.gms.internal.vision.zzam;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;
import com.evnorix.zenorderlib.android.example.ui.camera.ZenOrderCameraView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PreviewFrame implements Runnable
{
    public final ZenOrderCameraView view;
    public final byte[] frame;
    public final int width;
    public final int height;

    public PreviewFrame(ZenOrderCameraView view, byte[] frame, int width, int height) {
        this.view = view;
        this.frame = frame;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        List<String> extractedBlocks = new ArrayList<>();
        SparseArray<?> textBlocks;

        synchronized (ZenOrderCameraView.LOCK) {
            // An empty or missing frame ends the task without posting any message.
            if(frame == null || frame.length == 0) return;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            YuvImage yuvImage = new YuvImage(frame, ImageFormat.NV21, width, height, null);
            // The JPEG round trip turns the YUV data into a Bitmap, and quality 100 keeps
            // compression loss as low as the encoder allows.
            yuvImage.compressToJpeg(
                    new Rect(
                            0,
                            0,
                            width,
                            height
                    ),
                    100, out
            );

            byte[] imageBytes = out.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(out.toByteArray(), 0, imageBytes.length);

            if(bitmap == null) return;

            // For a 1280x720 bitmap the strip starts at x 320, y 324 and is 640 by 72 pixels.
            final int bitmapWidth = bitmap.getWidth();
            final int bitmapHeight = bitmap.getHeight();

            // only a horizontal strip in the middle of the frame is scanned
            Bitmap cropped = Bitmap.createBitmap(
                    bitmap,
                    (int) (bitmapWidth  * 0.25),
                    (int) (bitmapHeight * 0.45),
                    (int) (bitmapWidth  * 0.5),
                    (int) (bitmapHeight * 0.1)
            );

            // Releases the full bitmap before leaving when no crop came back.
            if(cropped == null) {
                bitmap.recycle();
                return;
            }
            if(view.useFallbackScanner) {
                // A new analyzer is made for every frame and stopped once the frame is read; block
                // strings are collected in the array's key order.
                MLTextAnalyzer analyzer = new MLTextAnalyzer.Factory(view.getContext()).create();
                textBlocks = analyzer.analyseFrame(MLFrame.fromBitmap(cropped));
                for (int i = 0; i < textBlocks.size(); i++) {
                    MLText.Block block = (MLText.Block) textBlocks.valueAt(i);
                    extractedBlocks.add(block.getStringValue());
                }
                try {
                    analyzer.stop();
                } catch (IOException e) {
                    // a failed stop is ignored
                }
            } else {
                Context context = view.getContext();
                // This detector is also built fresh for every frame, and released when it has read it.
                i_2 textRecognizer = new i_2(
                        context,
                        new zzam()
                );

                // Detection runs on the cropped strip, with the frame info set to the strip's
                // size.
                ocr.TextBlockDetector recognizer = new ocr.TextBlockDetector(textRecognizer);
                imaging.DetectionFrame frame = new imaging.DetectionFrame();
                int frameWidth = cropped.getWidth();
                int frameHeight = cropped.getHeight();
                frame.bitmap = cropped;
                frame.info.width = frameWidth;
                frame.info.height = frameHeight;
                textBlocks = recognizer.detect(frame);
                for (int i = 0; i < textBlocks.size(); i++) {
                    ocr.DetectedBlock block = (ocr.DetectedBlock) textBlocks.valueAt(i);
                    String result;
                    zzah[] lines = block.lines;
                    // A block with no lines yields an empty string; otherwise the f values of its
                    // lines are joined with newlines, so two lines A and B give "A\nB".
                    if (lines.length == 0) {
                        result = "";
                    } else {
                        StringBuilder value = new StringBuilder(lines[0].f);
                        for (int idx = 1; idx < lines.length; idx++) {
                            value.append("\n");
                            value.append(lines[idx].f);
                        }
                        result = value.toString();
                    }
                    extractedBlocks.add(result);
                }
                // Released after every block's text has been copied out.
                recognizer.release();
            }

            // Both bitmaps are recycled before extractBban, which receives only the collected
            // strings.
            bitmap.recycle();
            cropped.recycle();

            scan.ScanResult barcode = ZenOrderCameraView.extractBban(view, extractedBlocks);
            // sendMessage only queues the message; the handler's looper thread processes it later.
            Message message = view.resultHandler.obtainMessage(0, barcode);
            view.resultHandler.sendMessage(message);
        }
    }

}
