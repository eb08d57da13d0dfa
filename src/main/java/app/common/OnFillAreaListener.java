/*
 * The contract between the coloring view and FillAreaHandler, called once per filled area.
 */
package app.common;

/**
 * Told of each area the coloring view fills: the order of the area's color group, and whether the
 * fill was restored from the stored steps rather than tapped.
 */

public interface OnFillAreaListener {
    void onFillArea(int areaIndex, boolean silent);
}
