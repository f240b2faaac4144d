// Stand-in for zyyoona7 WheelPicker 1.x (not served by the registry): only the members this app calls.
package com.zyyoona7.wheel;

/**
 * An item that gives its own text to the picker columns (others show toString()).
 */
public interface IWheelEntity {
    String getWheelText();
}
