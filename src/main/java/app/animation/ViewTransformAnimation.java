/*
 * Applies rotation, scale, translation and alpha to a view by attaching a zero-length Animation
 * whose result is kept after it ends, so the values in its fields are drawn on every frame. attach
 * keeps one instance per view in a weak-keyed registry and makes a new one if the view's animation
 * has been replaced. applyTransform builds the matrix. applyTransformation hands that matrix and
 * alpha to the framework, and computeBounds maps the view's rectangle through it into parent
 * coordinates. For the old pixels to be redrawn, updateBounds must run before a change and
 * invalidateBounds after it, because invalidateBounds redraws the union of the stored area and the
 * new one.
 */
package app.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {
    /**
     * Evaluated once at class load: true when the platform SDK string parses to a level below 11.
     */
    public static final boolean legacySdk = Integer.valueOf(Build.VERSION.SDK) < 11;
    /**
     * Weak keys let a view be collected together with its entry; the value also holds its view
     * only weakly.
     */
    public static final WeakHashMap<View, ViewTransformAnimation> viewRegistry = new WeakHashMap<View, ViewTransformAnimation>();

    public final Camera camera = new Camera();

    public final WeakReference<View> viewRef;
    public boolean pivotSet;
    public float pivotX, pivotY;
    public float rotationX, rotationY, rotationZ;
    public float translationX, translationY;
    public float alpha = 1.0f;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;

    /**
     * Area last stored by updateBounds, in parent coordinates; invalidateBounds unions it with the
     * newly computed area.
     */
    public final RectF bounds     = new RectF();
    /**
     * Scratch rectangle reused by every invalidateBounds call.
     */
    public final RectF dirtyRect  = new RectF();
    /**
     * Scratch matrix for computeBounds, reset at the start of each call.
     */
    public final Matrix mm = new Matrix();

    public ViewTransformAnimation(View view) {
        // Zero duration with fill-after makes the animation finish at once and keep applying its
        // transformation afterwards.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<View>(view);
    }

    public static ViewTransformAnimation attach(View view) {

        ViewTransformAnimation anim = viewRegistry.get(view);
        // A cached instance is reused only while it is still the view's current animation; if
        // another animation replaced it, a new one is attached and registered.
        if (anim == null || anim != view.getAnimation()) {
            anim = new ViewTransformAnimation(view);
            viewRegistry.put(view, anim);
        }
        return anim;
    }

    public final void computeBounds(RectF result, View v) {

        result.set(0, 0, v.getWidth(), v.getHeight());

        Matrix m = mm;
        m.reset();

        applyTransform(m, v);
        m.mapRect(result);

        // mapRect works in the view's own coordinates; offsetting by left and top moves the result
        // into the parent's coordinates.
        result.offset(v.getLeft(), v.getTop());

        // Straighten bounds' sort order in case the transformation mirrored the points
        if (result.right < result.left) {
            float f = result.right;
            result.right = result.left;
            result.left = f;
        }
        if (result.bottom < result.top) {
            float f = result.bottom;
            result.bottom = result.top;
            result.top = f;
        }
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {

        View view = this.viewRef.get();
        if (view != null) {

            float a = this.alpha;
            t.setAlpha(a);
            applyTransform(t.getMatrix(), view);
        }
    }

    /**
     * Redraws in the parent the union of the current transformed area and the one saved by
     * updateBounds, rounding outward so partly covered edge pixels are included. Does nothing if
     * the view was collected or has no parent.
     */
    public final void invalidateBounds() {

        View v = this.viewRef.get();
        if (v != null && v.getParent() != null) {

            RectF r = dirtyRect;
            computeBounds(r, v);
            r.union(bounds);
            ((View) v.getParent()).invalidate(
                    (int) Math.floor(r.left),
                    (int) Math.floor(r.top),
                    (int) Math.ceil(r.right),
                    (int) Math.ceil(r.bottom));
        }
    }

    public final void updateBounds() {

        View v = this.viewRef.get();
        if (v != null) {
            computeBounds(bounds, v);
        }
    }

    /**
     * Writes the transform into m. m is overwritten only when a rotation is set; otherwise scale
     * and translation are post-concatenated onto whatever m already holds, which is why
     * computeBounds resets it first.
     */
    public final void applyTransform(Matrix m, View v) {

        float px, py;
        float w = v.getWidth();
        float h = v.getHeight();

        // Without an explicit pivot the view's centre is used, e.g. 40 and 30 for an 80 by 60
        // view.
        if (pivotSet) {
            px = pivotX;
            py = pivotY;

        } else {
            px = w / 2;
            py = h / 2;
        }
        float rx = rotationX, ry = rotationY, rz = rotationZ;

        if (rx != 0 || ry != 0 || rz != 0) {

            Camera cam = this.camera;
            // save and restore keep the camera's own state the same between calls, so rotations do
            // not build up.
            cam.save();
            cam.rotateX(rx);
            cam.rotateY(ry);
            cam.rotateZ(-rz);
            cam.getMatrix(m);
            cam.restore();

            // Camera rotates about the origin; moving the pivot to the origin first and back
            // afterwards makes the rotation turn about the pivot.
            m.preTranslate(-px, -py);
            m.postTranslate(px, py);
        }
        float sx = this.scaleX;
        float sy = this.scaleY;
        if (sx != 1 || sy != 1) {

            m.postScale(sx, sy);
            // Scaling about the origin shifts the pivot, and this translation moves it back. For w
            // = 100, px = 50 and sx = 2: (200 - 100) * -(0.5) = -50, so the pivot at 50 scales to
            // 100 and returns to 50.
            m.postTranslate((sx * w - w) * -(px / w), (sy * h - h) * -(py / h));
        }

        // Translation comes last, so it is neither scaled nor rotated.
        m.postTranslate(translationX, translationY);
    }
}
