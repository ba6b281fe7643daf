/*
 * Maps this module's layout resources to their data-binding classes so that the androidx data
 * binding library can build a binding for an inflated view. A layout resource id is first turned
 * into a dense index from 1 to 77 through layoutIdToIndex. A switch on that index then checks the
 * root view's tag against the one accepted string for that layout and constructs the matching
 * binding. getLayoutId runs the reverse path from tag string to resource id through
 * InnerLayoutIdLookup, convertBrIdToString maps binding-variable ids to names through
 * InnerBrLookup, and collectDependencies hands back the mappers of six other modules so that their
 * layouts can be resolved too.
 */
package com.selrevik.video;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrevik.video.databinding.ActivityDownloadPathBindingImpl;
import com.selrevik.video.databinding.ActivityEpisodeDownloadBindingImpl;
import com.selrevik.video.databinding.ActivityFeedbackBindingImpl;
import com.selrevik.video.databinding.ActivityFilterBindingImpl;
import com.selrevik.video.databinding.ActivityMainBindingImpl;
import com.selrevik.video.databinding.ActivitySearchBindingImpl;
import com.selrevik.video.databinding.ActivitySettingBindingImpl;
import com.selrevik.video.databinding.ActivityVideoDownloadBindingImpl;
import com.selrevik.video.databinding.ActivityVideoFavoriteBindingImpl;
import com.selrevik.video.databinding.ActivityVideoHistoryBindingImpl;
import com.selrevik.video.databinding.ActivityWebviewBindingImpl;
import com.selrevik.video.databinding.DialogDownloadSeriesBindingImpl;
import com.selrevik.video.databinding.DialogEmailLoginBindingImpl;
import com.selrevik.video.databinding.DialogEmailRegisterBindingImpl;
import com.selrevik.video.databinding.DialogPlayListBindingImpl;
import com.selrevik.video.databinding.DialogSelectListBindingImpl;
import com.selrevik.video.databinding.DialogUpnpSearchBindingImpl;
import com.selrevik.video.databinding.FooterPagingBindingImpl;
import com.selrevik.video.databinding.FragmentCommentBindingImpl;
import com.selrevik.video.databinding.FragmentCommentDetailBindingImpl;
import com.selrevik.video.databinding.FragmentEpisodeDetailBindingImpl;
import com.selrevik.video.databinding.FragmentHomeHolderBindingImpl;
import com.selrevik.video.databinding.FragmentHomeRecommendBindingImpl;
import com.selrevik.video.databinding.FragmentIntroductionBindingImpl;
import com.selrevik.video.databinding.FragmentListWithTopbarBindingImpl;
import com.selrevik.video.databinding.FragmentMessageBindingImpl;
import com.selrevik.video.databinding.FragmentProfileListBindingImpl;
import com.selrevik.video.databinding.FragmentRecommendListBindingImpl;
import com.selrevik.video.databinding.FragmentSwipeListWithTopbarBindingImpl;
import com.selrevik.video.databinding.FragmentUserBindingImpl;
import com.selrevik.video.databinding.FragmentUserMedalBindingImpl;
import com.selrevik.video.databinding.FragmentUserStoryBindingImpl;
import com.selrevik.video.databinding.IncludeDataLoadingBindingImpl;
import com.selrevik.video.databinding.IncludeSeekTimeBindingImpl;
import com.selrevik.video.databinding.IncludeSmallHorizontalImageBindingImpl;
import com.selrevik.video.databinding.IncludeSmallVerticalImage2BindingImpl;
import com.selrevik.video.databinding.IncludeSmallVerticalImageBindingImpl;
import com.selrevik.video.databinding.ItemCommentStoryBindingImpl;
import com.selrevik.video.databinding.ItemDailyTaskBindingImpl;
import com.selrevik.video.databinding.ItemDialogSelectBindingImpl;
import com.selrevik.video.databinding.ItemDownloadBindingImpl;
import com.selrevik.video.databinding.ItemDownloadEpBindingImpl;
import com.selrevik.video.databinding.ItemDownloadPathBindingImpl;
import com.selrevik.video.databinding.ItemDownloadSeriesBindingImpl;
import com.selrevik.video.databinding.ItemEpisodeCommentBindingImpl;
import com.selrevik.video.databinding.ItemEpisodeCommentDetailBindingImpl;
import com.selrevik.video.databinding.ItemEpisodeCommentDetailHeaderBindingImpl;
import com.selrevik.video.databinding.ItemEpisodeCommentHeaderBindingImpl;
import com.selrevik.video.databinding.ItemFollowersBindingImpl;
import com.selrevik.video.databinding.ItemMedalBindingImpl;
import com.selrevik.video.databinding.ItemMedalSmallBindingImpl;
import com.selrevik.video.databinding.ItemMessageCommentBindingImpl;
import com.selrevik.video.databinding.ItemMessageFollowBindingImpl;
import com.selrevik.video.databinding.ItemMessageLikeCommentBindingImpl;
import com.selrevik.video.databinding.ItemMessageMedalBindingImpl;
import com.selrevik.video.databinding.ItemPlayBindingImpl;
import com.selrevik.video.databinding.ItemProfileBindingImpl;
import com.selrevik.video.databinding.ItemProfileEditBindingImpl;
import com.selrevik.video.databinding.ItemProfileFooterBindingImpl;
import com.selrevik.video.databinding.ItemProfileGridBindingImpl;
import com.selrevik.video.databinding.ItemProfileHeaderBindingImpl;
import com.selrevik.video.databinding.ItemProfileSplitBindingImpl;
import com.selrevik.video.databinding.ItemRecommendBannerBindingImpl;
import com.selrevik.video.databinding.ItemRecommendBigImageBindingImpl;
import com.selrevik.video.databinding.ItemRecommendSmallHorizontalImageBindingImpl;
import com.selrevik.video.databinding.ItemRecommendSmallVerticalImageBindingImpl;
import com.selrevik.video.databinding.ItemRecommendTitleBindingImpl;
import com.selrevik.video.databinding.ItemRegionBindingImpl;
import com.selrevik.video.databinding.ItemSearchBindingImpl;
import com.selrevik.video.databinding.ItemSearchHistoryBindingImpl;
import com.selrevik.video.databinding.ItemSearchHotBindingImpl;
import com.selrevik.video.databinding.ItemUpnpDeviceBindingImpl;
import com.selrevik.video.databinding.LayoutMedalListBindingImpl;
import com.selrevik.video.databinding.LayoutSearchBindingImpl;
import com.selrevik.video.databinding.SheetsRegionBindingImpl;
import com.selrevik.video.databinding.UserMedalHeadBindingImpl;
import com.selrevik.video.databinding.ViewPageLoadingBindingImpl;
import com.selrevik.video.delightful.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One mapper subclass that answers only for the layouts listed in layoutIdToIndex; for any other
 * layout id both getDataBinder overloads return null rather than throw, so a caller holding
 * several mappers can move on to the next one. All lookup tables are static and filled once in
 * static initializers, so instances carry no state of their own and creating several is harmless.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Each layout gets a private index here, numbered densely from 1 with no gaps; 0 is never used
   * because SparseIntArray.get answers 0 for a missing key, and getDataBinder treats 0 as "not one
   * of ours". A new layout needs a new constant, a put into layoutIdToIndex, a case in the switch
   * and a tag entry in InnerLayoutIdLookup, or lookups for it silently return null.
   */
  private static final int LAYOUT_ACTIVITYDOWNLOADPATH = 1;

  private static final int LAYOUT_ACTIVITYEPISODEDOWNLOAD = 2;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 3;

  private static final int LAYOUT_ACTIVITYFILTER = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYSEARCH = 6;

  private static final int LAYOUT_ACTIVITYSETTING = 7;

  private static final int LAYOUT_ACTIVITYVIDEODOWNLOAD = 8;

  private static final int LAYOUT_ACTIVITYVIDEOFAVORITE = 9;

  private static final int LAYOUT_ACTIVITYVIDEOHISTORY = 10;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 11;

  /**
   * The six dialog layouts occupy indices 12 to 17 and follow the activity group (1 to 11); the
   * numbering is alphabetical by layout name and has no meaning beyond keeping each value unique
   * and nonzero.
   */
  private static final int LAYOUT_DIALOGDOWNLOADSERIES = 12;

  private static final int LAYOUT_DIALOGEMAILLOGIN = 13;

  private static final int LAYOUT_DIALOGEMAILREGISTER = 14;

  private static final int LAYOUT_DIALOGPLAYLIST = 15;

  private static final int LAYOUT_DIALOGSELECTLIST = 16;

  private static final int LAYOUT_DIALOGUPNPSEARCH = 17;

  private static final int LAYOUT_FOOTERPAGING = 18;

  /**
   * Fragment layouts take indices 19 to 32; footer_paging sits alone at 18 between the dialog and
   * fragment groups because it falls there alphabetically.
   */
  private static final int LAYOUT_FRAGMENTCOMMENT = 19;

  private static final int LAYOUT_FRAGMENTCOMMENTDETAIL = 20;

  private static final int LAYOUT_FRAGMENTEPISODEDETAIL = 21;

  private static final int LAYOUT_FRAGMENTHOMEHOLDER = 22;

  private static final int LAYOUT_FRAGMENTHOMERECOMMEND = 23;

  private static final int LAYOUT_FRAGMENTINTRODUCTION = 24;

  private static final int LAYOUT_FRAGMENTLISTWITHTOPBAR = 25;

  private static final int LAYOUT_FRAGMENTMESSAGE = 26;

  private static final int LAYOUT_FRAGMENTPROFILELIST = 27;

  private static final int LAYOUT_FRAGMENTRECOMMENDLIST = 28;

  private static final int LAYOUT_FRAGMENTSWIPELISTWITHTOPBAR = 29;

  private static final int LAYOUT_FRAGMENTUSER = 30;

  private static final int LAYOUT_FRAGMENTUSERMEDAL = 31;

  private static final int LAYOUT_FRAGMENTUSERSTORY = 32;

  /**
   * The five include layouts take indices 33 to 37; these are still full bindings of their own,
   * resolved through the same switch as activity and fragment layouts.
   */
  private static final int LAYOUT_INCLUDEDATALOADING = 33;

  private static final int LAYOUT_INCLUDESEEKTIME = 34;

  private static final int LAYOUT_INCLUDESMALLHORIZONTALIMAGE = 35;

  private static final int LAYOUT_INCLUDESMALLVERTICALIMAGE = 36;

  private static final int LAYOUT_INCLUDESMALLVERTICALIMAGE2 = 37;

  /**
   * Item layouts take the long run from 38 to 72, the largest group in the table; none of them is
   * constructed from a View array.
   */
  private static final int LAYOUT_ITEMCOMMENTSTORY = 38;

  private static final int LAYOUT_ITEMDAILYTASK = 39;

  private static final int LAYOUT_ITEMDIALOGSELECT = 40;

  private static final int LAYOUT_ITEMDOWNLOAD = 41;

  private static final int LAYOUT_ITEMDOWNLOADEP = 42;

  private static final int LAYOUT_ITEMDOWNLOADPATH = 43;

  private static final int LAYOUT_ITEMDOWNLOADSERIES = 44;

  private static final int LAYOUT_ITEMEPISODECOMMENT = 45;

  private static final int LAYOUT_ITEMEPISODECOMMENTDETAIL = 46;

  private static final int LAYOUT_ITEMEPISODECOMMENTDETAILHEADER = 47;

  private static final int LAYOUT_ITEMEPISODECOMMENTHEADER = 48;

  private static final int LAYOUT_ITEMFOLLOWERS = 49;

  private static final int LAYOUT_ITEMMEDAL = 50;

  private static final int LAYOUT_ITEMMEDALSMALL = 51;

  private static final int LAYOUT_ITEMMESSAGECOMMENT = 52;

  private static final int LAYOUT_ITEMMESSAGEFOLLOW = 53;

  private static final int LAYOUT_ITEMMESSAGELIKECOMMENT = 54;

  private static final int LAYOUT_ITEMMESSAGEMEDAL = 55;

  private static final int LAYOUT_ITEMPLAY = 56;

  private static final int LAYOUT_ITEMPROFILE = 57;

  private static final int LAYOUT_ITEMPROFILEEDIT = 58;

  private static final int LAYOUT_ITEMPROFILEFOOTER = 59;

  private static final int LAYOUT_ITEMPROFILEGRID = 60;

  private static final int LAYOUT_ITEMPROFILEHEADER = 61;

  private static final int LAYOUT_ITEMPROFILESPLIT = 62;

  private static final int LAYOUT_ITEMRECOMMENDBANNER = 63;

  private static final int LAYOUT_ITEMRECOMMENDBIGIMAGE = 64;

  private static final int LAYOUT_ITEMRECOMMENDSMALLHORIZONTALIMAGE = 65;

  private static final int LAYOUT_ITEMRECOMMENDSMALLVERTICALIMAGE = 66;

  private static final int LAYOUT_ITEMRECOMMENDTITLE = 67;

  private static final int LAYOUT_ITEMREGION = 68;

  private static final int LAYOUT_ITEMSEARCH = 69;

  private static final int LAYOUT_ITEMSEARCHHISTORY = 70;

  private static final int LAYOUT_ITEMSEARCHHOT = 71;

  private static final int LAYOUT_ITEMUPNPDEVICE = 72;

  /**
   * layout_medal_list is one of only two layouts whose binding constructor receives a View array;
   * it is the only index besides 77 that the View[] overload of getDataBinder can return a binding
   * for.
   */
  private static final int LAYOUT_LAYOUTMEDALLIST = 73;

  private static final int LAYOUT_LAYOUTSEARCH = 74;

  private static final int LAYOUT_SHEETSREGION = 75;

  private static final int LAYOUT_USERMEDALHEAD = 76;

  /**
   * The highest index, 77, equals the number of layouts and matches the initial capacity given to
   * layoutIdToIndex and to InnerLayoutIdLookup.sKeys, so neither table needs to grow while its
   * static initializer runs.
   */
  private static final int LAYOUT_VIEWPAGELOADING = 77;

  /**
   * Keyed by the resource id from R.layout, valued by the dense index above; a SparseIntArray
   * avoids boxing the int keys. It is public, static and mutable, so a put from elsewhere would
   * change what getDataBinder resolves for every instance.
   */
  public static final SparseIntArray layoutIdToIndex = new SparseIntArray(77);

  static {
    // Filled once when the class is initialised, before any getDataBinder call can run; the order
    // of the puts does not matter because each key is a distinct resource id, but a missing put
    // makes that layout look foreign and getDataBinder would return null for it.
    layoutIdToIndex.put(R.layout.activity_download_path, LAYOUT_ACTIVITYDOWNLOADPATH);
        layoutIdToIndex.put(R.layout.activity_episode_download, LAYOUT_ACTIVITYEPISODEDOWNLOAD);
        layoutIdToIndex.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
        layoutIdToIndex.put(R.layout.activity_filter, LAYOUT_ACTIVITYFILTER);
        layoutIdToIndex.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        layoutIdToIndex.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        layoutIdToIndex.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        layoutIdToIndex.put(R.layout.activity_video_download, LAYOUT_ACTIVITYVIDEODOWNLOAD);
        layoutIdToIndex.put(R.layout.activity_video_favorite, LAYOUT_ACTIVITYVIDEOFAVORITE);
        layoutIdToIndex.put(R.layout.activity_video_history, LAYOUT_ACTIVITYVIDEOHISTORY);
        layoutIdToIndex.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
        layoutIdToIndex.put(R.layout.dialog_download_series, LAYOUT_DIALOGDOWNLOADSERIES);
        layoutIdToIndex.put(R.layout.dialog_email_login, LAYOUT_DIALOGEMAILLOGIN);
        layoutIdToIndex.put(R.layout.dialog_email_register, LAYOUT_DIALOGEMAILREGISTER);
        layoutIdToIndex.put(R.layout.dialog_play_list, LAYOUT_DIALOGPLAYLIST);
        layoutIdToIndex.put(R.layout.dialog_select_list, LAYOUT_DIALOGSELECTLIST);
        layoutIdToIndex.put(R.layout.dialog_upnp_search, LAYOUT_DIALOGUPNPSEARCH);
        layoutIdToIndex.put(R.layout.footer_paging, LAYOUT_FOOTERPAGING);
        layoutIdToIndex.put(R.layout.fragment_comment, LAYOUT_FRAGMENTCOMMENT);
        layoutIdToIndex.put(R.layout.fragment_comment_detail, LAYOUT_FRAGMENTCOMMENTDETAIL);
        layoutIdToIndex.put(R.layout.fragment_episode_detail, LAYOUT_FRAGMENTEPISODEDETAIL);
        layoutIdToIndex.put(R.layout.fragment_home_holder, LAYOUT_FRAGMENTHOMEHOLDER);
        layoutIdToIndex.put(R.layout.fragment_home_recommend, LAYOUT_FRAGMENTHOMERECOMMEND);
        layoutIdToIndex.put(R.layout.fragment_introduction, LAYOUT_FRAGMENTINTRODUCTION);
        layoutIdToIndex.put(R.layout.fragment_list_with_topbar, LAYOUT_FRAGMENTLISTWITHTOPBAR);
        layoutIdToIndex.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
        layoutIdToIndex.put(R.layout.fragment_profile_list, LAYOUT_FRAGMENTPROFILELIST);
        layoutIdToIndex.put(R.layout.fragment_recommend_list, LAYOUT_FRAGMENTRECOMMENDLIST);
        layoutIdToIndex.put(R.layout.fragment_swipe_list_with_topbar, LAYOUT_FRAGMENTSWIPELISTWITHTOPBAR);
        layoutIdToIndex.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
        layoutIdToIndex.put(R.layout.fragment_user_medal, LAYOUT_FRAGMENTUSERMEDAL);
        layoutIdToIndex.put(R.layout.fragment_user_story, LAYOUT_FRAGMENTUSERSTORY);
        layoutIdToIndex.put(R.layout.include_data_loading, LAYOUT_INCLUDEDATALOADING);
        layoutIdToIndex.put(R.layout.include_seek_time, LAYOUT_INCLUDESEEKTIME);
        layoutIdToIndex.put(R.layout.include_small_horizontal_image, LAYOUT_INCLUDESMALLHORIZONTALIMAGE);
        layoutIdToIndex.put(R.layout.include_small_vertical_image, LAYOUT_INCLUDESMALLVERTICALIMAGE);
        layoutIdToIndex.put(R.layout.include_small_vertical_image2, LAYOUT_INCLUDESMALLVERTICALIMAGE2);
        layoutIdToIndex.put(R.layout.item_comment_story, LAYOUT_ITEMCOMMENTSTORY);
        layoutIdToIndex.put(R.layout.item_daily_task, LAYOUT_ITEMDAILYTASK);
        layoutIdToIndex.put(R.layout.item_dialog_select, LAYOUT_ITEMDIALOGSELECT);
        layoutIdToIndex.put(R.layout.item_download, LAYOUT_ITEMDOWNLOAD);
        layoutIdToIndex.put(R.layout.item_download_ep, LAYOUT_ITEMDOWNLOADEP);
        layoutIdToIndex.put(R.layout.item_download_path, LAYOUT_ITEMDOWNLOADPATH);
        layoutIdToIndex.put(R.layout.item_download_series, LAYOUT_ITEMDOWNLOADSERIES);
        layoutIdToIndex.put(R.layout.item_episode_comment, LAYOUT_ITEMEPISODECOMMENT);
        layoutIdToIndex.put(R.layout.item_episode_comment_detail, LAYOUT_ITEMEPISODECOMMENTDETAIL);
        layoutIdToIndex.put(R.layout.item_episode_comment_detail_header, LAYOUT_ITEMEPISODECOMMENTDETAILHEADER);
        layoutIdToIndex.put(R.layout.item_episode_comment_header, LAYOUT_ITEMEPISODECOMMENTHEADER);
        layoutIdToIndex.put(R.layout.item_followers, LAYOUT_ITEMFOLLOWERS);
        layoutIdToIndex.put(R.layout.item_medal, LAYOUT_ITEMMEDAL);
        layoutIdToIndex.put(R.layout.item_medal_small, LAYOUT_ITEMMEDALSMALL);
        layoutIdToIndex.put(R.layout.item_message_comment, LAYOUT_ITEMMESSAGECOMMENT);
        layoutIdToIndex.put(R.layout.item_message_follow, LAYOUT_ITEMMESSAGEFOLLOW);
        layoutIdToIndex.put(R.layout.item_message_like_comment, LAYOUT_ITEMMESSAGELIKECOMMENT);
        layoutIdToIndex.put(R.layout.item_message_medal, LAYOUT_ITEMMESSAGEMEDAL);
        layoutIdToIndex.put(R.layout.item_play, LAYOUT_ITEMPLAY);
        layoutIdToIndex.put(R.layout.item_profile, LAYOUT_ITEMPROFILE);
        layoutIdToIndex.put(R.layout.item_profile_edit, LAYOUT_ITEMPROFILEEDIT);
        layoutIdToIndex.put(R.layout.item_profile_footer, LAYOUT_ITEMPROFILEFOOTER);
        layoutIdToIndex.put(R.layout.item_profile_grid, LAYOUT_ITEMPROFILEGRID);
        layoutIdToIndex.put(R.layout.item_profile_header, LAYOUT_ITEMPROFILEHEADER);
        layoutIdToIndex.put(R.layout.item_profile_split, LAYOUT_ITEMPROFILESPLIT);
        layoutIdToIndex.put(R.layout.item_recommend_banner, LAYOUT_ITEMRECOMMENDBANNER);
        layoutIdToIndex.put(R.layout.item_recommend_big_image, LAYOUT_ITEMRECOMMENDBIGIMAGE);
        layoutIdToIndex.put(R.layout.item_recommend_small_horizontal_image, LAYOUT_ITEMRECOMMENDSMALLHORIZONTALIMAGE);
        layoutIdToIndex.put(R.layout.item_recommend_small_vertical_image, LAYOUT_ITEMRECOMMENDSMALLVERTICALIMAGE);
        layoutIdToIndex.put(R.layout.item_recommend_title, LAYOUT_ITEMRECOMMENDTITLE);
        layoutIdToIndex.put(R.layout.item_region, LAYOUT_ITEMREGION);
        layoutIdToIndex.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
        layoutIdToIndex.put(R.layout.item_search_history, LAYOUT_ITEMSEARCHHISTORY);
        layoutIdToIndex.put(R.layout.item_search_hot, LAYOUT_ITEMSEARCHHOT);
        layoutIdToIndex.put(R.layout.item_upnp_device, LAYOUT_ITEMUPNPDEVICE);
        layoutIdToIndex.put(R.layout.layout_medal_list, LAYOUT_LAYOUTMEDALLIST);
        layoutIdToIndex.put(R.layout.layout_search, LAYOUT_LAYOUTSEARCH);
        layoutIdToIndex.put(R.layout.sheets_region, LAYOUT_SHEETSREGION);
        layoutIdToIndex.put(R.layout.user_medal_head, LAYOUT_USERMEDALHEAD);
        layoutIdToIndex.put(R.layout.view_page_loading, LAYOUT_VIEWPAGELOADING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Converting the sparse, large resource id into the small dense index lets the switch below be
    // a compact jump over 1 to 77; for example R.layout.item_play yields 56 and an id absent from
    // the table yields 0.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // Only indices greater than zero belong to this module; a 0 from the lookup skips the tag
    // checks entirely and falls through to the final null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours, so a foreign view with no tag
      // is never rejected here.
      final Object tag = view.getTag();
      // A view belonging to one of these layouts but lacking any tag cannot be matched to a
      // binding, so this stops with a RuntimeException instead of returning null, which would let
      // a caller wrongly try another mapper.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 77 has a case, and every case either returns a binding or throws, so
      // the only way past this switch is an index with no case, which the current tables never
      // produce.
      switch(localizedLayoutId) {
        // Pattern for all the cases below: the tag must equal exactly "layout/" plus the layout
        // name plus "_0"; anything else throws IllegalArgumentException naming the layout and
        // echoing the tag that was received.
        case  LAYOUT_ACTIVITYDOWNLOADPATH: {
          // Calling equals on the literal rather than on the tag means a tag of any type can be
          // compared; a non-String tag simply fails the test and lands on the throw, never a
          // ClassCastException.
          if ("layout/activity_download_path_0".equals(tag)) {
            return new ActivityDownloadPathBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_path is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEPISODEDOWNLOAD: {
          if ("layout/activity_episode_download_0".equals(tag)) {
            return new ActivityEpisodeDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_episode_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTER: {
          if ("layout/activity_filter_0".equals(tag)) {
            return new ActivityFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
        }
        // Worked trace: layoutId R.layout.activity_main maps to index 5, the tag
        // "layout/activity_main_0" passes, and an ActivityMainBindingImpl is built from the
        // component and the single root view.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEODOWNLOAD: {
          if ("layout/activity_video_download_0".equals(tag)) {
            return new ActivityVideoDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOFAVORITE: {
          if ("layout/activity_video_favorite_0".equals(tag)) {
            return new ActivityVideoFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOHISTORY: {
          if ("layout/activity_video_history_0".equals(tag)) {
            return new ActivityVideoHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        // Dialog layouts use the same single-view construction as activities;
        // DialogDownloadSeriesBindingImpl receives the view directly rather than wrapped in an
        // array.
        case  LAYOUT_DIALOGDOWNLOADSERIES: {
          if ("layout/dialog_download_series_0".equals(tag)) {
            return new DialogDownloadSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_download_series is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEMAILLOGIN: {
          if ("layout/dialog_email_login_0".equals(tag)) {
            return new DialogEmailLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_email_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEMAILREGISTER: {
          if ("layout/dialog_email_register_0".equals(tag)) {
            return new DialogEmailRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_email_register is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLAYLIST: {
          if ("layout/dialog_play_list_0".equals(tag)) {
            return new DialogPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTLIST: {
          if ("layout/dialog_select_list_0".equals(tag)) {
            return new DialogSelectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPNPSEARCH: {
          if ("layout/dialog_upnp_search_0".equals(tag)) {
            return new DialogUpnpSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_upnp_search is invalid. Received: " + tag);
        }
        // footer_paging resolves at index 18; a view tagged "layout/footer_paging_1" or
        // "footer_paging_0" without the prefix would fail here, since the comparison is exact and
        // has no prefix or suffix tolerance.
        case  LAYOUT_FOOTERPAGING: {
          if ("layout/footer_paging_0".equals(tag)) {
            return new FooterPagingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_paging is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENT: {
          if ("layout/fragment_comment_0".equals(tag)) {
            return new FragmentCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTDETAIL: {
          if ("layout/fragment_comment_detail_0".equals(tag)) {
            return new FragmentCommentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPISODEDETAIL: {
          if ("layout/fragment_episode_detail_0".equals(tag)) {
            return new FragmentEpisodeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_episode_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEHOLDER: {
          if ("layout/fragment_home_holder_0".equals(tag)) {
            return new FragmentHomeHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMERECOMMEND: {
          if ("layout/fragment_home_recommend_0".equals(tag)) {
            return new FragmentHomeRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTRODUCTION: {
          if ("layout/fragment_introduction_0".equals(tag)) {
            return new FragmentIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_introduction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTWITHTOPBAR: {
          if ("layout/fragment_list_with_topbar_0".equals(tag)) {
            return new FragmentListWithTopbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_with_topbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILELIST: {
          if ("layout/fragment_profile_list_0".equals(tag)) {
            return new FragmentProfileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMENDLIST: {
          if ("layout/fragment_recommend_list_0".equals(tag)) {
            return new FragmentRecommendListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSWIPELISTWITHTOPBAR: {
          if ("layout/fragment_swipe_list_with_topbar_0".equals(tag)) {
            return new FragmentSwipeListWithTopbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_swipe_list_with_topbar is invalid. Received: " + tag);
        }
        // fragment_user and fragment_user_medal and fragment_user_story share a prefix, but each
        // case compares the whole string, so a tag meant for one can never select another's
        // binding.
        case  LAYOUT_FRAGMENTUSER: {
          if ("layout/fragment_user_0".equals(tag)) {
            return new FragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERMEDAL: {
          if ("layout/fragment_user_medal_0".equals(tag)) {
            return new FragmentUserMedalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_medal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERSTORY: {
          if ("layout/fragment_user_story_0".equals(tag)) {
            return new FragmentUserStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_story is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDATALOADING: {
          if ("layout/include_data_loading_0".equals(tag)) {
            return new IncludeDataLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_data_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESEEKTIME: {
          if ("layout/include_seek_time_0".equals(tag)) {
            return new IncludeSeekTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_seek_time is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESMALLHORIZONTALIMAGE: {
          if ("layout/include_small_horizontal_image_0".equals(tag)) {
            return new IncludeSmallHorizontalImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_small_horizontal_image is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESMALLVERTICALIMAGE: {
          if ("layout/include_small_vertical_image_0".equals(tag)) {
            return new IncludeSmallVerticalImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_small_vertical_image is invalid. Received: " + tag);
        }
        // The tag "layout/include_small_vertical_image2_0" differs from the one at index 36 only
        // by the "2"; exact equality keeps the two bindings apart, and swapping the constants in
        // layoutIdToIndex would make valid views throw here.
        case  LAYOUT_INCLUDESMALLVERTICALIMAGE2: {
          if ("layout/include_small_vertical_image2_0".equals(tag)) {
            return new IncludeSmallVerticalImage2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_small_vertical_image2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTSTORY: {
          if ("layout/item_comment_story_0".equals(tag)) {
            return new ItemCommentStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_story is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAILYTASK: {
          if ("layout/item_daily_task_0".equals(tag)) {
            return new ItemDailyTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_daily_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGSELECT: {
          if ("layout/item_dialog_select_0".equals(tag)) {
            return new ItemDialogSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOAD: {
          if ("layout/item_download_0".equals(tag)) {
            return new ItemDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADEP: {
          if ("layout/item_download_ep_0".equals(tag)) {
            return new ItemDownloadEpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download_ep is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADPATH: {
          if ("layout/item_download_path_0".equals(tag)) {
            return new ItemDownloadPathBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download_path is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADSERIES: {
          if ("layout/item_download_series_0".equals(tag)) {
            return new ItemDownloadSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download_series is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEPISODECOMMENT: {
          if ("layout/item_episode_comment_0".equals(tag)) {
            return new ItemEpisodeCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_episode_comment is invalid. Received: " + tag);
        }
        // item_episode_comment_detail (46) and item_episode_comment_detail_header (47) are
        // distinct tags; a header view passed with layoutId for the detail layout reaches this
        // case and throws, because its tag does not match.
        case  LAYOUT_ITEMEPISODECOMMENTDETAIL: {
          if ("layout/item_episode_comment_detail_0".equals(tag)) {
            return new ItemEpisodeCommentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_episode_comment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEPISODECOMMENTDETAILHEADER: {
          if ("layout/item_episode_comment_detail_header_0".equals(tag)) {
            return new ItemEpisodeCommentDetailHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_episode_comment_detail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEPISODECOMMENTHEADER: {
          if ("layout/item_episode_comment_header_0".equals(tag)) {
            return new ItemEpisodeCommentHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_episode_comment_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLLOWERS: {
          if ("layout/item_followers_0".equals(tag)) {
            return new ItemFollowersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_followers is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDAL: {
          if ("layout/item_medal_0".equals(tag)) {
            return new ItemMedalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_medal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDALSMALL: {
          if ("layout/item_medal_small_0".equals(tag)) {
            return new ItemMedalSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_medal_small is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGECOMMENT: {
          if ("layout/item_message_comment_0".equals(tag)) {
            return new ItemMessageCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEFOLLOW: {
          if ("layout/item_message_follow_0".equals(tag)) {
            return new ItemMessageFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGELIKECOMMENT: {
          if ("layout/item_message_like_comment_0".equals(tag)) {
            return new ItemMessageLikeCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_like_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEMEDAL: {
          if ("layout/item_message_medal_0".equals(tag)) {
            return new ItemMessageMedalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_medal is invalid. Received: " + tag);
        }
        // Worked trace: R.layout.item_play gives index 56; with tag "layout/item_play_0" an
        // ItemPlayBindingImpl is returned, while a tag of "layout/item_profile_0" for the same
        // layoutId throws and reports that received value.
        case  LAYOUT_ITEMPLAY: {
          if ("layout/item_play_0".equals(tag)) {
            return new ItemPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILE: {
          if ("layout/item_profile_0".equals(tag)) {
            return new ItemProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEEDIT: {
          if ("layout/item_profile_edit_0".equals(tag)) {
            return new ItemProfileEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEFOOTER: {
          if ("layout/item_profile_footer_0".equals(tag)) {
            return new ItemProfileFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEGRID: {
          if ("layout/item_profile_grid_0".equals(tag)) {
            return new ItemProfileGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEHEADER: {
          if ("layout/item_profile_header_0".equals(tag)) {
            return new ItemProfileHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILESPLIT: {
          if ("layout/item_profile_split_0".equals(tag)) {
            return new ItemProfileSplitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_split is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDBANNER: {
          if ("layout/item_recommend_banner_0".equals(tag)) {
            return new ItemRecommendBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDBIGIMAGE: {
          if ("layout/item_recommend_big_image_0".equals(tag)) {
            return new ItemRecommendBigImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_big_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDSMALLHORIZONTALIMAGE: {
          if ("layout/item_recommend_small_horizontal_image_0".equals(tag)) {
            return new ItemRecommendSmallHorizontalImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_small_horizontal_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDSMALLVERTICALIMAGE: {
          if ("layout/item_recommend_small_vertical_image_0".equals(tag)) {
            return new ItemRecommendSmallVerticalImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_small_vertical_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDTITLE: {
          if ("layout/item_recommend_title_0".equals(tag)) {
            return new ItemRecommendTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREGION: {
          if ("layout/item_region_0".equals(tag)) {
            return new ItemRegionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_region is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCH: {
          if ("layout/item_search_0".equals(tag)) {
            return new ItemSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHHISTORY: {
          if ("layout/item_search_history_0".equals(tag)) {
            return new ItemSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHHOT: {
          if ("layout/item_search_hot_0".equals(tag)) {
            return new ItemSearchHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPNPDEVICE: {
          if ("layout/item_upnp_device_0".equals(tag)) {
            return new ItemUpnpDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_upnp_device is invalid. Received: " + tag);
        }
        // Reached from the single-view overload for a layout whose binding takes a View array.
        case  LAYOUT_LAYOUTMEDALLIST: {
          if ("layout/layout_medal_list_0".equals(tag)) {
            // The lone view is wrapped in a one-element array because LayoutMedalListBindingImpl
            // is built from an array of root views; the View[] overload passes its whole array to
            // the same constructor.
            return new LayoutMedalListBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_medal_list is invalid. Received: " + tag);
        }
        // layout_search at index 74 sits between the two array-constructed layouts but takes a
        // single view like most cases, so it is not reachable through the View[] overload.
        case  LAYOUT_LAYOUTSEARCH: {
          if ("layout/layout_search_0".equals(tag)) {
            return new LayoutSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search is invalid. Received: " + tag);
        }
        case  LAYOUT_SHEETSREGION: {
          if ("layout/sheets_region_0".equals(tag)) {
            return new SheetsRegionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheets_region is invalid. Received: " + tag);
        }
        case  LAYOUT_USERMEDALHEAD: {
          if ("layout/user_medal_head_0".equals(tag)) {
            return new UserMedalHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_medal_head is invalid. Received: " + tag);
        }
        // The last index, 77, is the second of the two layouts handled by both overloads.
        case  LAYOUT_VIEWPAGELOADING: {
          if ("layout/view_page_loading_0".equals(tag)) {
            // Same one-element wrapping as for layout_medal_list; ViewPageLoadingBindingImpl only
            // accepts an array of root views.
            return new ViewPageLoadingBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_page_loading is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id not in layoutIdToIndex; returning null rather than throwing lets
    // the caller ask another mapper.
    return null;
  }

  /**
   * Overload for layouts inflated into several root views; only layout_medal_list and
   * view_page_loading are handled, every other id returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array yields null before any lookup, which also keeps views[0] below from
    // failing with a NullPointerException or an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; for example R.layout.view_page_loading gives 77 and
    // an unrelated id gives 0.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of any further views in the array play no
      // part in choosing the binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a known layout with an untagged first view is an error
        // rather than a reason to return null.
        throw new RuntimeException("view must have a tag");
      }
      // Only two cases exist here, so a valid index such as 56 for item_play skips the switch and
      // returns null even though the single-view overload would build a binding for it.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTMEDALLIST: {
          if ("layout/layout_medal_list_0".equals(tag)) {
            // The entire array, not just views[0], is handed to the binding constructor.
            return new LayoutMedalListBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_medal_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGELOADING: {
          if ("layout/view_page_loading_0".equals(tag)) {
            return new ViewPageLoadingBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_page_loading is invalid. Received: " + tag);
        }
      }
    }
    // Reached for foreign layout ids and for known layouts that have no View-array binding.
    return null;
  }

  /**
   * Reverse of the layout lookup: turns a tag string read from a view back into its R.layout id,
   * or 0 when the tag is not one of this module's.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 immediately; HashMap would accept a null key, but no null key is ever
    // stored, so this only saves the lookup.
    if (tag == null) {
      return 0;
    }
    // Keys are the same "layout/<name>_0" strings that getDataBinder accepts, so a tag that passes
    // there also resolves here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing; returning tmpVal directly for an unknown tag such
    // as "layout/unknown_0" would throw a NullPointerException instead of giving 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so ids outside 0 to 17 give null;
    // for example 17 gives "viewModel" and 18 gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list of new mapper instances is built on every call, with capacity 6 matching the six
    // entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The first entry comes from the androidx data binding library itself; the other five come
    // from further modules, and this mapper does nothing to resolve their layouts, so they appear
    // here for the caller to consult.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selrevik.framework.DataBinderMapperImpl());
    result.add(new com.selrevik.video.bean.DataBinderMapperImpl());
    result.add(new com.selrevik.video.biz.DataBinderMapperImpl());
    result.add(new eu.davidea.flexibleadapter.DataBinderMapperImpl());
    result.add(new eu.davidea.flexibleadapter.helpers.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the tag-to-layout table in its own nested class, so the HashMap is filled only when the
   * class is first used, typically by getLayoutId, rather than when the outer class loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 77 for 77 entries; keys are whole tag strings and values are R.layout ids, the
     * reverse direction of layoutIdToIndex.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(77);

    static {
      // Each key here must match the string tested in the corresponding switch case character for
      // character, otherwise getLayoutId and getDataBinder disagree about which tags belong to
      // this module.
      sKeys.put("layout/activity_download_path_0", R.layout.activity_download_path);
      sKeys.put("layout/activity_episode_download_0", R.layout.activity_episode_download);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_filter_0", R.layout.activity_filter);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_video_download_0", R.layout.activity_video_download);
      sKeys.put("layout/activity_video_favorite_0", R.layout.activity_video_favorite);
      sKeys.put("layout/activity_video_history_0", R.layout.activity_video_history);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/dialog_download_series_0", R.layout.dialog_download_series);
      sKeys.put("layout/dialog_email_login_0", R.layout.dialog_email_login);
      sKeys.put("layout/dialog_email_register_0", R.layout.dialog_email_register);
      sKeys.put("layout/dialog_play_list_0", R.layout.dialog_play_list);
      sKeys.put("layout/dialog_select_list_0", R.layout.dialog_select_list);
      sKeys.put("layout/dialog_upnp_search_0", R.layout.dialog_upnp_search);
      sKeys.put("layout/footer_paging_0", R.layout.footer_paging);
      sKeys.put("layout/fragment_comment_0", R.layout.fragment_comment);
      sKeys.put("layout/fragment_comment_detail_0", R.layout.fragment_comment_detail);
      sKeys.put("layout/fragment_episode_detail_0", R.layout.fragment_episode_detail);
      sKeys.put("layout/fragment_home_holder_0", R.layout.fragment_home_holder);
      sKeys.put("layout/fragment_home_recommend_0", R.layout.fragment_home_recommend);
      sKeys.put("layout/fragment_introduction_0", R.layout.fragment_introduction);
      sKeys.put("layout/fragment_list_with_topbar_0", R.layout.fragment_list_with_topbar);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_profile_list_0", R.layout.fragment_profile_list);
      sKeys.put("layout/fragment_recommend_list_0", R.layout.fragment_recommend_list);
      sKeys.put("layout/fragment_swipe_list_with_topbar_0", R.layout.fragment_swipe_list_with_topbar);
      sKeys.put("layout/fragment_user_0", R.layout.fragment_user);
      sKeys.put("layout/fragment_user_medal_0", R.layout.fragment_user_medal);
      sKeys.put("layout/fragment_user_story_0", R.layout.fragment_user_story);
      sKeys.put("layout/include_data_loading_0", R.layout.include_data_loading);
      sKeys.put("layout/include_seek_time_0", R.layout.include_seek_time);
      sKeys.put("layout/include_small_horizontal_image_0", R.layout.include_small_horizontal_image);
      sKeys.put("layout/include_small_vertical_image_0", R.layout.include_small_vertical_image);
      sKeys.put("layout/include_small_vertical_image2_0", R.layout.include_small_vertical_image2);
      sKeys.put("layout/item_comment_story_0", R.layout.item_comment_story);
      sKeys.put("layout/item_daily_task_0", R.layout.item_daily_task);
      sKeys.put("layout/item_dialog_select_0", R.layout.item_dialog_select);
      sKeys.put("layout/item_download_0", R.layout.item_download);
      sKeys.put("layout/item_download_ep_0", R.layout.item_download_ep);
      sKeys.put("layout/item_download_path_0", R.layout.item_download_path);
      sKeys.put("layout/item_download_series_0", R.layout.item_download_series);
      sKeys.put("layout/item_episode_comment_0", R.layout.item_episode_comment);
      sKeys.put("layout/item_episode_comment_detail_0", R.layout.item_episode_comment_detail);
      sKeys.put("layout/item_episode_comment_detail_header_0", R.layout.item_episode_comment_detail_header);
      sKeys.put("layout/item_episode_comment_header_0", R.layout.item_episode_comment_header);
      sKeys.put("layout/item_followers_0", R.layout.item_followers);
      sKeys.put("layout/item_medal_0", R.layout.item_medal);
      sKeys.put("layout/item_medal_small_0", R.layout.item_medal_small);
      sKeys.put("layout/item_message_comment_0", R.layout.item_message_comment);
      sKeys.put("layout/item_message_follow_0", R.layout.item_message_follow);
      sKeys.put("layout/item_message_like_comment_0", R.layout.item_message_like_comment);
      sKeys.put("layout/item_message_medal_0", R.layout.item_message_medal);
      sKeys.put("layout/item_play_0", R.layout.item_play);
      sKeys.put("layout/item_profile_0", R.layout.item_profile);
      sKeys.put("layout/item_profile_edit_0", R.layout.item_profile_edit);
      sKeys.put("layout/item_profile_footer_0", R.layout.item_profile_footer);
      sKeys.put("layout/item_profile_grid_0", R.layout.item_profile_grid);
      sKeys.put("layout/item_profile_header_0", R.layout.item_profile_header);
      sKeys.put("layout/item_profile_split_0", R.layout.item_profile_split);
      sKeys.put("layout/item_recommend_banner_0", R.layout.item_recommend_banner);
      sKeys.put("layout/item_recommend_big_image_0", R.layout.item_recommend_big_image);
      sKeys.put("layout/item_recommend_small_horizontal_image_0", R.layout.item_recommend_small_horizontal_image);
      sKeys.put("layout/item_recommend_small_vertical_image_0", R.layout.item_recommend_small_vertical_image);
      sKeys.put("layout/item_recommend_title_0", R.layout.item_recommend_title);
      sKeys.put("layout/item_region_0", R.layout.item_region);
      sKeys.put("layout/item_search_0", R.layout.item_search);
      sKeys.put("layout/item_search_history_0", R.layout.item_search_history);
      sKeys.put("layout/item_search_hot_0", R.layout.item_search_hot);
      sKeys.put("layout/item_upnp_device_0", R.layout.item_upnp_device);
      sKeys.put("layout/layout_medal_list_0", R.layout.layout_medal_list);
      sKeys.put("layout/layout_search_0", R.layout.layout_search);
      sKeys.put("layout/sheets_region_0", R.layout.sheets_region);
      sKeys.put("layout/user_medal_head_0", R.layout.user_medal_head);
      sKeys.put("layout/view_page_loading_0", R.layout.view_page_loading);
    }
  }

  /**
   * Maps binding-variable ids to their names for convertBrIdToString; like InnerLayoutIdLookup it
   * fills its table only on first use.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 18 holds the ids 0 through 17 put below without resizing.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // Id 0 maps to "_all", the one entry that is not an ordinary variable name; the remaining
      // ids from 1 to 17 follow alphabetical order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "comment");
      sKeys.put(2, "delete");
      sKeys.put(3, "edit");
      sKeys.put(4, "editItem");
      sKeys.put(5, "empty");
      sKeys.put(6, "emptyHistory");
      sKeys.put(7, "enable");
      sKeys.put(8, "haveClear");
      sKeys.put(9, "page");
      sKeys.put(10, "profile");
      sKeys.put(11, "selectModel");
      sKeys.put(12, "selected");
      sKeys.put(13, "showHistory");
      sKeys.put(14, "state");
      sKeys.put(15, "task");
      sKeys.put(16, "user");
      sKeys.put(17, "viewModel");
    }
  }
}
