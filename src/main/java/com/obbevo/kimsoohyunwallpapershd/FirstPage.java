/*
 * Shows one image at a time from a fixed list of 54 drawable resources and lets the user page
 * through it, pinch-zoom and drag it, flag it as a favourite, save it to external storage, share
 * it or set it as the device wallpaper. The field count is the index of the image on screen.
 * Navigation, the favourite lookup and the ad check all read it, and save, share and wallpaper
 * first copy it into pos. Favourites live in an SQLite table fav, keyed by count_id, with an isfav
 * flag of 0 or 1. Every read or update opens the database and closes it again. A saved JPEG is
 * passed to the media scanner through this activity's own MediaScannerConnectionClient callbacks,
 * and touch gestures rebuild the ImageView matrix from savedMatrix on each move event.
 */
package com.obbevo.kimsoohyunwallpapershd;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Matrix.ScaleToFit;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.MediaScannerConnectionClient;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FirstPage extends Activity implements MediaScannerConnectionClient {
	ImageView imageDetail;
	Button favicon, saveicon, shareicon, wallicon, back1;
	DBHelper helper;
	TextView one, two;
	SQLiteDatabase mydb;
	WallpaperManager wallpaperManager;
	SharedPreferences prefs = null;

	/**
	 * Index i of this list is the image number used everywhere else: the count_id key in fav, the
	 * saved file name and the shared file name. onCreate fills it with indices 0 to 53.
	 */
	ArrayList<Integer> imagesList = new ArrayList<Integer>();

	/**
	 * count is the index of the image on screen and stays within 0..size-1 after each navigation
	 * click. pos starts at -1 and gets a copy of count right before a save, share or wallpaper
	 * action.
	 */
	int count, pos = -1;
	/**
	 * Shared by both branches of saveWallpaper. It holds the stream of the latest save only.
	 */
	FileOutputStream out;
	/**
	 * matrix is the transform applied to the view on every touch event. savedMatrix is the
	 * baseline captured when a gesture starts, which each move event rebuilds from.
	 */
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();

	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	/**
	 * Finger spacing when the pinch began. It is the denominator of the zoom ratio.
	 */
	float oldDist = 1f;

	static final int NONE = 0;

	static final int DRAG = 1;

	static final int ZOOM = 2;

	/**
	 * Gesture state. ACTION_DOWN sets DRAG, a wide enough second finger sets ZOOM, and lifting
	 * either finger sets NONE.
	 */
	int mode = NONE;
	/**
	 * Held between startScan and the scanner callbacks, so that onMediaScannerConnected and
	 * onScanCompleted act on the same connection.
	 */
	MediaScannerConnection conn;
	/**
	 * Path that the next scanner connection will scan. A newer startScan call overwrites it.
	 */
	String imagepath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstpage);
		one = (TextView) findViewById(R.id.one);
		two = (TextView) findViewById(R.id.two);
		favicon = (Button) findViewById(R.id.favicon);
		saveicon = (Button) findViewById(R.id.saveicon);
		shareicon = (Button) findViewById(R.id.shareicon);
		wallicon = (Button) findViewById(R.id.wallicon);

		back1 = (Button) findViewById(R.id.back1);
