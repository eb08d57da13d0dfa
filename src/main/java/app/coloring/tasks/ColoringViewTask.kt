package app.coloring.tasks

import android.graphics.Bitmap
import android.widget.FrameLayout
import app.R
import app.common.ColoringCallback
import app.common.OnFillAreaListener
import app.coloring.view.ColoringView
import app.painting.SoundManager
import com.obvimex.princesses.activities.ColoringActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Creates the coloring view after the stored steps load and adds it to the frame.
 */
class ColoringViewTask(
    private val activity: ColoringActivity,
    private val outlineBitmap: Bitmap,
    private val textureBitmap: Bitmap?,
) {
    suspend operator fun invoke() {
        val orders = ColoringActivity.loadStepsAsyncOf(activity).await()
        activity.coloringView = ColoringView(
            activity, activity.coloringInfo, orders, activity.boardColors,
            outlineBitmap, textureBitmap,
            object: ColoringCallback {},
            object: OnFillAreaListener {
                // Counts one fill for the board color whose order equals areaIndex. Only the first
                // match is updated.
                override fun onFillArea(areaIndex: Int, silent: Boolean) {
                    for (cg in activity.boardColors) {
                        if (cg.order == areaIndex) {
                            cg.isFilled = cg.isFilled + 1
                            if (cg.isComplete) {
                                if (!silent) SoundManager.soundPool.play(SoundManager.fillSoundId, 0.5f, 0.5f, 0, 0, 1.0f)
                                activity.filledCount++
                                if (activity.filledCount >= activity.stepCount) {
                                    // Silent fills count toward completion but never play sounds
                                    // or run the finish sequence.
                                    if (!silent) {
                                        SoundManager.soundPool.play(SoundManager.tapSoundId, 0.5f, 0.5f, 0, 0, 1.0f)
                                        activity.coloringView.setFinish(true)
                                        GlobalScope.launch(Dispatchers.Main) { FinishTask(activity)() }
                                        activity.coloringView.animateFit()
                                    }
                                }
                            }
                            activity.paletteAdapter.notifyDataSetChanged()
                            break
                        }
                    }
                }
            }
        )
        // Group 1 is selected because domain orders start at 1.
        activity.coloringView.selectGroup(1)
        activity.findViewById<FrameLayout>(R.id.coloring_frame).addView(activity.coloringView)
        activity.coloringView.invalidate()
    }
}
