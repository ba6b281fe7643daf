/*
 * Integer ids for the layouts' binding variables: _all is 0, and the others run from 1 in
 * alphabetical order up to viewModel.
 */
package com.selrevik.video;

/** Variable ids of the layouts; loadState, loadingState and playerViewModel are the ids their bindings use. */
public class BR {
  public static final int _all = 0;
  public static final int comment = 1;
  public static final int delete = 2;
  public static final int edit = 3;
  public static final int editItem = 4;
  public static final int empty = 5;
  public static final int emptyHistory = 6;
  public static final int enable = 7;
  public static final int haveClear = 8;
  public static final int page = 9;
  public static final int profile = 10;
  public static final int selectModel = 11;
  public static final int selected = 12;
  public static final int showHistory = 13;
  public static final int state = 14;
  public static final int task = 15;
  public static final int user = 16;
  public static final int viewModel = 17;
  /**
   * Same value as page, 9, so anything keyed by these ids treats both names as one.
   */
  public static final int loadingState = 9;
  /**
   * Same value as state, 14.
   */
  public static final int loadState = 14;
  /**
   * Same value as viewModel, 17.
   */
  public static final int playerViewModel = 17;
}