/******************Image Array********************************************/
		imagesList.add(R.drawable.kimsoohyun0);
        imagesList.add(R.drawable.kimsoohyun1);
        imagesList.add(R.drawable.kimsoohyun2);
        imagesList.add(R.drawable.kimsoohyun3);

        imagesList.add(R.drawable.kimsoohyun4);
        imagesList.add(R.drawable.kimsoohyun5);
        imagesList.add(R.drawable.kimsoohyun6);
        imagesList.add(R.drawable.kimsoohyun7);

        imagesList.add(R.drawable.kimsoohyun8);
        imagesList.add(R.drawable.kimsoohyun9);
        imagesList.add(R.drawable.kimsoohyun10);
        imagesList.add(R.drawable.kimsoohyun11);

        imagesList.add(R.drawable.kimsoohyun12);
        imagesList.add(R.drawable.kimsoohyun13);
        imagesList.add(R.drawable.kimsoohyun14);
        imagesList.add(R.drawable.kimsoohyun15);

        imagesList.add(R.drawable.kimsoohyun16);
        imagesList.add(R.drawable.kimsoohyun17);
        imagesList.add(R.drawable.kimsoohyun18);
        imagesList.add(R.drawable.kimsoohyun19);

        imagesList.add(R.drawable.kimsoohyun20);
        imagesList.add(R.drawable.kimsoohyun21);
        imagesList.add(R.drawable.kimsoohyun22);
        imagesList.add(R.drawable.kimsoohyun23);

        imagesList.add(R.drawable.kimsoohyun24);
        imagesList.add(R.drawable.kimsoohyun25);
        imagesList.add(R.drawable.kimsoohyun26);
        imagesList.add(R.drawable.kimsoohyun27);

        imagesList.add(R.drawable.kimsoohyun28);
        imagesList.add(R.drawable.kimsoohyun29);
        imagesList.add(R.drawable.kimsoohyun30);
        imagesList.add(R.drawable.kimsoohyun31);

        imagesList.add(R.drawable.kimsoohyun32);
        imagesList.add(R.drawable.kimsoohyun33);
        imagesList.add(R.drawable.kimsoohyun34);
        imagesList.add(R.drawable.kimsoohyun35);

        imagesList.add(R.drawable.kimsoohyun36);
        imagesList.add(R.drawable.kimsoohyun37);
        imagesList.add(R.drawable.kimsoohyun38);
        imagesList.add(R.drawable.kimsoohyun39);

        imagesList.add(R.drawable.kimsoohyun40);
        imagesList.add(R.drawable.kimsoohyun41);
        imagesList.add(R.drawable.kimsoohyun42);
        imagesList.add(R.drawable.kimsoohyun43);

        imagesList.add(R.drawable.kimsoohyun44);
        imagesList.add(R.drawable.kimsoohyun45);
        imagesList.add(R.drawable.kimsoohyun46);
        imagesList.add(R.drawable.kimsoohyun47);

        imagesList.add(R.drawable.kimsoohyun48);
        imagesList.add(R.drawable.kimsoohyun49);
        imagesList.add(R.drawable.kimsoohyun50);
        imagesList.add(R.drawable.kimsoohyun51);

        imagesList.add(R.drawable.kimsoohyun52);
        imagesList.add(R.drawable.kimsoohyun53);

/****************Get Image Position From Intent***********************************/
	count = getIntent().getExtras().getInt("id");
	prefs = getSharedPreferences("com.obbevo.kimsoohyunwallpapershd", MODE_PRIVATE);
       	 wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
         imageDetail = (ImageView) findViewById(R.id.imageView1);
         imageDetail.setScaleType(ScaleType.MATRIX);
		// count comes from the "id" extra and must be within 0..53, or get() throws before
		// anything is shown.
		imageDetail.setImageResource(imagesList.get(count));
		Log.e("ADD position", "" + count);
		// Maps the drawable bounds onto the view bounds with a uniform scale and centres the
		// result. onWindowFocusChanged builds the same fit again with the real view size.
		Matrix m = imageDetail.getImageMatrix();
        RectF drawableRect = new RectF(0, 0, imageDetail.getDrawable()
                .getIntrinsicWidth(), imageDetail.getDrawable()
                .getIntrinsicHeight());
        RectF viewRect = new RectF(0, 0, imageDetail.getWidth(), imageDetail
                .getHeight());
        m.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);
        imageDetail.setImageMatrix(m);

        // Sets the favourite button image for the starting index from the database.
        faviconmethod();

		back1.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
					finish();
			}
		});
