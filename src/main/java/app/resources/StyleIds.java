/*
 * Holds named int constants for styles and themes, each a compile-time constant that is inlined
 * into any class that reads it. The values are sparse: short consecutive runs are separated by
 * wide gaps, while every value is distinct and rises with declaration order.
 */
package app.resources;

public final class StyleIds {
  /**
   * At 2131689640 this sits 80 below the next field, so the 79 values between match no field here.
   */
  public static final int EditTextStyle = 2131689640;

  /**
   * The ten TextAppearance_Compat_Notification fields run consecutively from 2131689720 to
   * 2131689729; for Info, Line2, Time and Title the _Media variant is the base value plus one,
   * such as 2131689726 and 2131689727.
   */
  public static final int TextAppearance_Compat_Notification = 2131689720;

  public static final int TextAppearance_Compat_Notification_Info = 2131689721;

  public static final int TextAppearance_Compat_Notification_Info_Media = 2131689722;

  public static final int TextAppearance_Compat_Notification_Line2 = 2131689723;

  public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689724;

  public static final int TextAppearance_Compat_Notification_Media = 2131689725;

  public static final int TextAppearance_Compat_Notification_Time = 2131689726;

  public static final int TextAppearance_Compat_Notification_Time_Media = 2131689727;

  public static final int TextAppearance_Compat_Notification_Title = 2131689728;

  public static final int TextAppearance_Compat_Notification_Title_Media = 2131689729;

  public static final int Theme_Dialog_TTDownload = 2131689755;

  public static final int Theme_Dialog_TTDownloadOld = 2131689756;

  public static final int Widget_Compat_NotificationActionContainer = 2131689840;

  public static final int Widget_Compat_NotificationActionText = 2131689841;

  public static final int Widget_Support_CoordinatorLayout = 2131689842;

  public static final int quick_option_dialog = 2131689869;

  /**
   * 2131689870, between quick_option_dialog and this field, matches no field in this class. From
   * here the tt_ styles run consecutively to 2131689882.
   */
  public static final int tt_Widget_ProgressBar_Horizontal = 2131689871;

  public static final int tt_back_view = 2131689872;

  public static final int tt_custom_dialog = 2131689873;

  public static final int tt_dislikeDialog = 2131689874;

  public static final int tt_dislikeDialogAnimation = 2131689875;

  public static final int tt_dislikeDialog_new = 2131689876;

  public static final int tt_full_screen = 2131689877;

  public static final int tt_full_screen_interaction = 2131689878;

  public static final int tt_privacy_dialogTheme = 2131689879;

  public static final int tt_ss_popup_toast_anim = 2131689880;

  public static final int tt_wg_insert_dialog = 2131689881;

  public static final int tt_widget_gifView = 2131689882;
}
