package com.google.android.gms.maps;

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
 * Stand-in for the SupportMapFragment of Google Play services maps, which no registry here serves:
 * a fragment whose view is a map; each callback given to getMapAsync gets the map on the main
 * thread once the view exists.
 */
public class SupportMapFragment extends Fragment {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<OnMapReadyCallback> waiting = new ArrayList<>();
	private GoogleMap map;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		map = new GoogleMap(requireContext());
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
		final GoogleMap ready = map;
		handler.post(() -> {
			if (map == ready) {
				callback.onMapReady(ready);
			}
		});
	}
}
