/*
 * Shows a camera screen with up to three nearby ATMs and branches drawn over it: a full-size
 * camera preview, an overlay with icons and distance labels, and a compass radar at the bottom.
 * Accelerometer and magnetometer events are smoothed and turned into rotationMatrix and heading,
 * which both drawing views read on every redraw. projectAtm maps each ATM's east/north offset from
 * the user through that matrix onto the screen, or onto its edge. Location, ATM-list and radius
 * callbacks feed location and nearbyAtms through updateNearby, and tapping an icon opens
 * NearbyAtmController for that ATM. If either sensor is missing, the constructor adds an error
 * message instead of the overlay and radar.
 */
package app.atm.map;

import android.view.ViewGroup;
import android.view.Gravity;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.evnorix.nedbank.roa.model.atm.AtmLocation;
import com.evnorix.nedbank.roa.model.atm.AtmLocationList;
import com.evnorix.nedbank.roa.model.atm.AtmMapPresenter;
import com.evnorix.nedbank.roa.model.atm.GeoPoint;
import com.evnorix.zendroid.views.ViewProvider;

import app.atm.NavigationHost;
import app.atm.NearbyAtmController;
import app.config.SessionViewFactory;
import app.observable.EventListener;
import app.observable.EventValue;
import app.resources2.LocalizationManager;
import navigation.ServiceTask;
import app.resources.ResourceProvider;
import app.analytics.MoneyFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Also registers as the sensor listener; onSensorChanged refreshes both drawing views on every
 * accelerometer sample.
 */
public final class AtmMapView extends FrameLayout implements SensorEventListener, ViewProvider<SessionViewFactory> {
    /**
     * The user's position, or null until LocationCallback receives a fix that is not the
     * default-location placeholder; updateNearby does nothing while it is null.
     */
    public LatLng location;
    public final NavigationHost host;
    public AtmOverlayView overlayView;
    public AtmMapPresenter presenter;
    public RadarView radarView;
    public final SessionViewFactory viewContext;
    public final float density;
    public final Drawable[] icons;
    /**
     * Largest half-width or half-height among the icons; it insets the on-screen area and sets the
     * tap-hit radius.
     */
    public final int iconRadius;
    public final CameraController cameraController;
    public final SensorManager sensorManager;
    public final Sensor magnetometer;
    public final Sensor accelerometer;
    /**
     * geomagnetic and acceleration hold low-pass-filtered readings, updated in place by
     * onSensorChanged.
     */
    public final float[] geomagnetic;
    public final float[] acceleration;
    public final Paint textPaint;
    /**
     * Holds at most MAX_ATMS_AR entries, ordered farthest first after updateNearby reverses them.
     */
    public final ArrayList nearbyAtms;
    /**
     * Nine values filled by onSensorChanged: indices 0-2 hold the normalised horizontal axis, 3-5
     * the third axis, and 6-8 the normalised gravity.
     */
    public final float[] rotationMatrix;
    /**
     * Heading in degrees, or null when onSensorChanged finds the matrix unsuitable for one; both
     * views fall back to other matrix entries when it is null.
     */
    public Float heading;
    public final LocationCallback locationListener;
    public final AtmListCallback atmListListener;
    public final RadiusCallback radiusListener;
    private static final int MAX_ATMS_AR = 3;
    private static final int MAX_DISTANCE_METERS_AR = 5000;
    private static final double EARTH_RADIUS_METERS = 6.371E06;
    public TextView messageView;

    /**
     * An overlay rendering the nearest ATMs in the camera view.
     */
    public final class AtmOverlayView extends View {
        public final PolarPoint polarPoint = new PolarPoint();

        public AtmOverlayView(Context context) {
            super(context);
        }

        /**
         * Draws each nearby ATM relative to the view centre, either where it projects on screen or
         * pinned to the edge with a pointer towards it.
         */
        @Override
        public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            AtmMapView map = AtmMapView.this;
            // With no open camera, the overlay fills itself with a solid colour so the icons still
            // have a backdrop.
            if (((CameraController.CameraPreviewView) map.cameraController.view).camera == null) {
                canvas.drawColor(-7829368);
            }

