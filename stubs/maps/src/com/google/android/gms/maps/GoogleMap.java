// Stand-in for the Google Maps GoogleMap: shows the marker titles and the camera target as text.
package com.google.android.gms.maps;

import android.widget.TextView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
	private final TextView view;
	private final List<String> titles = new ArrayList<>();
	private LatLng target;

	GoogleMap(TextView view) {
		this.view = view;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		titles.add(marker.getTitle());
		render();
		return marker;
	}

	/**
	 * Zoom is ignored and animateCamera jumps at once, unlike the real map.
	 */
	public void moveCamera(CameraUpdate update) {
		if (update.target != null) {
			target = update.target;
		}
		render();
	}

	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	private void render() {
		List<String> lines = new ArrayList<>(titles);
		if (target != null) {
			lines.add("Camera: " + target.latitude + ", " + target.longitude);
		}
		view.setText(String.join("\n", lines));
	}
}
