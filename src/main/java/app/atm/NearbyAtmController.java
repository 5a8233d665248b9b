/*
 * Pages through the ATM locations that share the selected location's coordinates, one
 * AtmDetailScreen per page. The constructor narrows the full list with filterLocations, then hands
 * it and the selected location to PoiPagerController. Each child screen holds a reference back to
 * this controller, so dismissing a detail overlay hides the whole pager. Building the pager view
 * also records an ATM_DETAIL screen event.
 */
package app.atm;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.observable.PersistentValue;

import com.huawei.hms.maps.model.LatLng;
import com.evnorix.nedbank.roa.controllers.PoiPagerController;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.model.atm.AtmLocation;
import com.evnorix.nedbank.roa.model.atm.AtmLocationList;
import com.evnorix.nedbank.roa.model.atm.FilterType;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;
import java.util.Iterator;

import ui.controllers.Controller;

import app.util.AnnotationUtils;

public final class NearbyAtmController extends PoiPagerController implements ProductSource {

  public NearbyAtmController(SessionController sessionController, AtmLocation atmLocation, AtmLocationList atmLocationList) {
    super(sessionController, filterLocations(sessionController, atmLocation, atmLocationList), atmLocation);
  }

  // Keeps the selected location and all locations at the same coordinates; a branch, if any, goes first.
  private static AtmLocationList filterLocations(SessionController sessionController, AtmLocation atmLocation, AtmLocationList atmLocationList) {
    // Chooses which coordinates to compare: HMS map coordinates when isHuaweiDevice accepts the
    // context, Google Play services map coordinates otherwise.
    boolean useHmsSdk = AnnotationUtils.isHuaweiDevice(sessionController.context);

    // Matches go into a new list, and the input list is left as it is.
    AtmLocationList atmLocationList2 = new AtmLocationList();
    for (AtmLocation atm : atmLocationList) {
      boolean found = false;
      // An entry equal to the selected location is kept here directly; found stays false, so it is
      // not added a second time below.
      if (atm.equals(atmLocation)) {
        atmLocationList2.add(atm);
      } else if (atmLocation != null) {
        if (useHmsSdk) {
          if (atm.getHuaweiLatLng() != null && atmLocation.getHuaweiLatLng() != null) {
            LatLng location = atm.getHuaweiLatLng();
            LatLng location2 = atmLocation.getHuaweiLatLng();
            // Two points match when latitude and longitude each differ by less than 0.00001
            // degrees, about 1.1 m of latitude. A gap of 0.000004 is kept and 0.00002 is not. A
            // missing coordinate on either side means no match.
            if (Math.abs(location.latitude - location2.latitude) < 0.00001d) {
              if (Math.abs(location.longitude - location2.longitude) < 0.00001d) {
                found = true;
              }
            }
          }
        } else if (atm.getLatLng() != null && atmLocation.getLatLng() != null) {
          com.google.android.gms.maps.model.LatLng location = atm.getLatLng();
          com.google.android.gms.maps.model.LatLng location2 = atmLocation.getLatLng();
          if (Math.abs(location.latitude - location2.latitude) < 0.00001d) {
            if (Math.abs(location.longitude - location2.longitude) < 0.00001d) {
              found = true;
            }
          }
        }
      }
      if (found) {
        atmLocationList2.add(atm);
      }
    }
    // With two or more matches, the first BRANCH in list order moves to the front; for example
    // [ATM, BRANCH, ATM] becomes [BRANCH, ATM, ATM].
    if (atmLocationList2.size() > 1) {
      Iterator<AtmLocation> it = atmLocationList2.iterator();
      while (true) {
        if (!it.hasNext()) {
          break;
        }
        AtmLocation atm = it.next();
        if (atm.getType() == FilterType.BRANCH) {
          atmLocationList2.remove(atm);
          atmLocationList2.add(0, atm);
          // The loop stops right after changing the list, so the iterator is never used after the
          // remove and add.
          break;
        }
      }
    }
    return atmLocationList2;
  }

  @Override
  public final Controller createChild(int i, Serializable serializable, PersistentValue persistentValue) {
    // Each pager item becomes a detail screen for that location. This controller is passed along
    // so the screen's dismiss can hide the pager.
    return new AtmDetailScreen(getContext(), (AtmLocation) serializable, this);
  }

  @Override
  public final PoiPagerController.PagerView createView(SessionViewFactory sessionViewFactory) {
    SessionViewFactory poiDetail = sessionViewFactory.withPath("poi.detail");
    PoiPagerController.PagerView atmMapView = new PoiPagerController.PagerView(poiDetail);
    // A screen event tied to this controller's uuid is tracked each time the pager view is built.
    getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.ATM_DETAIL, getUuid());
    return atmMapView;
  }

  @Override
  public final Selectable createView(ActivityContext activityContext) {
    // Requires the context to be a SessionViewFactory; otherwise the cast fails.
    return createView((SessionViewFactory) activityContext);
  }

  @Override
  public final AnalyticsTracker.Screen getEventType() {
    return AnalyticsTracker.Screen.ATM_DETAIL;
  }

  @Override
  public final int getStage() {
    return 5;
  }

}
