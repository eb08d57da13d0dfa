package app.coloring.tasks

import app.database.InsertPictureFunction
import app.database.Picture
import app.database.PictureDaoImpl
import com.obvimex.princesses.activities.ColoringActivity
import kotlinx.coroutines.withContext

class SaveStepsTask(
    private val activity: ColoringActivity,
) {
    /**
     * Stores the filled points and finished flag as one Picture. The insert runs in the context
     * given by dao.database.
     */
    suspend operator fun invoke() {
        val pointsSave = activity.serializeIntArray(activity.coloringView.filledPoints.toIntArray())
        val picture = Picture(activity.fileName, pointsSave, activity.coloringView.isFinished)
        val dao = activity.repository.dao as PictureDaoImpl
        withContext(dao.database, InsertPictureFunction(dao, picture))
    }
}