            canvas.save();
            float centerX = getWidth() / 2;
            float centerY = getHeight() / 2;
            canvas.translate(centerX, centerY);
            float radius = map.iconRadius;
            // The half-extents are shrunk by iconRadius so an icon clamped to the edge still fits
            // fully inside the view.
            float translateX = centerX - radius;
            float translateY = centerY - radius;
            for (AtmLocation atmLocation : (ArrayList<AtmLocation>) map.nearbyAtms) {
                // The same PolarPoint is reused for every ATM, so each result must be read before
                // the next projectAtm call.
                PolarPoint point = polarPoint;
                if (!AtmMapView.projectAtm(map, atmLocation, translateX, translateY, point)) {
                    continue;
                }

                // distanceFloat holds the heading, which later rotates the label and type icon.
                Float distanceFloat = map.heading;
                float offsetX = point.offsetX;
                float offsetY = point.offsetY;
                Float angle = point.angle;
                canvas.save();
                canvas.translate(offsetX, offsetY);
                Drawable[] icons = map.icons;
                if (angle == null) {
                    // A null angle means the ATM projects inside the view, so the plain marker
                    // from slot 0 is drawn.
                    Drawable atmImage = icons[0];
                    if (atmImage != null) {
                        atmImage.draw(canvas);
                    }
                } else {
                    canvas.save();
                    // The angle from projectAtm is in radians; the extra 180 degrees turns the
                    // pointer drawable, from slot icons.length / 2 (index 2 of 4), towards the
                    // ATM.
                    canvas.rotate((float) Math.toDegrees(angle.floatValue()) + 180.0F);
                    Drawable atmImage = icons[icons.length / 2 + 0];
                    if (atmImage != null) {
                        atmImage.draw(canvas);
                    }
                    canvas.restore();
                }

                if (distanceFloat != null) {
                    canvas.rotate(distanceFloat.floatValue());
                }

                LocalizationManager localizationManager = (LocalizationManager) map.viewContext.localization;
                Paint localPaint = map.textPaint;
                localPaint.setColor(localizationManager.getColor("white"));
                MoneyFormatter formatter = localizationManager.getFormatter();
                Double distance = atmLocation.distanceFromDefault;
                String yText;
                if (distance == null) {
                    yText = null;
                } else {
                    // Metres become kilometres with one decimal place and the formatter's locale
                    // symbols; for example, 1234.0 m becomes "1.2 km".
                    yText = String.format("%s km", new DecimalFormat("#,##0.0", formatter.symbols).format(distance.doubleValue() / 1000.0));
                }

                float density = map.density;
                float textSize = 12.0F * density;
                int pad = (int) (density * 8.0F);
                float textOffsetX = 0.0F;
                int iconOffsetX;
                if (angle != null) {
                    // For an edge pointer, the label is shifted by half the text size, towards
                    // positive x when the angle is negative and towards negative x otherwise; the
                    // type icon gets the same integer shift.
                    textOffsetX = angle.floatValue() < 0.0F ? textSize / 2.0F : -textSize / 2.0F;
                    iconOffsetX = (int) textOffsetX;
                } else {
                    iconOffsetX = 0;
                }
                if (yText != null) {
                    // The baseline sits one text size below the ATM point, so the label appears
                    // under the type icon.
                    canvas.drawText(yText, textOffsetX, textSize, localPaint);
                }

                switch (atmLocation.getType()) {
                    case ATM: {
                        Drawable atmImage = localizationManager.getDrawable("ic_icoatm");
                        int halfWidth = atmImage.getIntrinsicWidth() / 2;
                        int halfHeight = atmImage.getIntrinsicHeight() / 2;
                        // Centres the type icon horizontally on the shifted point and raises it by
                        // pad (8 dp) above the label.
                        atmImage.setBounds(-halfWidth + iconOffsetX, -halfHeight - pad, halfWidth + iconOffsetX, halfHeight - pad);
                        atmImage.draw(canvas);
                        break;
                    }
                    case BRANCH: {
                        Drawable atmImage = localizationManager.getDrawable("ic_icobranch");
                        int halfWidth = atmImage.getIntrinsicWidth() / 2;
                        int halfHeight = atmImage.getIntrinsicHeight() / 2;
                        atmImage.setBounds(-halfWidth + iconOffsetX, -halfHeight - pad, halfWidth + iconOffsetX, halfHeight - pad);
                        atmImage.draw(canvas);
                        break;
                    }
                    // Types other than ATM and BRANCH get no type icon, only the marker and label.
                    default:
                        break;
                }

                canvas.restore();
            }

