/*
 * RecyclerView adapter for the picture grid: each row shows a preview image and opens that picture
 * when tapped. Binding takes a saved PNG from the private previews directory if one exists,
 * otherwise the bundled asset under pic/preview, and on a read error a blank 200x200 bitmap. Taps
 * go through PictureClickListener. It takes one of two intents built lazily by IntentFactory and
 * hands it to the shared ActivityLauncher. The static property array pairs with the two lazy
 * intent fields.
 */
package app.picker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;
import app.ads.ActivityLauncher;
import app.painting.ItemStatus;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obvimex.princesses.R;
import com.obvimex.princesses.activities.ColoringActivity;
import com.obvimex.princesses.activities.ColoringFinishedActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class PictureAdapter
		extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder>
{
	// Property references of the two lazily created launch intents
	public static final KProperty[] intentProperties;
	
	/**
	 * The array order is fixed: slot 0 is the coloring intent and slot 1 the finished intent.
	 */
	static
	{
		PropertyReference1Impl k1 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PictureAdapter.class), "coloringActivityIntent", "getColoringActivityIntent()Landroid/content/Intent;");
		Reflection.property1(k1);
		
		PropertyReference1Impl k2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PictureAdapter.class), "coloringFinishedActivityIntent", "getColoringFinishedActivityIntent()Landroid/content/Intent;");
		Reflection.property1(k2);
		
		// Each reference names its property and getter signature; both go through
		// Reflection.property1 before being stored.
		intentProperties = new KProperty[]{k1, k2};
	}
	
	/**
	 * PictureClickListener reads the is_premium flag from here to decide whether an ad comes
	 * first.
	 */
	public final SharedPreferences preferences;
	public final Activity context;
	/**
	 * It carries the intent chosen by the latest tap, and click listeners overwrite its intent
	 * field. When the user is not premium, it is cast to InterstitialAd.
	 */
	public final ActivityLauncher interstitialAds;
	/**
	 * Each intent is built once on first use and then reused. Extras therefore persist between
	 * taps, and picture_index is simply overwritten each time.
	 */
	public final Lazy<Intent> coloringActivityIntent = LazyKt.lazy(new IntentFactory(0, this));
	public final Lazy<Intent> coloringFinishedActivityIntent = LazyKt.lazy(new IntentFactory(1, this));
	/**
	 * Click listeners look up their captured position in this list at tap time, not at bind time.
	 */
	public List<ItemStatus> pictures;
	
	public PictureAdapter(Activity context, ActivityLauncher interstitialAds, List<ItemStatus> pictures, SharedPreferences sharedPreferences)
	{
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(interstitialAds, "interstitialAds");
		Intrinsics.checkNotNullParameter(pictures, "pictures");
		Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
		this.context = context;
		this.interstitialAds = interstitialAds;
		this.pictures = pictures;
		this.preferences = sharedPreferences;
	}
	
	/**
	 * One class serves both lazy fields by switching on index. Index 0 builds a ColoringActivity
	 * intent and 1 a ColoringFinishedActivity intent, both using the adapter's activity as
	 * context.
	 */
	public static final class IntentFactory
			extends Lambda<Intent>
			implements Function0<Intent>
	{
		public final int index;
		public final PictureAdapter adapter;
		
		public IntentFactory(int index, PictureAdapter adapter)
		{
			super(0);
			this.index = index;
			this.adapter = adapter;
		}
		
		@Override
		public final Intent invoke()
		{
			if (index == 0)
			{
				return new Intent(adapter.context, ColoringActivity.class);
			}
			if (index == 1)
			{
				return new Intent(adapter.context, ColoringFinishedActivity.class);
			}
			// Any other index throws a NullPointerException; the adapter only passes 0 and 1.
			throw null;
		}
	}
	
	@Override
	public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		Intrinsics.checkNotNullParameter(parent, "parent");
		
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture, parent, false);
		Intrinsics.checkNotNullExpressionValue(view, "view");
		return new PictureViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(PictureViewHolder holder, int position)
	{
		Intrinsics.checkNotNullParameter(holder, "holder");
		// The picture id, not the row position, names the preview files and becomes the
		// picture_index extra.
		int pictureId = pictures.get(position).id;
		
		// A fresh listener on every bind replaces the one left from the view's earlier item.
		holder.itemView.setOnClickListener(new PictureClickListener(this, position, pictureId));
		
		Bitmap bitmap = null;
		View view = holder.itemView;
		Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
		
		RoundedImageView picture = view.findViewById(ViewIds.picture_view);

		// A saved preview wins over the bundled asset; a blank bitmap is the fallback
		File filesDir = new ContextWrapper(context.getApplicationContext()).getDir("previews", Context.MODE_PRIVATE);
		// Example: id 7 reads 7.png from the private previews directory, and otherwise the asset
		// pic/preview/7.png.
		File previewFile = new File(filesDir, pictureId + ".png");
		if (previewFile.exists())
		{
			try (FileInputStream stream = new FileInputStream(previewFile))
			{
				bitmap = BitmapFactory.decodeStream(stream);
				Intrinsics.checkNotNullExpressionValue(bitmap, "BitmapFactory.decodeStre\u2026InputStream(previewFile))");
			}
			catch (IOException ex)
			{
				// A read error yields an all-transparent 200x200 bitmap, so the cell still gets an
				// image.
				bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
				Intrinsics.checkNotNullExpressionValue(bitmap, "Bitmap.createBitmap(200,\u2026 Bitmap.Config.ARGB_8888)");
			}
		}
		else
		{
			try (InputStream ims = context.getAssets().open("pic/preview/" + pictureId + ".png"))
			{
				Intrinsics.checkNotNullExpressionValue(ims, "context.assets.open(\"pic/preview/${number}.png\")");
				bitmap = BitmapFactory.decodeStream(ims);
				Intrinsics.checkNotNullExpressionValue(bitmap, "BitmapFactory.decodeStream(ims)");
			}
			catch (IOException ex)
			{
				bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
				Intrinsics.checkNotNullExpressionValue(bitmap, "Bitmap.createBitmap(200,\u2026 Bitmap.Config.ARGB_8888)");
			}
		}
		picture.setImageBitmap(bitmap);
	}
	
	@Override
	public int getItemCount()
	{
		return pictures.size();
	}
	
	public static final class PictureViewHolder
			extends RecyclerView.ViewHolder
	{
		public PictureViewHolder(View itemView)
		{
			super(itemView);
			Intrinsics.checkNotNullParameter(itemView, "itemView");
		}
	}
}
