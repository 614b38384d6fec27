/*
 * Gives every drawable resource name a fixed int id. In hex each value is 0x7F07EEEE: the package
 * byte, the drawable type byte and a 16-bit entry index. A field's index is therefore its value
 * minus 2131165184, which is also its place among the fields counted from 0. Names are in ASCII
 * order, so a new drawable goes where its name sorts, takes that value and pushes every later
 * value up by one. Callers hold these as constants inlined at compile time and must be recompiled
 * after any change.
 */
package app.resources;

/**
 * Holds integer identifiers, one per drawable resource name, numbered like LayoutIds and StyleIds:
 * type 0x07 of the app package, so no value here falls in another class's range. The values
 * rise by one in declaration order from 2131165184 up to 2131165302.
 */
public final class DrawableIds {
  /**
   * 2131165184 is 0x7F070000, entry index 0.
   */
  public static final int tt_ad_backup_bg_top_right = 2131165184;

  public static final int tt_ad_backup_bk = 2131165185;

  public static final int tt_ad_backup_bk2 = 2131165186;

  public static final int tt_ad_cover_btn_begin_bg = 2131165187;

  public static final int tt_ad_cover_btn_draw_begin_bg = 2131165188;

  public static final int tt_ad_download_progress_bar_horizontal = 2131165189;

  /**
   * Index 6. ViewIds declares a tt_ad_logo too, as 2131230724; the two never clash because the
   * type byte differs, 0x07 here and 0x08 there.
   */
  public static final int tt_ad_logo = 2131165190;

  public static final int tt_ad_logo_background = 2131165191;

  public static final int tt_ad_logo_reward_full = 2131165192;

  public static final int tt_ad_logo_small = 2131165193;

  public static final int tt_ad_skip_btn_bg = 2131165194;

  public static final int tt_back_video = 2131165195;

  public static final int tt_backup_btn_1 = 2131165196;

  public static final int tt_backup_btn_2 = 2131165197;

  public static final int tt_browser_download_selector = 2131165198;

  public static final int tt_browser_progress_style = 2131165199;

  public static final int tt_circle_solid_mian = 2131165200;

  public static final int tt_close_move_detail = 2131165201;

  public static final int tt_close_move_details_normal = 2131165202;

  public static final int tt_close_move_details_pressed = 2131165203;

  public static final int tt_comment_tv = 2131165204;

  public static final int tt_custom_dialog_bg = 2131165205;

  public static final int tt_detail_video_btn_bg = 2131165206;

  public static final int tt_dislike_bottom_seletor = 2131165207;

  public static final int tt_dislike_cancle_bg_selector = 2131165208;

  public static final int tt_dislike_dialog_bg = 2131165209;

  public static final int tt_dislike_icon = 2131165210;

  public static final int tt_dislike_icon2 = 2131165211;

  public static final int tt_dislike_middle_seletor = 2131165212;

  public static final int tt_dislike_top_bg = 2131165213;

  public static final int tt_dislike_top_seletor = 2131165214;

  public static final int tt_download_corner_bg = 2131165215;

  public static final int tt_draw_back_bg = 2131165216;

  public static final int tt_enlarge_video = 2131165217;

  public static final int tt_forward_video = 2131165218;

  /**
   * Index 35 (2131165219 − 2131165184), hex 0x23.
   */
  public static final int tt_install_bk = 2131165219;

  public static final int tt_install_btn_bk = 2131165220;

  public static final int tt_leftbackbutton_titlebar_photo_preview = 2131165221;

  public static final int tt_leftbackicon_selector = 2131165222;

  public static final int tt_leftbackicon_selector_for_dark = 2131165223;

  public static final int tt_lefterbackicon_titlebar = 2131165224;

  public static final int tt_lefterbackicon_titlebar_for_dark = 2131165225;

  public static final int tt_lefterbackicon_titlebar_press = 2131165226;

  public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131165227;

  public static final int tt_mute = 2131165228;

  public static final int tt_mute_btn_bg = 2131165229;

  public static final int tt_new_pause_video = 2131165230;

  public static final int tt_new_pause_video_press = 2131165231;

  public static final int tt_new_play_video = 2131165232;

  /**
   * Index 49, hex 0x31; the value is 0x7F070031.
   */
  public static final int tt_normalscreen_loading = 2131165233;

  public static final int tt_pangle_ad_banner_logo_bg = 2131165234;

  public static final int tt_pangle_ad_close_btn_bg = 2131165235;

  public static final int tt_pangle_ad_close_drawable = 2131165236;

  public static final int tt_pangle_ad_logo_bg = 2131165237;

  public static final int tt_pangle_ad_mute_btn_bg = 2131165238;