// *********************** Add to Favourite Button *******************
		favicon.setOnClickListener(new android.view.View.OnClickListener() {
			// Toggles isfav for the current index. fav1 is shown when the image becomes a
			// favourite and fav when it stops being one, the same mapping faviconmethod uses.
			public void onClick(View v) {

				helper = new DBHelper(FirstPage.this,
						"kimsoohyunwallpaper_app", null, 1);
				mydb = helper.getWritableDatabase();
				Log.e("favicon.setOnClickCount", "" + count);
				// Only update is used below, never insert, so a row for count_id has to exist
				// already. On an empty cursor getInt(0) would throw.
				Cursor c1 = mydb.rawQuery(
						"Select isfav from fav where count_id=?",
						new String[] { count + "" });
				Log.e("favicon.setClckCount c1", "" + c1);
				// Puts the cursor on its first row, which getInt(0) needs. Without it the cursor
				// sits before the first row.
				if (c1 != null && c1.moveToFirst()) {
					c1.moveToFirst();
				}
				Log.e("c1.getCount setClck", "" + c1.getCount());
				Log.e("c1.getInt setClck", "" + c1.getInt(0));

				if (c1.getInt(0) == 1) {
					favicon.setBackgroundResource(R.drawable.fav);
					ContentValues cv1 = new ContentValues();
					cv1.put("isfav", 0);
					mydb.update("fav", cv1, "count_id =?",
							new String[] { count + "" });
					Log.e("Record", "Record");
				}

				else {
					favicon.setBackgroundResource(R.drawable.fav1);
					Log.e("NO Record", "NoRecord");
					ContentValues cv = new ContentValues();
					cv.put("isfav", 1);
					mydb.update("fav", cv, "count_id =?",
							new String[] { count + "" });
				}
				c1.close();
				mydb.close();
			}
		});

// *********************** Save Image To Device or SD Card Button *******************

		saveicon.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				Toast.makeText(FirstPage.this, "Save Image", Toast.LENGTH_SHORT)
						.show();
				Log.e("set count", "" + count);
				// saveWallpaper reads pos, not count, so the copy must happen before the call.
				pos = count;
				saveWallpaper();
			}
		});
		// *************** SHARE IMAGES ****************//
		shareicon.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				Toast.makeText(FirstPage.this, "Share Image",
						Toast.LENGTH_SHORT).show();
				pos = count;
				// requestPermissions returns at once. The share below goes ahead in the same click
				// whatever the user later answers. The file goes to the cache directory, which
				// this permission does not cover.
				int result = ContextCompat.checkSelfPermission(FirstPage.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (result == PackageManager.PERMISSION_GRANTED){
                }
                else{
                    Toast.makeText(FirstPage.this, "you dont have access ",Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(FirstPage.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},112);
                }
                if(pos == -1){
					shareWallpaper(FirstPage.this, imagesList.get(0), "kimsoohyunwallpapershd" + 0);
				}
				else{
					shareWallpaper(FirstPage.this, imagesList.get(pos), "kimsoohyunwallpapershd" + pos);
				}
			}
		});
// *********************** Set As Wallpaper *******************

		wallicon.setOnClickListener(new android.view.View.OnClickListener() {
			// setWallpaper copies count into pos itself, so no copy is needed here.
			public void onClick(View v) {

				Toast.makeText(FirstPage.this, "Set Image As",
						Toast.LENGTH_SHORT).show();
				Log.e("set count", "" + count);
				setWallpaper();

			}
		});

// *********************** Go to Previous Image *******************

		one.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// count moves before the bounds check. Before the first image count is pulled back
				// to 0, so another "previous" keeps showing the first image.
				count = count - 1;

				if (count >= 0) {
					imageDetail.setImageResource(imagesList.get(count));
					Log.e("one position", "" + count);
					Matrix m = imageDetail.getImageMatrix();
			        RectF drawableRect = new RectF(0, 0,
			                imageDetail.getDrawable().getIntrinsicWidth(),
			                imageDetail.getDrawable().getIntrinsicHeight());
			        RectF viewRect = new RectF(0, 0, imageDetail.getWidth(),
			                imageDetail.getHeight());
			        m.setRectToRect(drawableRect, viewRect,
			                ScaleToFit.CENTER);
			        imageDetail.setImageMatrix(m);
					faviconmethod();
					showInterstitialAd();

				} else {
					// stay on the first image
					count = 0;
				}

			}

		});

