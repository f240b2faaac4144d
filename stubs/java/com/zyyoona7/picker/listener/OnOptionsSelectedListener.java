// Stand-in for zyyoona7 WheelPicker 1.x (not served by the registry): only the members this app calls.
package com.zyyoona7.picker.listener;

public interface OnOptionsSelectedListener<T> {
    void onOptionsSelected(int opt1Pos, T opt1Data, int opt2Pos, T opt2Data,
                           int opt3Pos, T opt3Data);
}
