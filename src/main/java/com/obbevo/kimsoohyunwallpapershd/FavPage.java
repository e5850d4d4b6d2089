/*
 * Shows the user's favorites in a grid. Each time the activity resumes, it queries fav rows with
 * isfav set to 1, turns each count_id into a drawable resource id by name, and fills two parallel
 * lists. The inner adapter draws images from mThumbIds. A tap sends the listID entry at the same
 * position to FirstPageFav. When there are no rows, favtextview is shown instead of grid content.
 */
package com.obbevo.kimsoohyunwallpapershd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class FavPage extends Activity {
	AdRequest adRequestInter;
	SQLiteDatabase mydb;
	GridView gridView;
	DBHelper helper;

	/**
	 * Holds drawable resource ids in the same order as listID, so one grid position indexes both
	 * lists.
	 */
	ArrayList<Integer> mThumbIds = new ArrayList<Integer>();

	TextView favtextview;

	/**
	 * Holds raw count_id values, which are what a tap passes on, not the resource ids.
	 */
	ArrayList<Integer> listID = new ArrayList<Integer>();
	Button back1;

	public static boolean isTablet(Context context) {
		// Large and xlarge screens count as tablets.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.grid_layout);

		back1 = (Button) findViewById(R.id.back1);

		gridView = (GridView) findViewById(R.id.grid_view);
		favtextview = (TextView) findViewById(R.id.favtextview);
		// Both lists are still empty here. onResume fills them and then installs a fresh adapter.
		gridView.setAdapter(new ImageAdapterFav(this));

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
		
				Intent i = new Intent(getApplicationContext(),
						FirstPageFav.class);
				Log.e("listID.get(position)",""+String.valueOf(listID.get(position)));
				// Example: a favorite row with count_id 7 at position 0 starts FirstPageFav with
				// the int extra "id" set to 7.
				i.putExtra("id", listID.get(position));
		startActivity(i);

		}
		});
		
		back1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FavPage.this.finish();

			}
		});

		AdView msgAdView = (AdView) findViewById(R.id.adView2);
		 AdRequest adRequest = new AdRequest.Builder().build();
		msgAdView.loadAd(adRequest);

	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("onPause", "onPause");
	}
	Bitmap bitmapOrg1c;
	BitmapDrawable bmd1c;

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("OnResume", "OnResume");

		// The lists are cleared before refilling so that coming back from another screen does not
		// append the same favorites again.
		if (mThumbIds != null)
			mThumbIds.clear();

		if (listID != null)
			listID.clear();

		helper = new DBHelper(this, "kimsoohyunwallpaper_app", null, 1);

		mydb = helper.getWritableDatabase();
		String s = "Select count_id from fav where isfav=? ";

		// Binding "1" to isfav keeps only rows currently marked as favorite.
		Cursor c = mydb.rawQuery(s, new String[] { "1" });

		if (c != null) {
			if (c.getCount() > 0) {
				if (c.moveToFirst()) {
					do {
						String str1 = "R.drawable.kimsoohyunicons"
								+ c.getInt(0);
						Log.e("str1", "" + str1);
						// The resource is looked up by name. count_id 7 resolves to drawable
						// "kimsoohyunicons7", and getIdentifier returns 0 when no drawable has
						// that name.
						int id = getResources().getIdentifier(
								"kimsoohyunicons" + c.getInt(0), "drawable",
								getPackageName());
						Log.e("id", "" + id);

						mThumbIds.add(id);
						listID.add(c.getInt(0));

					} while (c.moveToNext());

				}

				Log.e("Record", "Record");
				// At least one row matched, so the empty-state text is hidden. The else branch
				// shows it.
				favtextview.setVisibility(View.GONE);
			} else {
				favtextview.setVisibility(View.VISIBLE);
				Log.e("NO Record", "NoRecord");

			}
			// The cursor is closed before the database, which is closed right after the loop.
			c.close();
		} else {
			Log.e("&^&*^(*&(", "&^*%%*^*&");
		}

		mydb.close();
		// A new adapter replaces the old one so the grid rebuilds from the refilled lists.
		gridView.setAdapter(new ImageAdapterFav(this));

	}

	/**
	 * Reads the outer activity's mThumbIds directly, so its count follows whatever the last
	 * onResume loaded.
	 */
	public class ImageAdapterFav extends BaseAdapter {
		private Context mContext;

		public ImageAdapterFav(Context c) {
			mContext = c;
		}

		public int getCount() {
			return mThumbIds.size();
		}

		public Object getItem(int position) {
			return mThumbIds.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Tablets get a 585x585 bitmap in 685-pixel rows, phones 425x515 in 645-pixel rows.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new ImageView is built for every position, and convertView is not reused.
			ImageView imageView = new ImageView(mContext);

			bitmapOrg1c = null;

			if (bitmapOrg1c != null) {
				bitmapOrg1c.recycle();
				bitmapOrg1c = null;
			}
			System.gc();

			// The full-size resource at this position is decoded and then scaled to a fixed size
			// to become the view background. bmd1c keeps only the most recently built drawable.
			bitmapOrg1c = BitmapFactory.decodeResource(mContext.getResources(),
					mThumbIds.get(position));
			if (isTablet(mContext)) {
				Log.e("TABLET", "TAB");

				Bitmap resized1 = Bitmap.createScaledBitmap(bitmapOrg1c, 585,
						585, true);

				bmd1c = new BitmapDrawable(resized1);
				imageView.setBackgroundDrawable(bmd1c);

				imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 685));

				bitmapOrg1c = null;

			} else {
				Log.e("PHONE", "Phone");
				Bitmap resized1 = Bitmap.createScaledBitmap(bitmapOrg1c, 425,
						515, true);// 425/515

				bmd1c = new BitmapDrawable(resized1);
				imageView.setBackgroundDrawable(bmd1c);

				imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 645));

				bitmapOrg1c = null;

			}

			return imageView;
		}
	}

}
