/*
 * Abstract data binding for fragment_comment with no variables. The constructor stores eight views
 * handed in by a concrete subclass, and bind wraps a tree already inflated from that layout. The
 * views are an emoji text input with send and emoji-toggle buttons, a divider, a swipe-refresh
 * list and a page loading view.
 */
package com.selrevik.video.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.selrevik.video.delightful.R;
import com.selrevik.video.view.PageLoadingView;
import com.vanniktech.emoji.EmojiEditText;

public abstract class FragmentCommentBinding extends ViewDataBinding {
  public final EmojiEditText emojiInput;
  public final LinearLayout inputContainer;
  public final View inputDivider;
  public final ImageView inputSend;
  public final PageLoadingView loadingView;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout refreshLayout;
  public final ImageButton toggleEmoji;

  protected FragmentCommentBinding(Object bindingComponent, View root, int localFieldCount, EmojiEditText emojiInput, LinearLayout inputContainer, View inputDivider, ImageView inputSend, PageLoadingView loadingView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, ImageButton toggleEmoji) {
    super(bindingComponent, root, localFieldCount);
    this.emojiInput = emojiInput;
    this.inputContainer = inputContainer;
    this.inputDivider = inputDivider;
    this.inputSend = inputSend;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toggleEmoji = toggleEmoji;
  }

  public static FragmentCommentBinding bind(View view) {
    // Only bind exists here, so the caller must already hold the inflated view. No binding
    // component is passed, and the view should come from fragment_comment.
    return (FragmentCommentBinding) bind(null, view, R.layout.fragment_comment);
  }
}
