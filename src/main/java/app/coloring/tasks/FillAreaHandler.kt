/*
 * Turns each area fill reported by the coloring view into palette and completion state on the
 * activity. A fill is matched to the board color whose order equals the reported index, and that
 * color's counter grows. When the color becomes complete, the activity's filledCount of completed
 * colors grows too. Once filledCount reaches stepCount, a tapped fill plays the tap sound, marks
 * the view finished, starts FinishTask on the main thread and zooms the board to fit.
 */
package app.coloring.tasks

import app.common.OnFillAreaListener
import app.painting.SoundManager
import com.obvimex.princesses.activities.ColoringActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The coloring view's fill listener: counts each fill for its color group and starts the finish
 * once every group is complete.
 */
class FillAreaHandler(
    private val activity: ColoringActivity,
) : OnFillAreaListener {
    // Counts one fill for the board color whose order equals areaIndex. Only the first
    // match is updated.
    override fun onFillArea(areaIndex: Int, silent: Boolean) {
        for (cg in activity.boardColors) {
            if (cg.order == areaIndex) {
                // isComplete is read after the increment, so the fill that makes a color complete
                // is the one that counts it.
                cg.isFilled = cg.isFilled + 1
                if (cg.isComplete) {
                    if (!silent) SoundManager.soundPool.play(SoundManager.fillSoundId, 0.5f, 0.5f, 0, 0, 1.0f)
                    // With stepCount 2, the first color to complete brings filledCount to 1 and
                    // the second brings it to 2, which meets the >= test and starts the finish.
                    activity.filledCount++
                    if (activity.filledCount >= activity.stepCount) {
                        // Silent fills count toward completion but never play sounds
                        // or run the finish sequence.
                        if (!silent) {
                            SoundManager.soundPool.play(SoundManager.tapSoundId, 0.5f, 0.5f, 0, 0, 1.0f)
                            activity.coloringView.setFinish(true)
                            // launch returns at once, so animateFit below runs while FinishTask is
                            // still storing the picture.
                            GlobalScope.launch(Dispatchers.Main) { FinishTask(activity)() }
                            activity.coloringView.animateFit()
                        }
                    }
                }
                // Runs for every matched fill, complete or not, so the swatch's progress arc
                // redraws; an index that matches no color changes nothing, not even the palette.
                activity.paletteAdapter.notifyDataSetChanged()
                break
            }
        }
    }
}
