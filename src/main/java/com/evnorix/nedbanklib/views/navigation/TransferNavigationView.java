/*
 * Lays out navigation items as tabs on a half circle near the bottom of the view and turns touches
 * into a selected item. The constructor calls addTabs, which adds one NavigationTab cell and one
 * empty Point per item from getItems. ArcLayout.onLayout then moves each child onto the arc and
 * writes the matching Point. The touch listener tests each ACTION_DOWN against those Points and
 * sets selection to the item whose square around the point holds the touch. The offset field is
 * shared: onLayout writes it, and the touch listener reads it as the half side of that square.
 */
package com.evnorix.nedbanklib.views.navigation;

import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.evnorix.zendroid.views.CellLayout;

import app.context.ActivityContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.transfer.menu.NavigationTab;

import navigation.NavigationEntry;

import app.observable.ObservableValue;

public abstract class TransferNavigationView<NAVIGATION_ITEM extends NavigationEntry> extends CellLayout {

    /**
     * Holds the chosen item; it is set by touches and by setSelectedIndex, and is null after an
     * out-of-range index.
     */
    public final ObservableValue<NAVIGATION_ITEM> selection = new ObservableValue<>();
    /**
     * Written only by ArcLayout.onLayout, which leaves the largest half child height here. Before
     * the first layout with children it is 0, and with strict comparisons no touch can then match.
     */
    public int offset;
    /** The context of the tabs, under the name the tabs read it by. */
    public final ActivityContext activityContext;
    /**
     * One entry per tab, added by addTabs in item order and filled in by onLayout; entry i belongs
     * to child i.
     */
    public final ArrayList<Point> points = new ArrayList<>();


