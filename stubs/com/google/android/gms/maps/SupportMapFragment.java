// Stands in for Play services maps' SupportMapFragment (its renderer lives in Google Play services): a plain
// view whose GoogleMap keeps markers, circles and the camera in memory; a tap is a map click at the centre.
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

public class SupportMapFragment extends Fragment {
  private final List<OnMapReadyCallback> pending = new ArrayList<>();
  private final Handler main = new Handler(Looper.getMainLooper());
  private GoogleMap map;

  public static SupportMapFragment newInstance() {
    return new SupportMapFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = new View(inflater.getContext());
    view.setBackgroundColor(0xFFD4E4C4);
    GoogleMap created = new GoogleMap(view);
    view.setOnClickListener(v -> created.click());
    map = created;
    for (OnMapReadyCallback callback : pending) getMapAsync(callback);
    pending.clear();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (map != null) map.release();
    map = null;
  }

  /** Calls back on the main thread once the map's view exists. */
  public void getMapAsync(OnMapReadyCallback callback) {
    GoogleMap ready = map;
    if (ready == null) pending.add(callback);
    else main.post(() -> {
      if (!ready.released) callback.onMapReady(ready);
    });
  }
}
