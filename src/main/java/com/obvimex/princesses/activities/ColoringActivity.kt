/*
 * Runs the coloring screen for the picture picked by the "picture_index" extra. onCreate restores
 * and attaches the music player, loads ads only when "is_premium" is false, and installs a new
 * SoundPool in SoundManager. It then builds the repository and runs ColoringInitTask on the main
 * thread. Saved steps move between the repository and this class as a JSON array of Int, keyed by
 * the picture number string. Once coloringView is set, onPause saves the filled points and writes
 * a PNG preview of the current coloring.
 */
package com.obvimex.princesses.activities

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.coloring.tasks.ColoringInitTask
import app.coloring.tasks.SaveStepsTask
import app.database.PictureRepository
import app.painting.ColorGroup
import app.painting.FloodFill
import app.painting.AbstractMusicPlayer
import app.painting.SoundManager
import app.picker.ui.ColorAdapter
import app.coloring.view.ColoringView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.gson.Gson
import com.obvimex.princesses.R
import com.obvimex.princesses.models.MusicManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Screen where a single picture is colored.
 */

class ColoringActivity : AppCompatActivity() {
    private lateinit var sharedPreferences: SharedPreferences

    lateinit var paletteAdapter: ColorAdapter
    /**
     * Placeholder until loadBoardColors replaces it with the number of color groups.
     */
    var stepCount = 9999
    var pictureNumber = "1"
    /**
     * Raised by loadBoardColors once for each complete group; it is never reset here.
     */
    var filledCount = 0
    lateinit var boardColors: List<ColorGroup>
    lateinit var coloringInfo: FloodFill

    lateinit var repository: PictureRepository

    fun initRepository() {
        this.repository = PictureRepository(application)
    }

    /**
     * A null input or the literal text "null" gives an empty array. Gson writes a null IntArray as
     * "null", so stepsToJson(null) reads back as empty, while "[3,7]" becomes arrayOf(3, 7).
     */
    private fun fromJsonSteps(stepsJson: String?): Array<Int> =
        if (stepsJson != "null" && stepsJson != null) {
            Gson().fromJson(
                stepsJson,
                arrayOf<Int>().javaClass
            )
        } else {
            arrayOf()
        }

    fun stepsToJson(intArray: IntArray?): String = Gson().toJson(intArray)

    /**
     * Runs in GlobalScope on the main dispatcher, so it is not cancelled with the activity.
     * initRepository must have run first, or the lateinit repository throws.
     */
    fun loadStepsAsync(): Deferred<Array<Int>> = GlobalScope.async(Dispatchers.Main) {
        fromJsonSteps(repository.getStepsByName(pictureNumber))
    }

    lateinit var coloringView: ColoringView

    override fun onBackPressed() {
        val player: AbstractMusicPlayer = MusicManager.getInstance(this)
        // Re-enables music before the default back handling finishes the screen.
        player.setEnabled(true)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The music state comes back from the bundle before super.onCreate, matching saveState in
        // onSaveInstanceState.
        MusicManager.getInstance(this).restoreState(savedInstanceState)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coloring)

        val player = MusicManager.getInstanceWithResId(this, R.raw.music)
        // The player becomes a lifecycle observer, so it receives this activity's lifecycle
        // events.
        lifecycle.addObserver(player)

        supportActionBar?.let {
            it.hide()
        }

        this.sharedPreferences =
            getSharedPreferences(getString(R.string.shared_preferences_file_key), Context.MODE_PRIVATE)

        // Get image number
        pictureNumber = intent.getIntExtra("picture_index", 1).toString()

        // Use ads when not premium
        if (!sharedPreferences.getBoolean("is_premium", false)) {
            MobileAds.initialize(this) {}
            findViewById<AdView>(R.id.ad_view_coloring).loadAd(AdRequest.Builder().build())
        }

