/*
 * Gives four dimension resource names fixed ids; 2131099648 is 0x7F060000, so the low 16 bits
 * count entries 0 to 3 in declaration order.
 */
package app.resources;

/**
 * Holds integer identifiers, one per dimension resource name, numbered like LayoutIds and StyleIds:
 * type 0x06 of the app package, so no value here falls in another class's range. The values
 * rise by one in declaration order from 2131099648 up to 2131099651.
 */
public final class DimenIds {
  public static final int tt_video_container_maxheight = 2131099648;

  public static final int tt_video_container_minheight = 2131099649;

  public static final int tt_video_cover_padding_horizon = 2131099650;

  public static final int tt_video_cover_padding_vertical = 2131099651;
}
