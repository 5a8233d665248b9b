/*
 * Turns the ATM array in the host's atms value into a load result. A null array gives an empty
 * result holding 0.0f and no presenter. Any other array is stored on the host's shared map
 * presenter, which is then returned as a success.
 */
package app.atm;

import app.observable.MappedValue;
import com.evnorix.nedbank.roa.model.atm.AtmLocation;
import com.evnorix.nedbank.roa.model.atm.AtmMapPresenter;
import app.cache.LoadResult;

public final class AtmArrayTransformer
extends MappedValue
{
	public final NavigationHost host;

	public AtmArrayTransformer(NavigationHost host) {
		this.host = host;
		super(host.atms);
	}

	@Override
	public final Object map(Object value) {
		AtmLocation[] atms = (AtmLocation[]) value;
		LoadResult result;
		if (atms == null) {
			result = new LoadResult<>(0.0f, null, null);
		}
		else {
			NavigationHost navigationHost = this.host;
			AtmMapPresenter data = navigationHost.atmData;
			/// the first load also starts observing the filter and the location
			if (data.locations == null) {
				data.locations = atms;
				data.filter.addListener(data.updateTask);
				data.location.addListener(data.filterTask);
			} else {
				// Later loads only swap the array and redraw the markers, so the filter and
				// location listeners are added just once.
				data.locations = atms;
				data.refreshMarkers();
			}
			result = LoadResult.success(navigationHost.atmData);
		}
		return result;
	}

}
