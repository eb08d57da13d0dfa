package app.common;

/**
 * The coloring view's finish listener; ColoringView casts it to ColoringFinishHandler.
 */

public interface ColoringCallback {
}
