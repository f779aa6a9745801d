/*
 * Callback receiving the chosen province as a string.
 */
package com.lorrorix.travel.ui.view;

public interface OnProvinceSelectListener {
    void onProvinceSelected(String province);
}
