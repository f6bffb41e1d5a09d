// Stand-in for Android-PickerView 4.1.x (com.contrarywind): an item that names itself on a wheel.
package com.contrarywind.interfaces;

/**
 * Data item shown on a wheel by its picker text.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
