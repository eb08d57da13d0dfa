/*
 * Composes the finished picture by decoding a mutable texture asset and drawing the outline asset
 * over it, both chosen by the "picture_index" extra. The composed bitmap is what both the image
 * view and sharing use. The "new" button clears the saved steps, then reopens ColoringActivity for
 * the same picture and closes this screen.
 */
package com.obvimex.princesses.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import app.database.PictureRepository
import app.share.ShareHelper

import com.obvimex.princesses.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.IOException

/**
 * Shows a finished picture and lets the user color it again or share it.
 */

class ColoringFinishedActivity : AppCompatActivity() {

    private var pictureNumber = "1"
    private val paint = (Paint())
    lateinit var repository: PictureRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coloring_finished)

        supportActionBar?.let {
            it.hide()
        }

        findViewById<View>(R.id.back_button_coloring_finished).setOnClickListener {
            finish()
        }

        pictureNumber = intent.getIntExtra("picture_index", 1).toString()

        this.repository = PictureRepository(application)

        // Filtering smooths the outline if it is drawn scaled.
        paint.isFilterBitmap = true
        val outlineBitmap: Bitmap =
            try {
                assets.open("pic/outline/$pictureNumber.png").use {
                    BitmapFactory.decodeStream(it)
                }
            } catch (e: IOException) {
                // A missing outline falls back to a blank, transparent 50x50 bitmap, so the
                // texture is shown with nothing drawn over it.
                Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
            }

        val textureBitmap =
            try {
                val opt = BitmapFactory.Options()
                // A Canvas can only draw into a mutable bitmap, so the texture must be decoded as
                // mutable.
                opt.inMutable = true
                assets.open("pic/texture/$pictureNumber.png").use {
                    BitmapFactory.decodeStream(
                        it,
                        null,
                        opt
                    )
                }
            } catch (e: IOException) {
                null
            }

        // Without a texture, the image view keeps its layout content and sharing does nothing.
        if (textureBitmap != null) {
            val canvas = Canvas(textureBitmap)
            // The outline is drawn at the origin at its own pixel size, on top of the texture.
            canvas.drawBitmap(outlineBitmap, 0f, 0f, paint)
            findViewById<ImageView>(R.id.finished_picture).setImageBitmap(textureBitmap)
        }

        findViewById<View>(R.id.button_new).setOnClickListener {
            GlobalScope.launch(Dispatchers.Main) {
                // The reset finishes before the new screen starts, so ColoringActivity reads
                // cleared steps. The string number is parsed back into the int extra it came from.
                repository.resetStepsById(pictureNumber)
                val detailedIntent = Intent(this@ColoringFinishedActivity, ColoringActivity::class.java)
                detailedIntent.putExtra("picture_index", Integer.parseInt(pictureNumber))
                startActivity(detailedIntent)
                finish()
            }
        }

        findViewById<View>(R.id.button_share).setOnClickListener {
            if (textureBitmap != null) {
                ShareHelper.shareImage(
                    this,
                    textureBitmap
                )
            }
        }
    }
}
