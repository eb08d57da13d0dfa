package app.coloring.tasks

import app.database.InsertPictureFunction
import app.database.Picture
import app.database.PictureDaoImpl
import com.obvimex.princesses.activities.ColoringActivity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SaveStepsTask(
    private val activity: ColoringActivity,
) {
    /**
     * Stores the filled points and finished flag as one Picture. The insert runs in the context
     * of a transaction on dao.database.
     */
    suspend operator fun invoke() {
        val pointsSave = activity.stepsToJson(activity.coloringView.filledPoints.toIntArray())
        val picture = Picture(activity.pictureNumber, pointsSave, activity.coloringView.isFinished)
        val dao = activity.repository.dao as PictureDaoImpl
        suspendCoroutineUninterceptedOrReturn<Any?> { InsertPictureFunction(dao, picture).invoke(it) }
    }
}
