/*
 * Gives the one integer resource name its id, 2131361792 or 0x7F0A0000, which is entry index 0.
 */
package app.resources;

/**
 * Holds integer identifiers, one per integer resource name, numbered like LayoutIds and StyleIds:
 * type 0x0a of the app package, so no value here falls in another class's range. The values
 * rise by one in declaration order from 2131361792 up to 2131361792.
 */
public final class IntegerIds {
  public static final int tt_video_progress_max = 2131361792;
}
