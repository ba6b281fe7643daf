/*
 * Abstract data binding for fragment_comment_detail, with one EpComment variable whose setter a
 * concrete subclass implements. The constructor stores fifteen views: titleContainer with back and
 * close icons, the replyTitle and sonCountView texts, the statusBarPlaceHolder and barShadow
 * views, a swipe-refresh list with a page loading view, and an emoji input with send and toggle
 * buttons. bind wraps a tree already inflated from that layout.
 */
package com.selrevik.video.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.selrevik.video.bean.parcel.EpComment;
import com.selrevik.video.delightful.R;
import com.selrevik.video.view.PageLoadingView;
import com.vanniktech.emoji.EmojiEditText;

public abstract class FragmentCommentDetailBinding extends ViewDataBinding {
  public final AppCompatImageView back;
  public final View barShadow;
  public final AppCompatImageView close;
  public final EmojiEditText emojiInput;
  public final LinearLayout inputContainer;
  public final View inputDivider;
  public final ImageView inputSend;
  public final PageLoadingView loadingView;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout refreshLayout;
  public final TextView replyTitle;
  public final TextView sonCountView;
  public final View statusBarPlaceHolder;
  public final ConstraintLayout titleContainer;
  public final ImageButton toggleEmoji;
  /**
   * This class never assigns comment. Its value is whatever the subclass's setComment stores, and
   * it is null before that.
   */
  protected EpComment comment;

  /**
   * barShadow, inputDivider and statusBarPlaceHolder are all typed View, and back and close share
   * AppCompatImageView. A swapped argument in the subclass call therefore compiles but binds the
   * wrong view, so the order must match the field order exactly.
   */
  protected FragmentCommentDetailBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView back, View barShadow, AppCompatImageView close, EmojiEditText emojiInput, LinearLayout inputContainer, View inputDivider, ImageView inputSend, PageLoadingView loadingView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView replyTitle, TextView sonCountView, View statusBarPlaceHolder, ConstraintLayout titleContainer, ImageButton toggleEmoji) {
    super(bindingComponent, root, localFieldCount);
    this.back = back;
    this.barShadow = barShadow;
    this.close = close;
    this.emojiInput = emojiInput;
    this.inputContainer = inputContainer;
    this.inputDivider = inputDivider;
    this.inputSend = inputSend;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.replyTitle = replyTitle;
    this.sonCountView = sonCountView;
    this.statusBarPlaceHolder = statusBarPlaceHolder;
    this.titleContainer = titleContainer;
    this.toggleEmoji = toggleEmoji;
  }

  public abstract void setComment(EpComment comment);

  public static FragmentCommentDetailBinding bind(View view) {
    // No binding component is passed, and the view should come from fragment_comment_detail.
    return (FragmentCommentDetailBinding) bind(null, view, R.layout.fragment_comment_detail);
  }
}
