/*
 * Shows a two-column grid of pictures with a banner ad unless a stored premium flag is set, and
 * wires three buttons through ButtonClickListener. onCreate restores music state and binds
 * MusicManager to the lifecycle. It then starts a main-thread coroutine that loads the finished
 * picture names, turns them into items with statuses and attaches the adapter. onStart reloads the
 * same names into that adapter once it exists. onResume syncs the sound button, and
 * onSaveInstanceState hands the bundle back to MusicManager.
 */
package com.obvimex.princesses.activities

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.InterstitialAd
import app.database.PictureRepository
import app.painting.ItemStatus
import app.painting.SoundManager
import app.picker.ui.PictureAdapter
import app.picker.ui.decor.SpacingItemDecoration
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.obvimex.princesses.R
import com.obvimex.princesses.models.MusicManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GridActivity : AppCompatActivity() {
    lateinit var repository: PictureRepository

    private lateinit var adapter: PictureAdapter
    private lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        // On a first launch the bundle is null; on a recreate it carries what onSaveInstanceState
        // stored through saveState.
        MusicManager.getInstance(this)
            .restoreState(savedInstanceState)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grid)

        // create the shared music manager once and bind it to this lifecycle
        if (MusicManager.INSTANCE == null) {
            MusicManager.INSTANCE = MusicManager(this)
        }
        // The resource id sits on the companion, so it is shared by every MusicManager rather than
        // held per activity.
        MusicManager.soundResId = R.raw.music
        lifecycle.addObserver(MusicManager.INSTANCE)


        supportActionBar?.hide()
        sharedPreferences =
            getSharedPreferences(getString(R.string.shared_preferences_file_key), Context.MODE_PRIVATE)
        repository = PictureRepository(application)
        val interstitialAd = InterstitialAd(this)
        //check for in-app purchase
        val systemIsPremium = sharedPreferences.getBoolean("is_premium", false)
        if (!systemIsPremium) {
            MobileAds.initialize(this) {}
            val mAdView = findViewById<AdView>(R.id.ad_view_grid)
            val adRequest = AdRequest.Builder().build()
            mAdView.loadAd(adRequest)
        } else {
            // For premium users the remove-ads button is hidden, though it still gets its listener
            // below.
            val mButRemoveAds: ImageButton = findViewById(R.id.remove_ads_button)
            mButRemoveAds.visibility = View.GONE

        }

        // get the reference of buttons
        val mRemoveAds: ImageButton = findViewById(R.id.remove_ads_button)
        // Each listener keeps this activity and a code and casts the activity back to GridActivity
        // when clicked.
        mRemoveAds.setOnClickListener(ButtonClickListener(ButtonClickListener.BUTTON_REMOVE_ADS, this))
        val mButBack: ImageButton = findViewById(R.id.back_button)
        mButBack.setOnClickListener(ButtonClickListener(ButtonClickListener.BUTTON_BACK, this))
        val mButSound: ImageButton = findViewById(R.id.sound_on_off)
        mButSound.setOnClickListener(ButtonClickListener(ButtonClickListener.BUTTON_SOUND, this))

        //init adapter
        GlobalScope.launch(Dispatchers.Main) {
            //get the list of all finished pictures (by ids, as a list of strings)
            val allFinishedIds: List<Int> = getAllFinishedAsync().await().map { it.toInt() }
            //convert those loaded ids to picture items
            val allPictures = allFinishedIds.let { list ->
                ItemStatus.FACTORY.fromFinishedIds(list)
            }
            //attach loaded list of pictures with statuses
            adapter = PictureAdapter(
                this@GridActivity,
                interstitialAd,
                allPictures,
                sharedPreferences
            )
            // The adapter is assigned only here, after the query finishes. Until then the
            // RecyclerView has no adapter and onStart skips the status refresh.
            findViewById<RecyclerView>(R.id.pictures_rv).adapter = adapter

        }
        //grid
        findViewById<RecyclerView>(R.id.pictures_rv).layoutManager = GridLayoutManager(this, 2)
        // divide a grid by 12dp margin
        findViewById<RecyclerView>(R.id.pictures_rv).addItemDecoration(
            SpacingItemDecoration(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
            )
        )

    }

    override fun onDestroy() {
        // The sound pool is held on the SoundManager companion, so this releases the instance
        // shared with other screens.
        if (SoundManager.soundPool != null) {
            SoundManager.soundPool?.release()
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        MusicManager.getInstance(this)
            .saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        updateSoundButton()
    }

    override fun onStart() {
        // On the first start the adapter usually does not exist yet. The coroutine then only calls
        // notifyDataSetChanged through a null-safe call on a missing adapter, which does nothing.
        GlobalScope.launch(Dispatchers.Main) {
            // refresh statuses of loaded pictures
            if (::adapter.isInitialized) {
                val allFinishedIds = getAllFinishedAsync().await().map { it.toInt() }
                val allPictures = allFinishedIds.let { list ->
                    ItemStatus.FACTORY.fromFinishedIds(list)
                }
                // Replacing the list alone does not redraw the grid; the notifyDataSetChanged call
                // after it does.
                adapter.pictures = allPictures
            }
            //refresh the recyclerview
            findViewById<RecyclerView>(R.id.pictures_rv).adapter?.notifyDataSetChanged()
        }
        super.onStart()
    }

    /**
     * Returns a Deferred of the DAO's finished names. Callers convert each name with toInt, so a
     * name that is not an integer throws there.
     */
    fun getAllFinishedAsync() = GlobalScope.async(Dispatchers.Main) { repository.dao.getFinishedNames() }

    fun updateSoundButton() {
        val soundImgButton: ImageButton = findViewById(R.id.sound_on_off)
        val manager = MusicManager.getInstance(this)
        // The activated state mirrors isLoaded, which lets the button's drawable show sound on or
        // off.
        if (manager.isLoaded()) soundImgButton.setActivated(true) else soundImgButton.setActivated(false)
    }
}
