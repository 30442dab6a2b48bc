/*
 * Drives a FolioViewGestureDetector with built MotionEvents and records, in order, which listener
 * callbacks fire. Each test checks taps, flings, cancels or pinches against the calls and against
 * isDpsHandlingPointer and isScaling. Every event is stamped 20 ms after the one before from the
 * shared _time counter and is recycled as soon as the detector has seen it. The pinch tests
 * advance the main looper's clock to check that isScaling is cleared only after a delay, and that
 * a new touch stops that clearing.
 */
package com.prisaria.revistasoho.android.folioview.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FolioViewGestureDetectorTest {
    private final List<String> _calls = new ArrayList<String>();
    /**
     * Every callback returns true through record, so the detector always sees the event as
     * consumed.
     */
    private final FolioViewGestureDetector _detector = new FolioViewGestureDetector(RuntimeEnvironment.getApplication(), new FolioViewGestureListener() {
        @Override public boolean onUp(MotionEvent e) { return record("onUp"); }
        @Override public boolean onDown(MotionEvent e) { return record("onDown"); }
        @Override public void onShowPress(MotionEvent e) { record("onShowPress"); }
        @Override public boolean onSingleTapUp(MotionEvent e) { return record("onSingleTapUp"); }
        @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) { return record("onScroll"); }
        @Override public void onLongPress(MotionEvent e) { record("onLongPress"); }
        @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) { return record("onFling"); }
        @Override public boolean onScale(ScaleGestureDetector detector) { return record("onScale"); }
        @Override public boolean onScaleBegin(ScaleGestureDetector detector) { return record("onScaleBegin"); }
        @Override public void onScaleEnd(ScaleGestureDetector detector) { record("onScaleEnd"); }
    });
    /**
     * Event clock in milliseconds. It starts at 0, and touch and pinch both add 20 before each
     * event, so times never go backwards across gestures within a test.
     */
    private long _time = 0;

    private boolean record(String call) {
        _calls.add(call);
        return true;
    }

    @Test
    public void tapAndFlingReachTheListener() {
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // Pointer handling is on between a down and its up or cancel.
        assertTrue(_detector.isDpsHandlingPointer());
        touch(MotionEvent.ACTION_UP, 100, 100);
        assertFalse(_detector.isDpsHandlingPointer());
        // A down and up at the same point is a tap: onDown, then onSingleTapUp, with onUp last.
        assertEquals(List.of("onDown", "onSingleTapUp", "onUp"), _calls);

        _calls.clear();
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // Each move covers 200 px in 20 ms, about 10,000 px/s, so the release counts as a fling.
        // Only the presence of onFling and onUp coming last are checked.
        touch(MotionEvent.ACTION_MOVE, 300, 100);
        touch(MotionEvent.ACTION_MOVE, 500, 100);
        touch(MotionEvent.ACTION_UP, 700, 100);
        assertTrue(_calls.toString(), _calls.contains("onFling"));
        assertEquals("onUp", _calls.get(_calls.size() - 1));

        // _calls is not cleared here. This part only checks that ACTION_CANCEL also ends pointer
        // handling.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_CANCEL, 100, 100);
        assertFalse(_detector.isDpsHandlingPointer());
    }

    @Test
    public void pinchScalesWithoutTapsAndStaysScalingBriefly() {
        pinch();
        assertTrue(_calls.toString(), _calls.contains("onScaleBegin") && _calls.contains("onScale"));
        // With two fingers down, movement counts only as scaling: no scroll, fling or tap is
        // reported.
        assertFalse(_calls.contains("onScroll") || _calls.contains("onFling") || _calls.contains("onSingleTapUp"));
        assertTrue(_detector.isScaling());

        touch(MotionEvent.ACTION_UP, 100, 100);
        assertEquals("onUp", _calls.get(_calls.size() - 1));
        // Scaling outlasts the last finger's lift. The reset runs later on the main looper and has
        // happened once 100 ms of looper time pass.
        assertTrue(_detector.isScaling());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(_detector.isScaling());
    }

    @Test
    public void aNewTouchCancelsThePendingReset() {
        pinch();
        touch(MotionEvent.ACTION_UP, 100, 100);
        // The second pinch starts inside the reset delay. After 200 ms, twice the wait that
        // cleared the flag in the previous test, isScaling still holds, so the new touch must have
        // dropped the pending reset.
        pinch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(_detector.isScaling());
    }

    /**
     * Two fingers moving apart, the second still down at the end.
     */
    private void pinch() {
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        for (int spread = 100; spread <= 600; spread += 100) {
            // The first step is ACTION_POINTER_DOWN for pointer index 1, with the index shifted
            // into the action's upper bits; later steps are moves. Spread runs 100 to 600 in steps
            // of 100, so the second finger goes from (200,200) to (700,700) while the first stays
            // at (100,100).
            final int action = spread == 100 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            send(MotionEvent.obtain(0, _time += 20, action, 2, pointers(), new MotionEvent.PointerCoords[] { coords(100, 100), coords(100 + spread, 100 + spread) }, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // Lifts only the second finger, at (700,700). The first stays down, so the caller's
        // ACTION_UP ends the gesture.
        send(MotionEvent.obtain(0, _time += 20, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, pointers(), new MotionEvent.PointerCoords[] { coords(100, 100), coords(700, 700) }, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void touch(int action, float x, float y) {
        // A single-pointer event with down time 0 and meta state 0, stamped after _time has
        // advanced by 20 ms.
        send(MotionEvent.obtain(0, _time += 20, action, x, y, 0));
    }

    private void send(MotionEvent event) {
        _detector.onTouchEvent(event);
        // Each event is recycled at once, so the detector may not read it after onTouchEvent
        // returns.
        event.recycle();
    }

    private static MotionEvent.PointerProperties[] pointers() {
        final MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
        // Every pinch event gets the same two properties, so pointer 1 keeps its id across the
        // down, the moves and the up.
        properties[1].id = 1;
        return properties;
    }

    private static MotionEvent.PointerCoords coords(float x, float y) {
        final MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = x;
        coords.y = y;
        return coords;
    }
}
