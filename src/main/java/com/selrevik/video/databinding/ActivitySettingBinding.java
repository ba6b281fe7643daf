/*
 * Holds the settings screen's ConstraintLayout rows, its three check boxes, the cast switch, the
 * login label, the update text and the split views. The constructor copies each into a final
 * field. The class never inflates or searches views itself, so a subclass must find them all
 * first.
 */
package com.selrevik.video.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ActivitySettingBinding extends PlainBinding {
  public final AppCompatCheckBox cbMediaCodecOnly;
  public final AppCompatCheckBox cbPreferSoftware;
  public final AppCompatCheckBox cbTestHost;
  public final ConstraintLayout clAbout;
  public final ConstraintLayout clAccount;
  public final ConstraintLayout clClearCache;
  public final ConstraintLayout clFeedback;
  public final ConstraintLayout clMediaCodecOnly;
  public final ConstraintLayout clMidnight;
  public final ConstraintLayout clPreferSoftware;
  public final ConstraintLayout clPrivacy;
  public final ConstraintLayout clTestHost;
  public final TextView loginLabel;
  public final View splitMediaCodecOnly;
  public final View splitMidnight;
  public final View splitPreferSoftware;
  public final View splitTestHost;
  public final SwitchCompat switchCast;
  public final TextView tvUpdate;
  public final ConstraintLayout clDownloadPath;

  /**
   * Parameters run alphabetically, except clDownloadPath, which comes last. Ten of them are
   * ConstraintLayout and four are plain View, so an argument out of place still compiles and binds
   * the wrong row.
   */
  protected ActivitySettingBinding(Object bindingComponent, View root, int localFieldCount, AppCompatCheckBox cbMediaCodecOnly, AppCompatCheckBox cbPreferSoftware, AppCompatCheckBox cbTestHost, ConstraintLayout clAbout, ConstraintLayout clAccount, ConstraintLayout clClearCache, ConstraintLayout clFeedback, ConstraintLayout clMediaCodecOnly, ConstraintLayout clMidnight, ConstraintLayout clPreferSoftware, ConstraintLayout clPrivacy, ConstraintLayout clTestHost, TextView loginLabel, View splitMediaCodecOnly, View splitMidnight, View splitPreferSoftware, View splitTestHost, SwitchCompat switchCast, TextView tvUpdate, ConstraintLayout clDownloadPath) {
    super(bindingComponent, root, localFieldCount);
    this.cbMediaCodecOnly = cbMediaCodecOnly;
    this.cbPreferSoftware = cbPreferSoftware;
    this.cbTestHost = cbTestHost;
    this.clAbout = clAbout;
    this.clAccount = clAccount;
    this.clClearCache = clClearCache;
    this.clFeedback = clFeedback;
    this.clMediaCodecOnly = clMediaCodecOnly;
    this.clMidnight = clMidnight;
    this.clPreferSoftware = clPreferSoftware;
    this.clPrivacy = clPrivacy;
    this.clTestHost = clTestHost;
    this.loginLabel = loginLabel;
    this.splitMediaCodecOnly = splitMediaCodecOnly;
    this.splitMidnight = splitMidnight;
    this.splitPreferSoftware = splitPreferSoftware;
    this.splitTestHost = splitTestHost;
    this.switchCast = switchCast;
    this.tvUpdate = tvUpdate;
    // clDownloadPath is assigned last, matching its place at the end of the parameter list.
    this.clDownloadPath = clDownloadPath;
  }
}
