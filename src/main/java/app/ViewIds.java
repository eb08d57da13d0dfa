/*
 * Copies six R.id values into plain int constants when the class initialises, so each one always
 * equals its generated id; ColoringScreenTest finds palette views through them.
 */
package app;

/**
 * The view ids that the Java screens and adapters look up, equal to R.id's.
 */
public final class ViewIds {
    public static final int button_subscribe = R.id.button_subscribe;
    public static final int color_checkmark = R.id.color_checkmark;
    public static final int item_color_view = R.id.item_color_view;
    public static final int picture_view = R.id.picture_view;
    public static final int play_button = R.id.play_button;
    public static final int splash_animation = R.id.splash_animation;
}
