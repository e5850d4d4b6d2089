/*
 * Connects the three launcher buttons to the screens they start, and in onResume seeds the fav
 * table of the kimsoohyunwallpaper_app database the first time the activity is resumed. The
 * firstrun flag lives in private preferences that onCreate opens, so onResume depends on Android
 * calling onCreate first. Once the flag is committed as false, later resumes and later launches
 * skip the seeding.
 */
package com.obbevo.kimsoohyunwallpapershd;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Launcher screen that leads to the wallpaper grid, the favourites and the about page. On the
 * first run it adds one fav row per image, which FirstPage and FirstPageFav then update.
 */
public class HomePage extends Activity {
	Button wallpapers, favourites, about;
	DBHelper helper;
	SQLiteDatabase mydb;
	SharedPreferences prefs = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage);
		wallpapers = (Button) findViewById(R.id.wallpapers);
		favourites = (Button) findViewById(R.id.favourites);
		about = (Button) findViewById(R.id.about);
		prefs = getSharedPreferences("com.obbevo.kimsoohyunwallpapershd", MODE_PRIVATE);

		wallpapers.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), MainPage.class));
			}
		});
		favourites.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), FavPage.class));
			}
		});
		about.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), ApplicationAbout.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// One fav row per image of the grid, count_id 0..53, none marked yet.
		if (prefs.getBoolean("firstrun", true)) {
			helper = new DBHelper(this, "kimsoohyunwallpaper_app", null, 1);
			mydb = helper.getWritableDatabase();
			// Taken from ImageAdapter rather than fixed, so the seeded table has exactly one row
			// per image the grid shows.
			int images = new ImageAdapter(this).getCount();
			for (int x = 0; x < images; x++) {
				ContentValues cv = new ContentValues();
				cv.put("count_id", x);
				cv.put("isfav", 0);
				mydb.insert("fav", null, cv);
			}
			mydb.close();
			// commit writes synchronously, so the flag is stored before onResume returns, and it
			// is set only after every insert.
			prefs.edit().putBoolean("firstrun", false).commit();
		}
	}
}
