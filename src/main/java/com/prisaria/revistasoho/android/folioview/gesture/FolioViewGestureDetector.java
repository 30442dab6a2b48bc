/*
 * Extends the platform gesture detector so that each touch event goes first to a scale detector
 * that reports to the same listener. While a two-pointer scale is in progress, the event is
 * claimed and flagged as scaling; otherwise the base detector handles it. A down sets a
 * pointer-active flag and cancels any pending scaling reset. An up calls the listener's onUp and
 * clears the pointer flag. The up also schedules a reset of the scaling flag 100 ms later on the
 * main looper.
 */
package com.prisaria.revistasoho.android.folioview.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FolioViewGestureDetector extends GestureDetector {

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, though callers can also overwrite it
     * through the setter.
     */
    private boolean _dpsHandlingPointer = false;
    /**
     * Stays true for 100 ms after an up, so callers asking just after a pinch ends still get true.
     */
    private boolean _isScaling = false;

    // Clears the scaling flag shortly after the pointer goes up.
    private Runnable _resetIsScaling = new Runnable() {
        @Override
        public void run() {
            _isScaling = false;
        }
    };

    // Shared so that a pending reset can be cancelled on the next pointer down.
    private final Handler _handler = new Handler(Looper.getMainLooper());

    private FolioViewGestureListener _gestureListener;
    private FolioViewScaleGestureDetector _scaleGestureDetector;

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    @Inject
    public FolioViewGestureDetector(Context context, FolioViewGestureListener listener) {
        super(context, listener);

        if (listener == null)
            throw new IllegalArgumentException("Listener must not be null.");

        // Long presses are not used.
        setIsLongpressEnabled(false);

        _gestureListener = listener;

        // Sharing the listener lets one object receive both scale callbacks and ordinary gesture
        // callbacks.
        _scaleGestureDetector = new FolioViewScaleGestureDetector(context, _gestureListener);
    }

    // -------------------------------------------------------------------------
    // Pointer handling
    // -------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;

        // Get the scale detector to look at the event.
        _scaleGestureDetector.onTouchEvent(event);

        // During a two-finger pinch the event is consumed here and the base detector never sees
        // it. With one or three pointers, or when no scale is running, the event falls through to
        // normal detection.
        if (_scaleGestureDetector.isInProgress() && event.getPointerCount() == 2) {
            _isScaling = true;
            handled = true;
        } else {
            handled |= super.onTouchEvent(event);
        }

        // The action is checked after detection, so the flags are updated even when scaling
        // consumed the event.
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            _dpsHandlingPointer = true;
            _isScaling = false;
            _handler.removeCallbacks(_resetIsScaling);
        } else if (action == MotionEvent.ACTION_UP) {
            // onUp runs on every up, scaling or not, and its result is merged into the return
            // value.
            handled |= _gestureListener.onUp(event);
            _dpsHandlingPointer = false;
            _handler.postDelayed(_resetIsScaling, 100);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // A cancel clears only the pointer flag and leaves isScaling and any pending reset
            // untouched.
            _dpsHandlingPointer = false;
        }

        return handled;
    }

    // -------------------------------------------------------------------------
    // Accessors
    // -------------------------------------------------------------------------

    public boolean isDpsHandlingPointer() {
        return _dpsHandlingPointer;
    }

    public void setDpsHandlingPointer(boolean dpsHandlingPointer) {
        _dpsHandlingPointer = dpsHandlingPointer;
    }

    public boolean isScaling() {
        return _isScaling;
    }
}
