package com.prisaria.revistasoho.android.folioview.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Hears the folio view's gestures, scaling included, and every lift of the pointer.
 */
public interface FolioViewGestureListener extends GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {
    boolean onUp(MotionEvent event);
}
