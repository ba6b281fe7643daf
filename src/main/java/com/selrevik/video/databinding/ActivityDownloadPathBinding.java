package com.selrevik.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.selrevik.video.delightful.R;

public abstract class ActivityDownloadPathBinding extends PlainBinding {
  public final ImageView ivBack;
  public final RecyclerView rvPaths;

  protected ActivityDownloadPathBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBack, RecyclerView rvPaths) {
    super(bindingComponent, root, localFieldCount);
    this.ivBack = ivBack;
    this.rvPaths = rvPaths;
  }

  public static ActivityDownloadPathBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.activity_download_path, root, attachToRoot, null);
  }

  public static ActivityDownloadPathBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, R.layout.activity_download_path, null, false, null);
  }

  public static ActivityDownloadPathBinding bind(View view) {
    return (ActivityDownloadPathBinding) bind(null, view, R.layout.activity_download_path);
  }
}
