package com.huawei.hms.maps;

/**
 * Stand-in for the OnMapReadyCallback of Huawei HMS maps, which no registry here serves:
 * receives the map once it can be used.
 */
public interface OnMapReadyCallback {

	void onMapReady(HuaweiMap map);
}
