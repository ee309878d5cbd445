package com.pritefen.muchang.widget;

/**
 * Passes the side menu's movement on to the one listener the game screen sets.
 */
public class ScrollDistanceHelper {

    public interface ScrollDistanceListener {
        /**
         * @param scrolledDistance how far the menu is open, from 0 (closed) to 1 (open)
         * @param triggerPosition  the side the menu rests on: 0 left, 1 right
         */
        void onScrollDistanceChanged(float scrolledDistance, int triggerPosition);
    }

    /**
     * The listener is static, so there is one for the whole process; setting another replaces it,
     * and it is held until replaced or set to null.
     */
    private static ScrollDistanceListener listener;

    public static void setOnScrollDistanceListener(ScrollDistanceListener scrollDistanceListener) {
        listener = scrollDistanceListener;
    }

    /**
     * Package-private, so only the widget package reports movement; nothing happens until a
     * listener is set.
     */
    static void notifyScrollDistanceChanged(float scrolledDistance, int triggerPosition) {
        if (listener != null) {
            listener.onScrollDistanceChanged(scrolledDistance, triggerPosition);
        }
    }
}