  public static final int tt_pangle_ad_ratingbar_style = 2131165239;

  public static final int tt_pangle_banner_btn_bg = 2131165240;

  public static final int tt_pangle_btn_bg = 2131165241;

  public static final int tt_pangle_close_icon = 2131165242;

  public static final int tt_pangle_logo = 2131165243;

  public static final int tt_pangle_logo_red = 2131165244;

  public static final int tt_pangle_star_empty_bg = 2131165245;

  public static final int tt_pangle_star_full_bg = 2131165246;

  public static final int tt_play_movebar_textpage = 2131165247;

  /**
   * Index 64, hex 0x40. tt_play_movebar_textpage sorts just before it because '_' (95) is lower
   * than 'a' (97).
   */
  public static final int tt_playable_btn_bk = 2131165248;

  public static final int tt_playable_progress_style = 2131165249;

  public static final int tt_privacy_back_icon = 2131165250;

  public static final int tt_privacy_bg = 2131165251;

  public static final int tt_privacy_btn_bg = 2131165252;

  public static final int tt_privacy_webview_bg = 2131165253;

  public static final int tt_refreshing_video_textpage = 2131165254;

  public static final int tt_refreshing_video_textpage_normal = 2131165255;

  public static final int tt_refreshing_video_textpage_pressed = 2131165256;

  public static final int tt_reward_countdown_bg = 2131165257;

  public static final int tt_reward_dislike_icon = 2131165258;

  public static final int tt_reward_full_new_bar_bg = 2131165259;

  public static final int tt_reward_full_new_bar_btn_bg = 2131165260;

  public static final int tt_reward_full_video_backup_btn_bg = 2131165261;

  public static final int tt_reward_video_download_btn_bg = 2131165262;

  public static final int tt_seek_progress = 2131165263;

  public static final int tt_seek_thumb = 2131165264;

  public static final int tt_seek_thumb_fullscreen = 2131165265;

  public static final int tt_seek_thumb_fullscreen_press = 2131165266;

  /**
   * Index 83, hex 0x53. The _selector name follows tt_seek_thumb_fullscreen_press because 's'
   * sorts after 'p'.
   */
  public static final int tt_seek_thumb_fullscreen_selector = 2131165267;

  public static final int tt_seek_thumb_normal = 2131165268;

  public static final int tt_seek_thumb_press = 2131165269;

  public static final int tt_shadow_btn_back = 2131165270;

  public static final int tt_shadow_btn_back_withoutnight = 2131165271;

  public static final int tt_shadow_fullscreen_top = 2131165272;

  public static final int tt_shadow_lefterback_titlebar = 2131165273;

  public static final int tt_shadow_lefterback_titlebar_press = 2131165274;

  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131165275;

  public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131165276;

  public static final int tt_shrink_fullscreen = 2131165277;

  public static final int tt_shrink_video = 2131165278;

  public static final int tt_skip_text_bg = 2131165279;

  public static final int tt_splash_mute = 2131165280;

  public static final int tt_splash_unmute = 2131165281;

  /**
   * Index 98 (2131165282 − 2131165184), hex 0x62.
   */
  public static final int tt_star_empty_bg = 2131165282;

  public static final int tt_star_full_bg = 2131165283;

  public static final int tt_stop_movebar_textpage = 2131165284;

  public static final int tt_suggestion_logo = 2131165285;

  public static final int tt_titlebar_close = 2131165286;

  public static final int tt_titlebar_close_drawable = 2131165287;

  public static final int tt_titlebar_close_for_dark = 2131165288;

  public static final int tt_titlebar_close_press = 2131165289;

  public static final int tt_titlebar_close_press_for_dark = 2131165290;

  public static final int tt_titlebar_close_seletor = 2131165291;

  public static final int tt_titlebar_close_seletor_for_dark = 2131165292;

  /**
   * Index 109, hex 0x6D.
   */
  public static final int tt_unmute = 2131165293;

  public static final int tt_video_black_desc_gradient = 2131165294;

  /**
   * Index 111. ViewIds has a tt_video_close as well, with its own value, 2131230845.
   */
  public static final int tt_video_close = 2131165295;

  public static final int tt_video_close_drawable = 2131165296;

  public static final int tt_video_loading_progress_bar = 2131165297;

  public static final int tt_video_progress = 2131165298;

  public static final int tt_video_progress_drawable = 2131165299;

  public static final int tt_video_traffic_continue_play_bg = 2131165300;

  public static final int tt_white_lefterbackicon_titlebar = 2131165301;

  /**
   * Index 118, hex 0x7F070076, so there are 119 drawables; a name sorting after this one would
   * take 2131165303.
   */
  public static final int tt_white_lefterbackicon_titlebar_press = 2131165302;
}
