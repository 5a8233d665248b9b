package com.huawei.hms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MapFragment of Huawei HMS maps, which no registry here serves:
 * a fragment whose view is a map; each callback given to getMapAsync gets the map on the main
 * thread once the view exists.
 */
public class MapFragment extends Fragment {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<OnMapReadyCallback> waiting = new ArrayList<>();
	private HuaweiMap map;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		map = new HuaweiMap(requireContext());
		for (final OnMapReadyCallback callback : waiting) {
			handOver(callback);
		}
		waiting.clear();
		return map.view;
	}

	@Override
	public void onDestroyView() {
		map = null;
		super.onDestroyView();
	}

	public void getMapAsync(final OnMapReadyCallback callback) {
		if (map == null) {
			waiting.add(callback);
		} else {
			handOver(callback);
		}
	}

	private void handOver(final OnMapReadyCallback callback) {
		final HuaweiMap ready = map;
		handler.post(() -> {
			if (map == ready) {
				callback.onMapReady(ready);
			}
		});
	}
}