    public TransferNavigationView(ActivityContext context) {
        super(context.withPath("transfer.navigation"));
        // Reads back the context the superclass kept from the path-extended context, not the
        // argument passed in.
        activityContext = this.context;
        setPadding(this.context.session.getDimension("content.padding"));
        // Tabs and points must exist before the first layout, because onLayout writes into
        // points.get(i) for each child.
        addTabs();
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    for (int i = 0; i < points.size(); i++) {
                        Point point = points.get(i);
                        // The first point whose square holds the touch wins; a touch exactly on an
                        // edge does not match.
                        if (event.getX() > point.x - offset && event.getX() < point.x + offset
                                && event.getY() > point.y - offset && event.getY() < point.y + offset) {
                            // Points are laid out in reverse order of the items
                            ArrayList<NAVIGATION_ITEM> tabs = new ArrayList<>(getItems());
                            // With items a, b, c, a hit on point 0 selects c.
                            Collections.reverse(tabs);
                            selection.setValue(tabs.get(i));
                            break;
                        }
                    }

                    // The click and the true result happen for every ACTION_DOWN, hit or miss.
                    view.performClick();
                    return true;
                }
                return true;
            }
        });
    }

    @Override
    public ViewGroup createLayout(ActivityContext context) {
        return createContainer(context);
    }

    /** The items shown, in menu order; subclasses give them here or in {@link #getItems()}. */
    public List<NAVIGATION_ITEM> getSelectedItems() {
        return null;
    }

    /** The layout of the items; the same as {@link #createContainer}. */
    public ViewGroup createViewGroup(ActivityContext context) {
        return createContainer(context);
    }

    /** Chooses the item at the index of {@link #getItems()}, or none when out of range. */
    public final void setSelectedIndex(int index) {
        List<NAVIGATION_ITEM> items = getItems();
        // A null list, a negative index or one past the end clears the selection.
        selection.setValue(items != null && index >= 0 && index < items.size() ? items.get(index) : null);
    }

    /** Slides the items up into place when opening, and down when closing. */
    public final void animateExpansion(boolean expand, long duration) {
        float distance = context.session.getDimensionPixelSize("transact_menu_offset");
        // Animates from distance to 0 when expanding and from 0 to distance when collapsing, by
        // calling setTranslationY below by name.
        android.animation.ObjectAnimator slide = android.animation.ObjectAnimator.ofFloat(this, "translationY", expand ? distance : 0f, expand ? 0f : distance);
        slide.setDuration(duration);
        slide.start();
    }

    /** Shows the items of {@link #getItems()} again, e.g. after the list or a flag changed. */
    public final void refreshItems() {
        clearViews();
        // Points are cleared with the views so that their count keeps matching the child count
        // onLayout indexes.
        points.clear();
        addTabs();
    }

    /** Lays the items out again. */
    public final void refreshLayout() {
        view.requestLayout();
        view.invalidate();
    }

    /**
     * Defaults to getSelectedItems, which returns null here, so a subclass that overrides neither
     * shows no tabs.
     */
    public List<NAVIGATION_ITEM> getItems() { return getSelectedItems(); }

    public NavigationTab createTab(String text) {
        return new NavigationTab(context, text);
    }

    /**
     * Every call builds a new ArcLayout; createLayout, createViewGroup and createView all come
     * here.
     */
    public CellContainer createContainer(ActivityContext context) {
        return new ArcLayout(context);
    }


    public final void addTabs() {
        List<NAVIGATION_ITEM> tabs = getItems();
        if (tabs != null) {
            for (NAVIGATION_ITEM tab : tabs) {
                NavigationTab tabView = createTab(tab.title);

                // The item title is used both as the label and as the icon key.
                tabView.setIconKey(tab.title);

                CellLayoutParams layoutParams = addCell(tabView);
                layoutParams.setGravity(Gravity.BOTTOM);

                Point point = new Point();
                // The point stays at (0,0) until onLayout sets it.
                points.add(point);
            }
        }

    }

    @Override
    public View createView(ActivityContext context) {
        return createContainer(context);
    }

    /**
     * Kept so the ObjectAnimator can find it by reflection; it moves the inner view.
     */
    @Keep
    public void setTranslationY(float translationY) {
        view.setTranslationY(translationY);
    }


    public class ArcLayout extends CellContainer {

        public ArcLayout(ActivityContext context) {
            super(context);
            setWillNotDraw(false);
        }

        public int getOffset() {
            return offset;
        }

        public int computeRadius(int measureWidth, int offset) {
            // For example, width 1000 and offset 60 give a radius of 440.
            return measureWidth / 2 - offset;
        }

        @Override
        public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);

            if (getChildCount() > 0) {
                // Here offset holds the dimension; after the centre is computed it is replaced by
                // the largest half child height.
                offset = context.session.getDimensionPixelSize("transact_menu_offset");
                int bottomMargin = context.session.getDimensionPixelSize("transact_menu_bottom_padding");
                int halfCircleRadius = computeRadius(getMeasuredWidth(), offset);
                // If the arc does not fit, the radius becomes half the height rounded down to
                // even: a height of 700 gives 700/4*2 = 350.
                if (offset + halfCircleRadius + bottomMargin > getMeasuredHeight()) {
                    halfCircleRadius = getMeasuredHeight() / 4 * 2;
                }

                // With exactly one child the step is 0; with three children the step is 90,
                // giving angles 180, 90 and 0.
                int angleDelta = getChildCount() > 1 ? 180 / (getChildCount() - 1) : 0;

                // Items are spread over a half circle, starting at 180 degrees.
                int angle = 180;

                // This is the arc centre: mid-width, and raised from the bottom by offset and the
                // bottom margin.
                int offsetY = getMeasuredHeight() - offset - bottomMargin;
                int offsetX = getMeasuredWidth() / 2;
                // The reset lets the loop keep the largest half of a child's measured height, used
                // both as each child's vertical half extent and as the touch half size.
                offset = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    int itemOffset = getChildAt(i).getMeasuredHeight() / 2;
                    if (itemOffset > offset) {
                        offset = itemOffset;
                    }
                }

                int childOffsetX = 0;
                int childOffsetY;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);

                    /*
                     * get the x, y position of a particular item in the arc
                     */
                    child.setClickable(false);
                    // The top of the arc is set directly: no horizontal shift, and raised by the
                    // full radius.
                    if (angle == 90) {
                        childOffsetX = 0;
                        childOffsetY = offsetY - halfCircleRadius;
                    } else {
                        // Angles over 90 are folded to 180 minus the angle, with the cosine made
                        // negative. So 180 gives x = -radius and y = offsetY, 135 uses 45 degrees
                        // on the left, and 0 gives x = +radius.
                        double rad = angle < 90 ? angle : 90 - (angle - 90);
                        double sin = Math.sin(Math.toRadians(rad)) * halfCircleRadius;
                        double cos = Math.cos(Math.toRadians(rad)) * halfCircleRadius * (angle < 90 ? 1 : -1);
                        childOffsetX = Math.round(Math.round(cos));
                        childOffsetY = Math.round(Math.round(offsetY - sin));
                    }
                    angle -= angleDelta;
                    // Horizontally the child keeps its own left and right shifted by childOffsetX;
                    // vertically it is centred on childOffsetY with height 2*offset.
                    child.layout(child.getLeft() + childOffsetX,
                            childOffsetY - offset,
                            child.getRight() + childOffsetX,
                            childOffsetY + offset);
                    // The stored x is mirrored around the centre. With offsetX 500 and radius 440,
                    // child 0 at 180 degrees gets point x = 500 - (-440) = 940.
                    points.get(i).set(offsetX - childOffsetX, childOffsetY);
                }

            }
        }
    }
}
