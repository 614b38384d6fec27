/*
 * Gives the two animation resource names fixed ids; 2130771968 is 0x7F010000, so their entry
 * indexes are 0 and 1.
 */
package app.resources;

/**
 * Holds integer identifiers, one per animation resource name, numbered like LayoutIds and StyleIds:
 * type 0x01 of the app package, so no value here falls in another class's range. The values
 * rise by one in declaration order from 2130771968 up to 2130771969.
 */
public final class AnimIds {
  public static final int tt_dislike_animation_dismiss = 2130771968;

  public static final int tt_dislike_animation_show = 2130771969;
}
