// Stand-in for WheelView (contrarywind): an item that supplies its own wheel text.
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
