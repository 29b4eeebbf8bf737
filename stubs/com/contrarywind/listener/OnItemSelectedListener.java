/* Stand-in for Android-PickerView's OnItemSelectedListener (com.contrarywind): the wheel settled on an item. */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