            canvas.restore();
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public final boolean onTouchEvent(MotionEvent event) {
            AtmMapView currentView = AtmMapView.this;
            if (currentView.presenter != null) {
                int radius = currentView.iconRadius;
                // Starts at the squared hit radius; each closer hit lowers it, so the nearest
                // candidate wins. For example, with iconRadius 24 the limit is 576, and a touch 10
                // px right and 20 px below a point gives 500, which is a hit.
                int squaredDistance1 = radius * radius;
                float centerX = getWidth() / 2;
                float centerY = getHeight() / 2;
                Point localPoint = new Point((int) (event.getX() - centerX), (int) (event.getY() - centerY));
                float radiusF = radius;
                float xRadius = centerX - radiusF;
                float yRadius = centerY - radiusF;
                AtmLocation retrievedAtmLocation = null;
                for (AtmLocation iteratedAtmLocation : (ArrayList<AtmLocation>) currentView.nearbyAtms) {
                    PolarPoint point = polarPoint;
                    if (AtmMapView.projectAtm(currentView, iteratedAtmLocation, xRadius, yRadius, point)) {
                        int dx = localPoint.x - (int) point.offsetX;
                        int dy = localPoint.y - (int) point.offsetY;
                        int squaredDistance2 = dy * dy + dx * dx;
                        if (squaredDistance2 < squaredDistance1) {
                            retrievedAtmLocation = iteratedAtmLocation;
                            squaredDistance1 = squaredDistance2;
                        }
                    }
                }

                if (retrievedAtmLocation != null) {
                    // The detail screen receives the chosen ATM together with the presenter's
                    // current filtered list.
                    ServiceTask nearbyAtmController = new NearbyAtmController(currentView.host.getContext(), retrievedAtmLocation, currentView.presenter.filteredLocations.getValue());
                    nearbyAtmController.navigate(nearbyAtmController, 0);
                    // The touch is consumed only when an ATM was hit; otherwise it passes to the
                    // default handling.
                    return true;
                }
                return super.onTouchEvent(event);
            }

            return super.onTouchEvent(event);
        }
    }

    /**
     * A radar style rotating compass with an N label and a dot putting each atm in position.
     */
    public final class RadarView extends View {
        public final Drawable radarBackground;
        public final Drawable radarPolygon;
        public final Drawable radarDot;
        public final Paint radarPaint;

        /**
         * Loads the radar background, heading polygon and ATM dot, and centres each on the origin
         * so onDraw can draw them after translating to the view centre.
         */
        public RadarView(Context context) {
            super(context);
            LocalizationManager localization = (LocalizationManager) AtmMapView.this.viewContext.localization;
            this.radarBackground = localization.getDrawable("ATM/atm_radar_bgr");
            this.radarPolygon = localization.getDrawable("ATM/atm_radar_polygon");
            int backgroundHalfWidth = this.radarBackground.getIntrinsicWidth() / 2;
            int backgroundHalfHeight = this.radarBackground.getIntrinsicHeight() / 2;
            this.radarBackground.setBounds(-backgroundHalfWidth, -backgroundHalfHeight, backgroundHalfWidth, backgroundHalfHeight);
            int polygonHalfWidth = this.radarPolygon.getIntrinsicWidth() / 2;
            int polygonHalfHeight = this.radarPolygon.getIntrinsicHeight() / 2;
            this.radarPolygon.setBounds(-polygonHalfWidth, -polygonHalfHeight, polygonHalfWidth, polygonHalfHeight);
            this.radarDot = localization.getDrawable("ATM/atm_radar_dot");
            int dotHalfWidth = this.radarDot.getIntrinsicWidth() / 2;
            int dotHalfHeight = this.radarDot.getIntrinsicHeight() / 2;
            this.radarDot.setBounds(-dotHalfWidth, -dotHalfHeight, dotHalfWidth, dotHalfHeight);
            this.radarPaint = new Paint();
            this.radarPaint.setAntiAlias(true);
            this.radarPaint.setTextAlign(Paint.Align.CENTER);
            this.radarPaint.setColor(-16777216);
            this.radarPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }

