/*
 * Builds the coloring model for one picture, then sets up the screen. A background job decodes the
 * colored asset into a FloodFill, labels each connected region of partly transparent pixels with a
 * scanline fill, and groups the regions into color domains. It then turns every non-black pixel
 * white. After joining that job, the calling coroutine loads the repository and palette, decodes
 * the outline and texture, starts ColoringViewTask, hides the loading views and wires the restart
 * and share buttons.
 */
package app.coloring.tasks

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.painting.ColorArea
import app.painting.ColorDomain
import app.painting.FloodFill
import app.picker.ui.ColorAdapter
import app.share.ShareHelper
import com.obvimex.princesses.activities.ColoringActivity
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class ColoringInitTask(
    private val activity: ColoringActivity,
) {
    /**
     * Must run on a dispatcher that may touch views, since everything after the join calls
     * findViewById and changes views directly.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val deferred = scope.launch(Dispatchers.Default) {
            val bitmap = try {
                activity.assets.open("pic/colored/${activity.pictureNumber}.png").use { BitmapFactory.decodeStream(it) }
            } catch (_: IOException) {
                // A missing asset gives a blank 50×50 ARGB_8888 bitmap whose pixels are fully
                // transparent, so no pixel passes the alpha test and no areas are made.
                Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
            }

            // A mutable copy is handed over because BitmapFactory decodes immutable bitmaps by
            // default.
            activity.coloringInfo = FloodFill(bitmap.copy(bitmap.config, true))
            val fa = activity.coloringInfo

            // Labels start at 1 because a regionIds value below 1 marks a pixel not yet labeled.
            var labelIndex: Short = 1
            var domainOrder = 1
            var index = 0
            // Row-major scan: with width 100, index 250 is x 50, y 2.
            while (index < fa.pixels.size) {
                val a = Color.alpha(fa.pixels[index])
                // Only unlabeled, non-black pixels with alpha strictly between 0 and 255 seed a
                // region; pixels already reached by an earlier fill are skipped.
                if (a in 1..254 && fa.regionIds[index] < 1 && fa.pixels[index] != Color.BLACK) {
                    // 填充：注意 boundary 像素（扫描线算法仅识别完全同色像素），用相邻像素色替代
                    val colorTemp = when {
                        index % fa.width > 0 && fa.pixels[index - 1] != Color.BLACK -> fa.pixels[index-1]
                        index % fa.width < fa.width - 1 && fa.pixels[index + 1] != Color.BLACK -> fa.pixels[index+1]
                        index > fa.width && fa.pixels[index - fa.width] != Color.BLACK -> fa.pixels[index-fa.width]
                        index < fa.pixels.size - fa.width && fa.pixels[index + fa.width] != Color.BLACK -> fa.pixels[index+fa.width]
                        else -> fa.pixels[index]
                    }
                    fa.pixels[index] = colorTemp
                    val ca = ColorArea(index % fa.width, index / fa.width, labelIndex, a, fa.pixels[index])
                    fa.areas += ca
                    var found = false
                    for (d in fa.domains) {
                        // An XOR with no bit above the lowest 8 means alpha, red and green are
                        // identical. The blue values must also be within 10. For example, 0xFF3366A0
                        // and 0xFF3366A8 join the same domain.
                        if ((d.color xor ca.color) ushr 8 == 0 && abs(d.id - Color.blue(ca.color)) < 10) {
                            ca.setOrder(d.order)
                            d.areas += ca
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        // The new domain keeps this area's blue as its id, so later blues are
                        // compared with this first one, not with each other.
                        val d = ColorDomain(ca.color, Color.blue(ca.color), domainOrder)
                        ca.setOrder(d.order)
                        d.areas += ca
                        fa.domains += d
                        domainOrder++
                    }
                    // 扫描线填充：从种子像素开始，为同色相连的像素标记区域编号
                    val fillColor = fa.pixels[index]
                    // Cleared per region so that fa.lines holds only this region's lines when they
                    // are copied to the area.
                    fa.lines.clear()
                    fa.fillSpan(index % fa.width, index / fa.width, labelIndex)
                    // Each span removed covers row y from startX to endX; the rows above and below
                    // are checked pixel by pixel for unlabeled pixels of fillColor.
                    while (fa.spans.size > 0) {
                        val range = fa.spans.remove()
                        // Both indexes start next to startX and advance with x; with width 100, a
                        // span at y 3 starting at x 10 gives 410 below and 210 above.
                        var belowIndex = (range.y + 1) * fa.width + range.startX
                        var aboveIndex = (range.y - 1) * fa.width + range.startX
                        for (x in range.startX..range.endX) {
                            if (range.y > 0 && fa.regionIds[aboveIndex] != labelIndex && fa.pixels[aboveIndex] == fillColor) {
                                fa.fillSpan(x, range.y - 1, labelIndex)
                            }
                            if (range.y < fa.height - 1 && fa.regionIds[belowIndex] != labelIndex && fa.pixels[belowIndex] == fillColor) {
                                fa.fillSpan(x, range.y + 1, labelIndex)
                            }
                            belowIndex++
                            aboveIndex++
                        }
                    }
                    ca.lines += fa.lines
                    labelIndex++
                }
                index++
            }
            // Maps each domain order to its areas' labels, e.g. order 2 holding labels 4 and 7
            // stores [4, 7].
            for (d in fa.domains) {
                val labels = mutableListOf<Short>()
                fa.areasByColor[d.order] = labels
                d.areas.forEach{ labels.add(it.label) }
            }
            // Leaves black lines on white so the board starts blank; the labels already record
            // which pixels belong together.
            for (i in fa.pixels.indices) {
                if (fa.pixels[i] != Color.BLACK) fa.pixels[i] = Color.WHITE
            }
            fa.bitmap.setPixels(fa.pixels, 0, fa.width, 0, 0, fa.width, fa.height)
        }
        // Waits for the labeling job so coloringInfo is complete before the palette and view use
        // it.
        deferred.join()
        activity.initRepository()
        activity.loadBoardColors()
        activity.paletteAdapter = ColorAdapter(activity.boardColors).apply { callback = ColoringHost(activity) }
        activity.findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = activity.paletteAdapter; layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        val outlinePic = try {
            activity.assets.open("pic/outline/${activity.pictureNumber}.png").use { BitmapFactory.decodeStream(it) }
        } catch (_: IOException) {
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
        }
        // Unlike the outline, a missing texture stays null.
        val texturePic = try {
            activity.assets.open("pic/texture/${activity.pictureNumber}.png").use { BitmapFactory.decodeStream(it) }
        } catch (_: IOException) {
            null
        }
        // Launched separately, so the buttons below are set up without waiting for the saved steps
        // to load.
        GlobalScope.launch(Dispatchers.Main) { ColoringViewTask(activity, outlinePic, texturePic)() }

        activity.findViewById<View>(R.id.white_view).visibility = View.GONE
        activity.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        activity.findViewById<View>(R.id.finish_buttons).visibility = View.VISIBLE
        // Restart clears the view, marks the picture unfinished, slides the buttons down by twice
        // their height, clears every color's filled flag and shows the palette again.
        activity.findViewById<ImageButton>(R.id.button_new).setOnClickListener {
            activity.coloringView.reset()
            GlobalScope.launch(Dispatchers.Main) { activity.repository.setFinished(activity.pictureNumber, false) }
            ObjectAnimator.ofFloat(activity.findViewById<View>(R.id.finish_buttons), "translationY", activity.findViewById<View>(R.id.finish_buttons).height * 2.0f).apply { duration = 1000; interpolator = OvershootInterpolator(); start() }
            activity.boardColors.forEach{ it.isFilled = 0 }
            activity.paletteAdapter.notifyDataSetChanged()
            activity.filledCount = 0
            activity.findViewById<View>(R.id.recycler_view).apply{visibility = View.VISIBLE}
        }
        activity.findViewById<ImageButton>(R.id.button_share).setOnClickListener { ShareHelper.shareImage(activity, activity.coloringView.resultBitmap) }
    }
}