// *********************** Go to Next Image *******************
		two.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Same clamp as previous. With 54 images, next at index 53 makes count 54, which
				// fails the bounds check, so count is set back to 53 and the image stays.
				count = count + 1;

				if (count < imagesList.size()) {
					imageDetail.setImageResource(imagesList.get(count));
					Log.e("two position", "" + count);
					Matrix m = imageDetail.getImageMatrix();
			        RectF drawableRect = new RectF(0, 0,
			                imageDetail.getDrawable().getIntrinsicWidth(),
			                imageDetail.getDrawable().getIntrinsicHeight());
			        RectF viewRect = new RectF(0, 0, imageDetail.getWidth(),
			                imageDetail.getHeight());
			        m.setRectToRect(drawableRect, viewRect,
			                ScaleToFit.CENTER);
			        imageDetail.setImageMatrix(m);
					faviconmethod();
					showInterstitialAd();


				} else {
					// stay on the last image
					count = imagesList.size() - 1;
				}

			}

		});
		// Checks the starting index too, so opening straight on image 5, 10 and so on also logs.
		showInterstitialAd();
		AdView mAdView2 = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);

		// Works on pointers 0 and 1 of each event. The two helpers feed the ZOOM branch and the
		// view matrix is replaced after every event.
		imageDetail.setOnTouchListener(new OnTouchListener() {
			// Straight-line distance between the first two pointers. For example, fingers at (0,0)
			// and (30,40) give 50.
			private float spacing(MotionEvent event) {
				float x = event.getX(0) - event.getX(1);
				float y = event.getY(0) - event.getY(1);
				return (float) Math.sqrt(x * x + y * y);
			}

			// Average of the two pointer positions, written into the given point so the midPoint
			// field can be reused. Scaling happens around this point.
			private void midPoint(PointF point, MotionEvent event) {
				float x = event.getX(0) + event.getX(1);
				float y = event.getY(0) + event.getY(1);
				point.set(x / 2, y / 2);
			}

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				ImageView view = (ImageView) v;
				float scale;
				System.out.println("matrix=" + savedMatrix.toString());
				// Masking strips the pointer index bits, so a second finger's ACTION_POINTER_DOWN
				// matches its case whatever index it has.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:// first finger down only
					// Starts from the transform on screen, which a fit may have replaced since the
					// last gesture.
					matrix.set(view.getImageMatrix());
					savedMatrix.set(matrix);
					startPoint.set(event.getX(), event.getY());
					mode = DRAG;
					break;

				// ACTION_UP has no break and falls through, so lifting either finger ends the
				// gesture. A drag starts again only with a fresh ACTION_DOWN.
				case MotionEvent.ACTION_UP: // first finger lifted

				case MotionEvent.ACTION_POINTER_UP: // second finger lifted
					mode = NONE;
					break;

				case MotionEvent.ACTION_POINTER_DOWN: // first and second finger
														// down
				{
					// Zoom starts only when the fingers are over 10 px apart, because a tiny
					// oldDist would make newDist/oldDist jump. savedMatrix takes the current
					// transform, so the pinch builds on any earlier drag.
					oldDist = spacing(event);

					if (oldDist > 10f) {
						savedMatrix.set(matrix);
						midPoint(midPoint, event);
						mode = ZOOM;
					}
				}

					break;

				case MotionEvent.ACTION_MOVE:

					if (mode == DRAG) { // movement of first finger
						// Starting again from savedMatrix and translating by the total offset
						// since ACTION_DOWN keeps move events from adding up. A finger 30 px right
						// of its start moves the image exactly 30 px.
						matrix.set(savedMatrix);
						matrix.postTranslate(event.getX() - startPoint.x,
								event.getY() - startPoint.y);
					} else if (mode == ZOOM) { // pinch zooming
						float newDist = spacing(event);

						if (newDist > 10f) {
							matrix.set(savedMatrix);
							// The ratio is taken against the starting spacing, not the last event.
							// Fingers going from 100 px to 150 px apart give a scale of 1.5 around
							// the midpoint.
							scale = newDist / oldDist;
							matrix.postScale(scale, scale, midPoint.x,
									midPoint.y);
						}
					}

					break;
				}

				view.setImageMatrix(matrix);
				// Returning true consumes ACTION_DOWN, which is required for the view to go on
				// receiving the move and up events of the gesture.
				return true;
			}

		});
	}

	/**
	 * Writes firstrun as false on the first resume. commit() writes the value synchronously.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (prefs.getBoolean("firstrun", true)) {

			prefs.edit().putBoolean("firstrun", false).commit();
		}
	}

	// **************** Log the Ad Position on Every Fifth Image ******************

	public void showInterstitialAd() {
		// Only logs, and only when count is a nonzero multiple of 5. With 54 images that is 5, 10,
		// …, 50. Index 0 is left out by the outer check.
		if(count != 0)
		{
		if(count% 5== 0){
		Log.e("ADD countad", "" + count);

              }
		}

	}

// **************** Set As Wallpaper Mathod *********************
public void setWallpaper() {

		try {
			// The resource id goes straight to WallpaperManager. The image on screen is not used,
			// so any zoom or drag is ignored.
			pos = count;
			if (pos == -1) {
				wallpaperManager.setResource(imagesList.get(0));
			} else {

				wallpaperManager.setResource(imagesList.get(pos));
			}
			// The toast is inside the try, so it shows only when setResource returned. Failures
			// are printed and told to the user.
			Toast.makeText(FirstPage.this, "Wallpaper Changed Successfully.",
					Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(FirstPage.this, "Got an Error", Toast.LENGTH_LONG).show();
		}

	}

// **************** Chnage Favourite Button Image Mathod ********************
public void faviconmethod() {
		// Opens and closes the database on every call. It is called at start and after each
		// successful navigation step, so the button follows count.
		helper = new DBHelper(FirstPage.this, "kimsoohyunwallpaper_app", null,
				1);
		mydb = helper.getWritableDatabase();
		Log.e("faviconmethod count", "" + count);
		Cursor c2 = mydb.rawQuery("Select isfav from fav where count_id=?",
				new String[] { count + "" });
		Log.e("c2", "" + c2);
		if (c2 != null && c2.moveToFirst()) {
			c2.moveToFirst();
		}
		Log.e("c2.getCount", "" + c2.getCount());
		Log.e("c2.getInt", "" + c2.getInt(0));

		// isfav 1 shows fav1 and anything else shows fav. As in the click handler, a missing row
		// for count_id makes getInt(0) throw.
		if (c2.getInt(0) == 1) {
			favicon.setBackgroundResource(R.drawable.fav1);
			Log.e("Firstpage Record", "Record");
		}

		else {
			favicon.setBackgroundResource(R.drawable.fav);
			Log.e("Firstpage Record", "NoRecord");
		}
		c2.close();
		mydb.close();
	}

// **************** Share Image Mathod ********************
public void shareWallpaper(Context context, int resId, String newFileName) {
		try {
			// The share works on the full-resolution resource, not the zoomed view. It is written
			// as PNG at quality 100, a value PNG ignores because it is lossless.
			Bitmap bmp = BitmapFactory.decodeResource(getResources(), resId);
			// One cache file per index, so sharing the same image twice overwrites the same file.
			File image = new File(context.getCacheDir(), newFileName + ".png");
			FileOutputStream fOut = new FileOutputStream(image);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
			fOut.close();

			image.setReadable(true, false);
			Intent intent = new Intent(Intent.ACTION_SEND);

			// This file Uri is replaced on API 24 and above by a content Uri from FileProvider.
			// The authority string must match a provider declared for the app, or getUriForFile
			// throws and the catch shows the error toast.
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				intent.putExtra(
						Intent.EXTRA_STREAM,
						FileProvider
								.getUriForFile(
										context,
										"com.obbevo.kimsoohyunwallpapershd.provider",
										image));
			} else {
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
			}
			intent.setType("image/png");
			intent.putExtra(android.content.Intent.EXTRA_TEXT, "For More Apps " + "\n" + "https://play.google.com/store/apps/developer?id=Example+Developer");

			// The intent is started directly rather than through a chooser. If no activity handles
			// ACTION_SEND for image/png, the exception lands in the catch below.
			context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(context, "Got an Error", Toast.LENGTH_LONG).show();
		}
	}

// **************** Scan Saved Image Mathod ********************
	public void startScan(String imagepath) {
		// Only one path is kept. The previous connection is disconnected before a new one
		// connects, and the scan itself starts in onMediaScannerConnected.
		this.imagepath = imagepath;
		Log.v("imagepath", imagepath);
		if (conn != null) {
			conn.disconnect();
		}
		conn = new MediaScannerConnection(this, this);
		conn.connect();
	}

	/**
	 * Runs when the connect call from startScan completes. It scans the path stored by the latest
	 * startScan with the MIME type taken from its extension, for example ".jpg" gives image/jpeg.
	 * An IllegalStateException from the connection is swallowed.
	 */
	@Override
	public void onMediaScannerConnected() {
		try {
			Log.v("getMimeType(imagepath)", getMimeType(imagepath));
			conn.scanFile(imagepath, getMimeType(imagepath));
		} catch (java.lang.IllegalStateException e) {
		}
	}

	/**
	 * Called once the file is indexed. Disconnecting here ends the connection opened in startScan.
	 */
	@Override
	public void onScanCompleted(String path, Uri uri) {
		conn.disconnect();
	}

	/**
	 * Looks up the type from the text after the last dot in the URL. The result is null when the
	 * extension is unknown to MimeTypeMap.
	 */
	public static String getMimeType(String url) {
		String type = null;
		String extension = MimeTypeMap.getFileExtensionFromUrl(url);
		if (extension != null) {
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
					extension);
		}
		return type;
	}