        @Override
        public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.save();
            canvas.translate(getWidth() / 2, getHeight() / 2);
            Paint paint = this.radarPaint;
            // The label size follows the view width; for example, a 200 px radar uses 20 px text.
            paint.setTextSize(getWidth() / 10);
            Drawable background = this.radarBackground;
            background.draw(canvas);
            AtmMapView map = AtmMapView.this;
            Float heading = map.heading;
            float[] rotationMatrix = map.rotationMatrix;
            float dix;
            float diy;
            float mag;
            if (heading != null) {
                // With a heading, the north direction comes from matrix entries 5 and 2; without
                // one, it falls back to entries 4 and 1 and the polygon is not drawn.
                dix = -rotationMatrix[5];
                diy = rotationMatrix[2];
                mag = (float) Math.sqrt(diy * diy + dix * dix);
                canvas.rotate(map.heading.floatValue());
                canvas.save();
                if (((CameraController.CameraPreviewView) map.cameraController.view).frontFacing) {
                    // The front camera faces the other way, so the polygon is turned half a circle
                    // to keep pointing where the user looks.
                    canvas.rotate(180.0F);
                }

                this.radarPolygon.draw(canvas);
                canvas.restore();
            } else {
                dix = rotationMatrix[4];
                diy = -rotationMatrix[1];
                mag = (float) Math.sqrt(diy * diy + dix * dix);
            }

            float cos = dix / mag;
            float sin = diy / mag;
            // Read as rows {cos, sin} and {sin, -cos}; it maps east/north offsets to canvas x/y.
            // North (0, 1) lands at (sin, -cos), which is where the label goes.
            float[] compassRotation = {cos, sin, sin, -cos};
            // The label sits 1.5 text heights inside the rim; for example, a 200 px width with 20
            // px text gives radius 100 - 30 = 70.
            float centerPadding = getWidth() / 2 - paint.getTextSize() * 1.5F;
            float north = (int) (compassRotation[2] * centerPadding);
            float maxVMatrix = (int) (centerPadding * compassRotation[3]);
            // Adding a third of the text size lowers the baseline so the letter is roughly centred
            // on its point.
            canvas.drawText("N", north, paint.getTextSize() / 3.0F + maxVMatrix, paint);
            Float scale = null;
            for (AtmLocation retrievedAtmLocation : (ArrayList<AtmLocation>) map.nearbyAtms) {
                canvas.save();
                LatLng defaultLocation = map.location;
                double defaultLatDouble = defaultLocation.latitude;
                // East offset: the distance along the user's latitude between the user's and the
                // ATM's longitudes, negated below when the ATM lies to the west.
                float distance = (float) AtmMapView.distanceMeters(defaultLatDouble, defaultLocation.longitude, defaultLatDouble, retrievedAtmLocation.toGeoPoint().longitude);
                GeoPoint retrievedGeoPoint = retrievedAtmLocation.toGeoPoint();
                LatLng currentLocation = map.location;
                double defaultLongDouble = currentLocation.longitude;
                if (retrievedGeoPoint.longitude < defaultLongDouble) {
                    distance = -distance;
                }
                // North offset: the distance along the user's longitude between the two latitudes,
                // negated when the ATM lies to the south.
                float distance2 = (float) AtmMapView.distanceMeters(currentLocation.latitude, defaultLongDouble, retrievedAtmLocation.toGeoPoint().latitude, map.location.longitude);
                GeoPoint latitudeGeoPoint = retrievedAtmLocation.toGeoPoint();
                double currentLatDouble = map.location.latitude;
                if (latitudeGeoPoint.latitude < currentLatDouble) {
                    distance2 = -distance2;
                }
                // the scale is taken from the first ATM drawn, which is the farthest one
                if (scale == null) {
                    // Pixels per metre, chosen so the first ATM sits at 90% of the background's
                    // half-width; the +1 keeps the divisor non-zero at zero distance. For example,
                    // a 200 px background and 4000 m give 0.0225 px/m, so that ATM lands 90 px
                    // from the centre.
                    scale = (float) (background.getIntrinsicWidth() / Math.sqrt(distance2 * distance2 + distance * distance + 1.0F) / 2.0) * 0.9F;
                }
                float scaledEast = scale * distance;
                float scaledNorth = scale * distance2;
                float xPosition = compassRotation[2] * scaledNorth + compassRotation[0] * scaledEast;
                float yPosition = compassRotation[3] * scaledNorth + compassRotation[1] * scaledEast;
                canvas.translate(xPosition, yPosition);
                this.radarDot.draw(canvas);
                canvas.restore();
            }