        // init sounds
        val soundPool = if (Build.VERSION.SDK_INT >= 21) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            SoundPool.Builder()
                .setMaxStreams(2)
                .setAudioAttributes(audioAttributes)
                .build()
        } else SoundPool((2), AudioManager.STREAM_MUSIC, 0)
        // Any pool left by an earlier screen is released before the shared slot is replaced, so
        // only one pool stays alive.
        SoundManager.soundPool?.release()
        SoundManager.soundPool = soundPool
        // SoundPool.load works asynchronously, so these ids can exist before their sounds are
        // ready to play.
        SoundManager.tapSoundId = soundPool.load(this, R.raw.win, 1)
        SoundManager.fillSoundId = soundPool.load(this, R.raw.color_finished, 1)
        SoundManager.doneSoundId = soundPool.load(this, R.raw.pick_color, 1)

        findViewById<View>(R.id.back_button_coloring_finished).setOnClickListener {
            finish()
        }

        // Load the saved progress, then set up the picture
        CoroutineScope(Dispatchers.Main).launch {
            // The repository must exist before the init task runs, because the task receives this
            // activity and steps are read through repository.
            initRepository()
            ColoringInitTask(this@ColoringActivity)(this)
        }
    }

    override fun onPause() {
        // Skips saving when the view was never set, for example when the screen is left before
        // initialization finished.
        if (::coloringView.isInitialized) {
            // Save steps on pause
            GlobalScope.launch(Dispatchers.Main) {
                // SaveStepsTask completes before the steps are written. GlobalScope lets the write
                // continue after the activity is paused or destroyed.
                SaveStepsTask(this@ColoringActivity)()
                repository.updateSteps(pictureNumber, stepsToJson(coloringView.filledPoints.toIntArray()))
            }

            // Background loading
            val background =
                try {
                    // A missing preview asset is caught and gives a null background to
                    // renderPreview.
                    assets.open("pic/preview_trans/$pictureNumber.png").use {
                        BitmapFactory.decodeStream(it)
                    }
                } catch (_: IOException) {
                    null
                }

            // Generate content preview for the grid
            val rendered = coloringView.renderPreview(background)

            // Image save
            val cw = ContextWrapper(application)

            // Path options
            val directory: File = cw.getDir("previews", Context.MODE_PRIVATE)
            // One file per picture, so picture 5 is written to previews/5.png and replaced on each
            // pause.
            val path = File(directory, pictureNumber + ".png")
            var output: FileOutputStream? = null

            try {
                output = FileOutputStream(path)
                // PNG is lossless, so the quality value 100 has no effect.
                rendered.compress(Bitmap.CompressFormat.PNG, 100, output)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    output!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        MusicManager.getInstance(this).saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Load all the colors of the current picture.
     */
    fun loadBoardColors() {
        // Builds one ColorGroup list from coloringInfo.domains, so coloringInfo must be set first.
        // With 12 groups, 4 of them complete, stepCount becomes 12 and filledCount rises by 4.
        val data = ColorGroup.FACTORY.fromDomains(coloringInfo.domains)

        // Calculate total steps and filled steps
        boardColors = data
        stepCount = data.size
        data.forEach {
            if (it.complete)
                filledCount++
        }
    }

    private val viewCache = HashMap<Int, View?>()

    /**
     * getOrPut treats a null lookup as absent, so ids that find no view are searched again on each
     * call and are never cached.
     */
    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

    fun getColorsPanel() = ColorsPanel()

    /**
     * The palette: no swatch stays active after clearSelection, and hide takes it off the screen.
     */
    inner class ColorsPanel {
        fun clearSelection() {
            // An index of -1 marks no selection. notifyDataSetChanged redraws every swatch so the
            // old highlight disappears.
            paletteAdapter.selectedIndex = -1
            paletteAdapter.notifyDataSetChanged()
        }

        fun hide() {
            findCachedViewById(R.id.recycler_view)?.visibility = View.GONE
        }
    }
}
