/*
 * Abstract data binding for fragment_message, with no variables. It holds a top bar with a back
 * icon and title over a swipe-refresh RecyclerView and a page loading view, plus an emoji text
 * input with send and emoji-toggle buttons. A concrete subclass supplies the ten views through the
 * constructor, and bind wraps a tree already inflated from that layout.
 */
package com.selrevik.video.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.selrevik.video.delightful.R;
import com.selrevik.video.view.FSTopBar;
import com.selrevik.video.view.PageLoadingView;
import com.vanniktech.emoji.EmojiEditText;

public abstract class FragmentMessageBinding extends ViewDataBinding {
  public final EmojiEditText emojiInput;
  public final LinearLayout inputContainer;
  public final ImageView inputSend;
  public final ImageView ivBack;
  public final PageLoadingView loadingView;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout refreshLayout;
  public final ImageButton toggleEmoji;
  public final FSTopBar topBar;
  public final TextView tvTitle;

  /**
   * inputSend and ivBack are both ImageView, so swapping them in the subclass call compiles and
   * binds each field to the other icon.
   */
  protected FragmentMessageBinding(Object bindingComponent, View root, int localFieldCount, EmojiEditText emojiInput, LinearLayout inputContainer, ImageView inputSend, ImageView ivBack, PageLoadingView loadingView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, ImageButton toggleEmoji, FSTopBar topBar, TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.emojiInput = emojiInput;
    this.inputContainer = inputContainer;
    this.inputSend = inputSend;
    this.ivBack = ivBack;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toggleEmoji = toggleEmoji;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  public static FragmentMessageBinding bind(View view) {
    // No binding component is passed, and the view should come from fragment_message.
    return (FragmentMessageBinding) bind(null, view, R.layout.fragment_message);
  }
}