            canvas.restore();
        }
    }

    /**
     * Allows us to pass information about places to draw a pointer to from {@link AtmMapView#projectAtm}
     * Poor man's C# "out parameters", but hey, it works.
     */
    public static final class PolarPoint {
        /**
         * Pointer angle in radians, or null when the point is on screen and no pointer is needed.
         */
        public Float angle;
        /**
         * offsetX and offsetY are pixels relative to the view centre.
         */
        public float offsetX;
        public float offsetY;
    }

    /**
     * Updates user's location in the nearby ATMs calculation.
     */
    public static final class LocationCallback implements EventListener<Location> {
        private final AtmMapView map;

        public LocationCallback(AtmMapView map) {
            super();
            this.map = map;
        }

        @Override
        public final void onChanged(EventValue<Location> locationValue) {
            LatLng newLoc;
            Location location = locationValue.getValue();
            // Fixes reported by a provider named "DEFAULT_LOCATION" are ignored, so only real
            // fixes replace location.
            if ((location != null) && (!"DEFAULT_LOCATION".equals(location.getProvider()))) {
                newLoc = new LatLng(location.getLatitude(), location.getLongitude());
                this.map.location = newLoc;
            }
        }
    }

    /**
     * Updates nearby ATMs when the ATM list changes.
     */
    public static final class AtmListCallback implements EventListener<AtmLocationList> {
        private final AtmMapView map;

        public AtmListCallback(AtmMapView map) {
            super();
            this.map = map;
        }

        @Override
        public final void onChanged(EventValue<AtmLocationList> locationListValue) {
            AtmLocationList locations = locationListValue.getValue();
            if ((locations != null) && (this.map.location != null)) {
                AtmMapView.updateNearby(this.map, locations);
            }
        }
    }

    /**
     * Updates nearby ATMs when the radius changes.
     */
    public static final class RadiusCallback implements EventListener<Integer> {
        private final AtmMapView map;

        public RadiusCallback(AtmMapView map) {
            super();
            this.map = map;
        }

        @Override
        public final void onChanged(EventValue<Integer> radiusValue) {
            if ((radiusValue != null) && (radiusValue.getValue() != null)) {
                AtmMapView.updateNearby(this.map, this.map.presenter.filteredLocations.getValue());
            }
        }
    }

    /**
     * Takes the leading entries of the list until one lies beyond MAX_DISTANCE_METERS_AR or
     * MAX_ATMS_AR are taken, so the list is expected in ascending distance order; one too-far
     * entry stops the scan. Then it reverses the result and redraws both views.
     */
    public static void updateNearby(AtmMapView mapView, AtmLocationList locations) {
        if (locations != null) {
            if (mapView.location != null) {
                ArrayList nearby = mapView.nearbyAtms;
                nearby.clear();
                Iterator<AtmLocation> atmIterator = locations.iterator();
                int distanceSpacer = 0;
                while (atmIterator.hasNext()) {
                    AtmLocation retrieved = atmIterator.next();
                    if (retrieved.distanceFromDefault > (double) MAX_DISTANCE_METERS_AR) {
                        break;
                    }
                    nearby.add(retrieved);
                    distanceSpacer += 1;
                    if (distanceSpacer >= MAX_ATMS_AR) {
                        break;
                    }
                }

                // Farthest first: the radar takes its scale from the first entry, and the overlay
                // paints nearer ATMs over farther ones.
                Collections.reverse(nearby);
                mapView.radarView.invalidate();
                mapView.overlayView.invalidate();
            }
        }
    }

    /**
     * Builds the child views in layering order: camera preview first, then either the error
     * message or the overlay and radar on top of it.
     */
    public AtmMapView(SessionViewFactory sessionViewFactory, NavigationHost host) {
        super(sessionViewFactory.context);
        nearbyAtms = new ArrayList();
        rotationMatrix = new float[9];
        locationListener = new LocationCallback(this);
        atmListListener = new AtmListCallback(this);
        radiusListener = new RadiusCallback(this);
        // Every resource lookup in this view goes through this camera-scoped context rather than
        // the given factory.
        viewContext = sessionViewFactory.withPath("camera");
        this.host = host;
        density = this.getResources().getDisplayMetrics().density;
        String[] atmImages = new String[]{"atm_blank", "atm_blank", "atm_blank", "atm_blank"};
        this.icons = new Drawable[4];
        LocalizationManager localizationManager = (LocalizationManager) viewContext.localization;
        int largestIconRadius = 0;
        for (int index = 0; index < 4; index++) {
            Drawable image = localizationManager.getDrawable("ATM/" + atmImages[index]);
            int drawableIntrinsicWidth = image.getIntrinsicWidth() / 2;
            int drawableIntrinsicHeight = image.getIntrinsicHeight() / 2;
            // Bounds are centred on the origin so draw calls place the icon on the current canvas
            // translation; for example, a 48x40 icon gets (-24, -20, 24, 20) and contributes 24 to
            // iconRadius.
            image.setBounds(-drawableIntrinsicWidth, -drawableIntrinsicHeight, drawableIntrinsicWidth, drawableIntrinsicHeight);
            this.icons[index] = image;
            largestIconRadius = Math.max(largestIconRadius, Math.max(drawableIntrinsicWidth, drawableIntrinsicHeight));
        }

        this.iconRadius = largestIconRadius;
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize((int) (this.density * 12.0F));
        Paint darkBorderPaint = new Paint(this.textPaint);
        darkBorderPaint.setTextSize((int) (this.density * 9.0F));
        darkBorderPaint.setColor(-1);
        Context context = viewContext.context;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Sensor types 2 and 1 are the platform's magnetic-field and accelerometer types, matching
        // the branches in onSensorChanged.
        this.magnetometer = this.sensorManager.getDefaultSensor(2);
        this.accelerometer = this.sensorManager.getDefaultSensor(1);
        this.geomagnetic = new float[3];
        this.acceleration = new float[3];
        this.cameraController = new CameraController(this.viewContext);
        View cameraPreviewView = this.cameraController.view;
        ((FrameLayout) cameraPreviewView).setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.addView(cameraPreviewView);
        // Without both sensors no orientation can be computed, so the user only gets a message
        // listing each missing sensor.
        if ((this.magnetometer == null) || (this.accelerometer == null)) {
            StringBuilder stringBuilder = new StringBuilder();
            if (this.magnetometer == null) {
                stringBuilder.append("\n");
                stringBuilder.append(localizationManager.getString("atm.compass.missing_text"));
                stringBuilder.append("\n");
            }

            if (this.accelerometer == null) {
                stringBuilder.append("\n");
                stringBuilder.append(localizationManager.getString("atm.accelerometer.missing_text"));
                stringBuilder.append("\n");
            }

            this.messageView = new TextView(context);
            this.messageView.setGravity(Gravity.CENTER);
            this.messageView.setTypeface(Typeface.DEFAULT_BOLD);
            this.messageView.setTextSize(localizationManager.getDimension("text_large"));
            this.messageView.setTextColor(localizationManager.getColor("error.text"));
            this.messageView.setText(stringBuilder.toString());
            this.messageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.addView(this.messageView);
            // Returning early leaves overlayView and radarView null.
            return;
        }

        this.overlayView = new AtmOverlayView(context);
        FrameLayout.LayoutParams atmOverlayViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.overlayView.setLayoutParams(atmOverlayViewParams);
        this.addView(this.overlayView);
        this.radarView = new RadarView(context);
        Drawable radarBackground = this.radarView.radarBackground;
        // The radar is sized exactly to its background drawable and kept clear of the bottom edge
        // by the padding.
        FrameLayout.LayoutParams radarViewParams = new FrameLayout.LayoutParams(radarBackground.getIntrinsicWidth(), radarBackground.getIntrinsicHeight(), 81);
        radarViewParams.bottomMargin = localizationManager.getDimensionPixelSize("map_medium_padding");
        this.radarView.setLayoutParams(radarViewParams);
        this.addView(this.radarView);
        FrameLayout.LayoutParams scrollingContainer = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollingContainer.gravity = 49;
        int padding = localizationManager.getDimensionPixelSize("map_medium_padding");
        scrollingContainer.topMargin = padding * 4;
        scrollingContainer.rightMargin = padding;
        scrollingContainer.leftMargin = padding;
        scrollingContainer.bottomMargin = padding;
    }

    /**
     * Converts an ATM's position into pixels relative to the view centre and writes them into
     * output. It returns true with a null angle if the ATM falls inside the xRadius/yRadius box,
     * true with an edge point and angle otherwise, and false only when the direction is too small
     * to place.
     */
    public static boolean projectAtm(AtmMapView mapView, AtmLocation atmLocation, float xRadius, float yRadius, PolarPoint output) {
        LatLng localLatLng = mapView.location;
        double defaultLatDouble = localLatLng.latitude;
        // East offset in metres along the user's latitude, negated if the ATM is west of the user;
        // the north offset below is handled the same way along the longitude.
        float distanceValue = (float) distanceMeters(defaultLatDouble, localLatLng.longitude, defaultLatDouble, atmLocation.toGeoPoint().longitude);
        GeoPoint retrievedGeoPoint1 = atmLocation.toGeoPoint();
        LatLng secondLocation = mapView.location;
        double defaultLongDouble = secondLocation.longitude;
        if (retrievedGeoPoint1.longitude < defaultLongDouble) {
            distanceValue = -distanceValue;
        }
        float secondFixedValue = (float) distanceMeters(secondLocation.latitude, defaultLongDouble, atmLocation.toGeoPoint().latitude, mapView.location.longitude);
        GeoPoint retrievedGeoPoint2 = atmLocation.toGeoPoint();
        double defaultLatDouble2 = mapView.location.latitude;
        if (retrievedGeoPoint2.latitude < defaultLatDouble2) {
            secondFixedValue = -secondFixedValue;
        }

        // rotate the east/north offsets into the camera's frame
        float[] rotationMatrix = mapView.rotationMatrix;
        // The offsets are combined with matrix entries 0/3, 1/4 and 2/5 to give the horizontal,
        // vertical and depth components; the vertical sign is flipped because screen y grows
        // downward.
        float screenX = rotationMatrix[3] * secondFixedValue + rotationMatrix[0] * distanceValue;
        float screenY = -(rotationMatrix[4] * secondFixedValue + rotationMatrix[1] * distanceValue);
        float depth = -(rotationMatrix[5] * secondFixedValue + rotationMatrix[2] * distanceValue);
        View previewView = mapView.cameraController.view;
        if (((CameraController.CameraPreviewView) previewView).frontFacing) {
            // The front camera looks the opposite way, so what is ahead of it has the opposite
            // depth sign.
            depth = -depth;
        }
        // Only points more than a metre ahead get the perspective divide; points behind or very
        // close keep their raw metre components, which then only give a direction for the edge
        // pointer.
        if (depth > 1.0F) {
            float focalLength = ((CameraController.CameraPreviewView) previewView).focalLength;
            screenX = screenX * focalLength / depth;
            screenY = focalLength * screenY / depth;
            if (Math.abs(screenX) < xRadius && Math.abs(screenY) < yRadius) {
                output.offsetX = screenX;
                output.offsetY = screenY;
                output.angle = null;
                return true;
            }
        }

        // off screen: clamp to the edge and point towards the ATM
        float absX = Math.abs(screenX);
        float absY = Math.abs(screenY);
        // A near-zero vector has no usable direction, so the ATM is skipped.
        if (absX + absY < 0.1) {
            return false;
        }
        float edgeY;
        // Cross-multiplied comparison of absX/xRadius with absY/yRadius decides which edge the ray
        // meets first. For example, x=200, y=50, xRadius=300 and yRadius=500 give 100000 > 15000,
        // so it hits the side edge at (300, 75).
        if (absX * yRadius > xRadius * absY) {
            edgeY = screenY * xRadius / absX;
            if (!(screenX > 0.0F)) {
                xRadius = -xRadius;
            }
        } else {
            // xRadius is reused here to hold the clamped x coordinate that is written to output.
            xRadius = screenX * yRadius / absY;
            edgeY = !(screenY > 0.0F) ? -yRadius : yRadius;
        }
        output.offsetX = xRadius;
        output.offsetY = edgeY;
        // Radians of the edge point's direction; onDraw adds 180 degrees after conversion to turn
        // the pointer drawable outward.
        output.angle = -(float) Math.atan2(-xRadius, -edgeY);
        return true;
    }

    /**
     * Great-circle distance by the spherical law of cosines with a mean Earth radius in metres.
     * For example, two equator points 0.01 degrees of longitude apart give about 1112 m.
     */
    public static double distanceMeters(double lat1, double long1, double lat2, double long2) {

        double lat1Radians = Math.toRadians(lat1);
        double long1Radians = Math.toRadians(long1);
        double lat2Radians = Math.toRadians(lat2);
        double long2Radians = Math.toRadians(long2);

        double dist =
                (EARTH_RADIUS_METERS *
                        Math.acos(
                                (Math.sin(lat1Radians) * Math.sin(lat2Radians)) +
                                        (Math.cos(lat1Radians) * Math.cos(lat2Radians) *
                                         Math.cos(long2Radians - long1Radians))
                                        ));
        return dist;
    }

    @Override
    public View getView() {
        return this;
    }

    public SessionViewFactory getViewContext() {
        return this.viewContext;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] geomagnetic = this.geomagnetic;
        if (sensorType == 1) {
            float[] values = event.values;
            float[] acceleration = this.acceleration;
            // low-pass filter on the accelerometer readings
            for (int index = 0; index < 3; index++) {
                float newValue = values[index] * 0.1F;
                // Exponential smoothing that keeps 90% of the old value; for example, an old 0 and
                // a sample of 9.8 give 0.98.
                acceleration[index] = acceleration[index] * 0.9F + newValue;
            }

            float ax = acceleration[0];
            float ay = acceleration[1];
            float az = acceleration[2];
            float mx = geomagnetic[0];
            float my = geomagnetic[1];
            float mz = geomagnetic[2];
            // Sensor axes are remapped to the display orientation: rotation 1 negates y, rotation
            // 3 negates x, and rotation 2 negates both before the same swap as rotation 0.
            int displayRotation = ((Activity) viewContext.context).getWindowManager().getDefaultDisplay().getRotation();
            if (displayRotation == 1) {
                ay = -ay;
                my = -my;
            } else if (displayRotation == 3) {
                ax = -ax;
                mx = -mx;
            } else {
                if (displayRotation == 2) {
                    ax = -ax;
                    ay = -ay;
                    mx = -mx;
                    my = -my;
                }
                // swap the x and y axes
                float swap = ay;
                ay = ax;
                ax = swap;
                swap = my;
                my = mx;
                mx = swap;
            }

            // build the rotation matrix from the filtered sensor vectors
            float hx = mx * az - mz * ax;
            float hy = mz * ay - my * az;
            float hz = my * ax - mx * ay;
            float invertNorm = 1.0F / (float) Math.sqrt(hz * hz + (hy * hy + hx * hx));
            hx *= invertNorm;
            hy *= invertNorm;
            hz *= invertNorm;
            float invAccel = 1.0F / (float) Math.sqrt(az * az + (ax * ax + ay * ay));
            ay *= invAccel;
            ax *= invAccel;
            az *= invAccel;
            float[] rotationMatrix = this.rotationMatrix;
            rotationMatrix[0] = hx;
            rotationMatrix[1] = hy;
            rotationMatrix[2] = hz;
            // Entries 3-5 are the cross product of gravity and h, which completes the set of three
            // perpendicular axes.
            rotationMatrix[3] = ax * hz - az * hy;
            rotationMatrix[4] = az * hx - ay * hz;
            rotationMatrix[5] = ay * hy - ax * hx;
            rotationMatrix[6] = ay;
            rotationMatrix[7] = ax;
            rotationMatrix[8] = az;
            float negated = -rotationMatrix[5];
            // A heading is set only when hz combined with entry 5 exceeds 0.3; otherwise it is
            // null and the views use their fallback.
            if ((float) Math.sqrt(hz * hz + negated * negated) > 0.3) {
                this.heading = (float) Math.toDegrees(Math.atan2(rotationMatrix[6], rotationMatrix[7]));
            } else {
                this.heading = null;
            }

            this.overlayView.invalidate();
            this.radarView.invalidate();
            return;
        }

        if (sensorType == 2) {
            float[] values = event.values;
            for (int index = 0; index < 3; index++) {
                float newValue = values[index] * 0.1F;
                geomagnetic[index] = geomagnetic[index] * 0.9F + newValue;
            }
        }
    }
}
