package j8;

import com.wellatra.android.maker.MarkerView;

/**
 * The editor's side of a start or end marker being dragged.
 */
public interface MarkerListener {
    void markerTouchStart(MarkerView marker, float x);

    void markerTouchMove(MarkerView marker, float x);

    void onMarkerTouchUp(MarkerView marker);
}
