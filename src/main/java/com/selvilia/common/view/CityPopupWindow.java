/*
 * A PopupWindow carrying an int position fixed at construction; the no-argument constructor leaves
 * it zero.
 */
package com.selvilia.common.view;

import android.widget.PopupWindow;

public class CityPopupWindow extends PopupWindow {
    private int position;

    public CityPopupWindow() {
        super();
    }

    public CityPopupWindow(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
