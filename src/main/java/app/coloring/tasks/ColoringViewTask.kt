/*
 * Creates the ColoringView after the saved steps load, giving it the model, palette colors,
 * outline, texture and two handlers, then adds it to the coloring frame.
 */
package app.coloring.tasks

import android.graphics.Bitmap
import android.widget.FrameLayout
import app.R
import app.coloring.view.ColoringView
import com.obvimex.princesses.activities.ColoringActivity

class ColoringViewTask(
    @JvmField val activity: ColoringActivity,
    private val outlineBitmap: Bitmap,
    private val textureBitmap: Bitmap?,
) {
    suspend operator fun invoke() {
        // Suspends until the stored steps arrive, so the view is created with them in place.
        val orders = activity.loadStepsAsync().await()
        activity.coloringView = ColoringView(
            activity, activity.coloringInfo, orders, activity.boardColors,
            outlineBitmap, textureBitmap,
            ColoringFinishHandler(this),
            FillAreaHandler(activity)
        )
        activity.coloringView.selectGroup(1)
        activity.findViewById<FrameLayout>(R.id.coloring_frame).addView(activity.coloringView)
        activity.coloringView.invalidate()
    }
}
