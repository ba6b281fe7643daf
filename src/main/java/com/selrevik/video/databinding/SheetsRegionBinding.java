/*
 * Binding for the sheets_region layout, exposing a single RecyclerView as countryList. Instances
 * come either from inflating the layout fresh or from binding an existing root view, and both
 * paths rely on ViewDataBinding to build the concrete subclass that fills the field.
 */
package com.selrevik.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.selrevik.video.delightful.R;

public abstract class SheetsRegionBinding extends PlainBinding {
  public final RecyclerView countryList;

  protected SheetsRegionBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView countryList) {
    super(bindingComponent, root, localFieldCount);
    this.countryList = countryList;
  }

  /**
   * Inflates with no parent, not attached, and a null binding component, so the caller must add
   * the root to a hierarchy itself.
   */
  public static SheetsRegionBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, R.layout.sheets_region, null, false, null);
  }

  /**
   * The view must be the root of sheets_region for the cast to hold.
   */
  public static SheetsRegionBinding bind(View view) {
    return (SheetsRegionBinding) bind(null, view, R.layout.sheets_region);
  }
}
