/*
 * Stores a finished picture in three suspend calls run in order: SaveStepsTask, then the filled
 * points as steps, then the finished flag last; a throw skips whatever follows it.
 */
package app.coloring.tasks

import com.obvimex.princesses.activities.ColoringActivity

/**
 * Stores the picture as finished, with its steps, so the grid opens the finished screen for it.
 */
class FinishTask(
    private val activity: ColoringActivity,
) {
    suspend operator fun invoke() {
        SaveStepsTask(activity)()
        activity.repository.updateSteps(activity.pictureNumber, activity.stepsToJson(activity.coloringView.filledPoints.toIntArray()))
        activity.repository.setFinished(activity.pictureNumber, true)
    }
}
