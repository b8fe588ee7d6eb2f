// Stand-in for the Google Maps Marker: keeps its title; the info window is not drawn.
package com.google.android.gms.maps.model;

public class Marker {
	private final String title;

	public Marker(MarkerOptions options) {
		title = options.title;
	}

	public String getTitle() {
		return title;
	}

	public void showInfoWindow() {
	}
}
