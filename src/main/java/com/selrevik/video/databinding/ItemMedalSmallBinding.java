/*
 * Binding for the item_medal_small layout that holds three child views: a background view, a
 * Fresco SimpleDraweeView for the image, and a level TextView. Callers obtain an instance either
 * by inflating the layout fresh or by binding an existing root view. Both paths go through
 * ViewDataBinding, which builds the concrete subclass that fills these fields.
 */
package com.selrevik.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selrevik.video.delightful.R;

public abstract class ItemMedalSmallBinding extends PlainBinding {
  public final View icBackground;
  public final SimpleDraweeView icImage;
  public final TextView tvLevel;

  protected ItemMedalSmallBinding(Object bindingComponent, View root, int localFieldCount, View icBackground, SimpleDraweeView icImage, TextView tvLevel) {
    super(bindingComponent, root, localFieldCount);
    this.icBackground = icBackground;
    this.icImage = icImage;
    this.tvLevel = tvLevel;
  }

  /**
   * Inflates the layout with no parent, without attaching it, and with a null binding component.
   */
  public static ItemMedalSmallBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, R.layout.item_medal_small, null, false, null);
  }

  /**
   * The view must be the root of item_medal_small; otherwise the cast of the returned binding does
   * not hold.
   */
  public static ItemMedalSmallBinding bind(View view) {
    return (ItemMedalSmallBinding) bind(null, view, R.layout.item_medal_small);
  }
}