// **************** Set Image Fit to Screen Mathod ********************

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on every focus change, so it replaces any pinch or drag transform on screen with a
		// fit-and-centre of the whole image. The next touch starts from this fit.
		float imageWidth = imageDetail.getDrawable().getIntrinsicWidth();
		float imageHeight = imageDetail.getDrawable().getIntrinsicHeight();

		RectF sourceR = new RectF(0, 0, imageWidth, imageHeight);
		RectF targetR = new RectF(0, 0, imageDetail.getWidth(), imageDetail.getHeight());
		Matrix m = new Matrix();
		// Worked example: a 1000×2000 drawable in a 500×800 view scales by min(0.5, 0.4) = 0.4 to
		// 400×800. It is then shifted (500-400)/2 = 50 px right to centre it.
		m.setRectToRect(sourceR, targetR, Matrix.ScaleToFit.CENTER);
		imageDetail.setImageMatrix(m);
		imageDetail.invalidate();

	}

// **************** Save Image To Sd Card Mathod ********************

public void saveWallpaper() {

		// As with share, the request is asynchronous and the save below runs in this same call. If
		// the permission is missing, opening the output stream fails and the exception is only
		// printed.
		int result = ContextCompat.checkSelfPermission(FirstPage.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED){
        }
        else{
            Toast.makeText(FirstPage.this, "you dont have access ",Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(FirstPage.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},112);
        }
		// Both branches do the same work. One uses index 0 and the other pos, giving files named
		// image0.jpg, image7.jpg and so on in one folder under the external storage root.
		if (pos == -1) {
			String imagePath = Environment.getExternalStorageDirectory()
					.toString();

			Bitmap bitmap = BitmapFactory
					.decodeResource(getResources(), imagesList.get(0));
			File file = new File(imagePath + "/kimsoohyunApp/");
			file.mkdirs();
			File destFile = new File(file, "image" + 0 + ".jpg");

			// An existing file with the same name means a duplicate save. Only a toast is shown
			// and nothing is written, so a saved index is never overwritten.
			if ((new File(file.getAbsolutePath() + "/image0" + ".jpg")).exists()) {
				Toast.makeText(getApplication(), "Imange Already Saved",
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					out = new FileOutputStream(destFile);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					out.close();
					// The media scan is started only after the stream is flushed and closed, so
					// the scanner sees the complete JPEG.
					startScan(file.getAbsolutePath() + "/image0" + ".jpg");
					Toast.makeText(getApplication(), "Image Saved",
							Toast.LENGTH_SHORT).show();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			String imagePath = Environment.getExternalStorageDirectory()
					.toString();

			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					imagesList.get(pos));
			File file = new File(imagePath + "/kimsoohyunApp/");
			file.mkdirs();
			// pos 12, for example, writes image12.jpg. The existence check below builds the same
			// path by concatenation.
			File destFile = new File(file, "image" + pos + ".jpg");

			if ((new File(file.getAbsolutePath() + "/image" + pos + ".jpg"))
					.exists()) {
				Toast.makeText(getApplication(), "Imange Already Saved",
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					// Failures are only printed, with no toast. The success toast sits after
					// startScan in the try, so it appears only when the write succeeded.
					out = new FileOutputStream(destFile);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					out.close();
					startScan(file.getAbsolutePath() + "/image" + pos + ".jpg");
					Toast.makeText(getApplication(), "Image Saved",
							Toast.LENGTH_SHORT).show();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

}
}
