/*
 * Shows one favourite wallpaper full screen with pinch-zoom and drag, and lets the user toggle its
 * favourite flag, save it to external storage, share it or set it as the system wallpaper.
 * onCreate reads each distinct count_id flagged isfav=1 from the fav table into two parallel
 * lists, drawable resource ids in imagesList and the numbers in imagesListID, then shows the entry
 * matching the intent's "id" extra. The save, share and wallpaper handlers map count back to a
 * list index in pos before acting, and each of them treats pos -1 as the first entry. After a
 * save, the new file goes to a MediaScannerConnection, whose callbacks on this activity scan the
 * path kept in imagepath and then disconnect.
 */
package com.obbevo.kimsoohyunwallpapershd;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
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

public class FirstPageFav extends Activity implements MediaScannerConnection.MediaScannerConnectionClient {

    ImageView imageDetail;
    /**
     * Drawable resource ids of the favourites, index-aligned with imagesListID.
     */
    ArrayList<Integer> imagesList = new ArrayList<Integer>();
    /**
     * The count_id numbers from the fav table in cursor order; entry i names the drawable at
     * imagesList entry i.
     */
    ArrayList<Integer> imagesListID = new ArrayList<Integer>();
    /**
     * count starts as the list index of the shown image and is reset at the end of onCreate to the
     * intent's id, which the click handlers then use as count_id; countint holds that id during
     * the first lookup.
     */
    int count, countint, countfav;
    TextView one, two;
    DBHelper helper;
    SQLiteDatabase mydb;
    Button favicon, saveicon, shareicon, back1, wallicon;
    WallpaperManager wallpaperManager;
    /**
     * List index used by the save, share and wallpaper actions; it stays -1 until a handler finds
     * count in imagesListID, and it keeps its last value when a later search finds nothing.
     */
    int pos = -1;
    FileOutputStream out;
    int favicncnt = 0;
    /**
     * Current scan connection; startScan replaces it and onScanCompleted disconnects it.
     */
    MediaScannerConnection conn;
    /**
     * Path passed from startScan to onMediaScannerConnected, which runs later, once the connection
     * is up.
     */
    String imagepath;

    /**
     * matrix is the transform shown on screen; savedMatrix is its state at the start of a drag or
     * pinch, and startPoint and midPoint are the touch anchors for those gestures.
     */
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();

    /**
     * Finger spacing at pinch start; during a move, the scale is the new spacing divided by this
     * value.
     */
    float oldDist = 1f;

    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    /**
     * Gesture state: DRAG after one finger lands, ZOOM after a second finger lands far enough
     * away, NONE when any finger lifts.
     */
    int mode = NONE;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.firstpage);
        one = (TextView) findViewById(R.id.one);
        two = (TextView) findViewById(R.id.two);
        favicon = (Button) findViewById(R.id.favicon);
        saveicon = (Button) findViewById(R.id.saveicon);
        shareicon = (Button) findViewById(R.id.shareicon);
        back1 = (Button) findViewById(R.id.back1);
        wallicon = (Button) findViewById(R.id.wallicon);
        one.setVisibility(View.INVISIBLE);
        two.setVisibility(View.INVISIBLE);

        helper = new DBHelper(this, "kimsoohyunwallpaper_app", null, 1);
        mydb = helper.getWritableDatabase();
        // Returns each favourite number once, even if the table holds several rows for it.
        Cursor c1 = mydb.rawQuery("Select DISTINCT count_id from fav where isfav=? ",
                new String[]{"" + 1}
        );
        wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

        if (imagesList != null) {

            imagesList.clear();
        }
        if (imagesListID != null) {

            imagesListID.clear();
        }

        if (c1 != null) {

            if (c1.getCount() > 0) {
                if (c1.moveToFirst()) {
                    do {

                        // Builds the drawable name from a fixed prefix plus the number and
                        // resolves it by name; getIdentifier returns 0 when no such drawable
                        // exists, and that 0 is stored as is.
                        String img = "kimsoohyun" + c1.getInt(0);

                        int resID = getResources().getIdentifier(img, "drawable", getPackageName());
                        imagesList.add(resID);
                        imagesListID.add(c1.getInt(0));
                    } while (c1.moveToNext());
                }
            } else {
                Log.e("NO Record", "NoRecord");
            }
            c1.close();
        } else {
            Log.e("&^&*^(*&(", "&^*%%*^*&");
        }
        mydb.close();
        // The launching intent must carry extras; getInt yields 0 if the id key is missing.
        countint = getIntent().getExtras().getInt("id");
        // Finds the list index whose number equals the id. For ids [3, 7, 12] and id 7, count
        // becomes 1; with no match, count keeps its default of 0.
        for (int x = 0; x < imagesListID.size(); x++) {

            if (countint == imagesListID.get(x)) {

                count = x;
            }
        }
        imageDetail = (ImageView) findViewById(R.id.imageView1);
        imageDetail.setScaleType(ImageView.ScaleType.MATRIX);
        // imagesList must be non-empty here, since count indexes into it.
        imageDetail.setImageResource(imagesList.get(count));
        Log.e("ADD position", "" + count);
        // Fits the whole drawable, centred, into the view; onWindowFocusChanged repeats this once
        // the view has been laid out.
        Matrix matrix1 = imageDetail.getImageMatrix();
        RectF drawableRect = new RectF(0, 0, imageDetail.getDrawable()
                .getIntrinsicWidth(), imageDetail.getDrawable()
                .getIntrinsicHeight());
        RectF viewRect = new RectF(0, 0, imageDetail.getWidth(),
                imageDetail.getHeight());
        matrix1.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);
        imageDetail.setImageMatrix(matrix1);

        // Every image on this screen is a favourite, so the button starts in its favoured look.
        faviconmethod();

        back1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                finish();
            }
        });

        favicon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The database was closed at the end of onCreate, so each click opens it again and
                // closes it again at the end.
                helper = new DBHelper(FirstPageFav.this, "kimsoohyunwallpaper_app", null, 1);
                mydb = helper.getWritableDatabase();
                Log.e("favicon.setOnClickCount", "" + count);
                // By the time a click can happen, count holds the id, so it matches the row's
                // count_id.
                Cursor c1 = mydb.rawQuery("Select isfav from fav where count_id=?",
                        new String[]{count + ""}
                );
                Log.e("favicon.setClckCount c1", "" + c1);
                if (c1 != null) {
                    if ((c1.moveToFirst()) && c1 != null) {

                        c1.moveToFirst();
                    }
                }
                Log.e("c1.getCount setClck", "" + c1.getCount());
                Log.e("c1.getInt setClck", "" + c1.getInt(0));
                // Toggles the flag: a stored 1 becomes 0 and gets the fav background; anything
                // else becomes 1 and gets fav1. The image stays on screen and in both lists either
                // way.
                if (c1.getInt(0) == 1) {

                    favicon.setBackgroundResource(R.drawable.fav);
                    ContentValues cv = new ContentValues();
                    cv.put("isfav", 0);
                    mydb.update("fav", cv, "count_id =?", new String[]{count + ""});
                    Log.e("Record", "Record");
                } else {

                    favicon.setBackgroundResource(R.drawable.fav1);
                    Log.e("NO Record", "NoRecord");
                    ContentValues cv = new ContentValues();
                    cv.put("isfav", 1);
                    mydb.update("fav", cv, "count_id =?", new String[]{count + ""});
                }
                c1.close();
                mydb.close();
            }
        });

        saveicon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Toast.makeText(FirstPageFav.this, "Save Image", Toast.LENGTH_SHORT).show();
                Log.e("set count", "" + count);
                // Maps the id back to a list index; for ids [3, 7, 12] and count 12, pos becomes
                // 2.
                for (int x = 0; x < imagesListID.size(); x++) {

                    if (count == imagesListID.get(x)) {

                        pos = x;
                    }
                }
                Log.e("set pos", "" + pos);
                saveWallpaper();
            }
        });
        shareicon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Toast.makeText(FirstPageFav.this, "Share Image", Toast.LENGTH_SHORT).show();
                Log.e("set count", "" + count);

                for (int x = 0; x < imagesListID.size(); x++) {

                    if (count == imagesListID.get(x)) {

                        pos = x;
                    }
                }
                Log.e("set pos", "" + pos);
                Toast.makeText(FirstPageFav.this, "Share Image", Toast.LENGTH_SHORT).show();

                // Permission is requested with code 112, but the share goes ahead at once; the
                // file is written to the app's cache directory.
                int storagePermissionCheckW = ContextCompat.checkSelfPermission(FirstPageFav.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean hasWritePermission = (storagePermissionCheckW == PackageManager.PERMISSION_GRANTED);
                if (!hasWritePermission) {

                    Toast.makeText(FirstPageFav.this, "you dont have access ", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(FirstPageFav.this,
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            112);
                }
                if (pos == -1) {

                    // pos -1 shares the first entry under the name ending in 0; any other pos
                    // names the cache file by that index.
                    shareWallpaper(FirstPageFav.this, imagesList.get(0), "kimsoohyunwallpapershd0");
                } else {

                    shareWallpaper(FirstPageFav.this, imagesList.get(pos), "kimsoohyunwallpapershd" + pos);
                }
            }
        });
        wallicon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Toast.makeText(FirstPageFav.this, "Set Image As", Toast.LENGTH_SHORT).show();
                Log.e("set count", "" + count);
                for (int x = 0; x < imagesListID.size(); x++) {

                    if (count == imagesListID.get(x)) {

                        pos = x;
                    }
                }
                Log.e("set pos", "" + pos);
                setWallpaper();
            }
        });


        // From here on, count holds the raw id instead of a list index, and the click handlers
        // rely on that.
        count = getIntent().getExtras().getInt("id");

        showInterstitialAd();

        AdView mAdView = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Pan and pinch-zoom: each event rebuilds matrix from savedMatrix and pushes it to the
        // view.
        imageDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Masking with ACTION_MASK drops the pointer index, so second-finger events match
                // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
                ImageView view = (ImageView) v;
                System.out.println("matrix=" + savedMatrix.toString());
                // make the image scalable as a matrix
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Gestures are applied to a copy of the transform on screen, taken at
                        // touch start. Each move recomputes from that copy, so offsets do not
                        // accumulate.
                        matrix.set(view.getImageMatrix());
                        savedMatrix.set(matrix);
                        startPoint.set(event.getX(), event.getY());
                        mode = DRAG;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A pinch starts only if the fingers are more than 10 px apart. A tiny
                        // start spacing would otherwise give huge ratios, so closer fingers leave
                        // the mode unchanged.
                        oldDist = spacing(event);
                        if (oldDist > 10f) {
                            savedMatrix.set(matrix);
                            midPoint(midPoint, event);
                            mode = ZOOM;
                        }
                        break;
                    // ACTION_UP falls through, so lifting any finger ends the gesture; the
                    // remaining finger does not drag until a new ACTION_DOWN.
                    case MotionEvent.ACTION_UP:

                    case MotionEvent.ACTION_POINTER_UP:
                        mode = NONE;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        if (mode == DRAG) {
                            matrix.set(savedMatrix);
                            matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                        } else if (mode == ZOOM) {
                            // The scale is relative to the pinch start: a start spacing of 100 and
                            // a current spacing of 150 give 1.5, applied about the midpoint fixed
                            // at pinch start.
                            float newDist = spacing(event);
                            if (newDist > 10f) {
                                matrix.set(savedMatrix);
                                float scale = newDist / oldDist;
                                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                        }
                        break;
                }

                view.setImageMatrix(matrix);
                return true;
            }

            // Distance between the first two pointers; it is reached only while two fingers are
            // down, because ZOOM is set on ACTION_POINTER_DOWN and cleared on ACTION_POINTER_UP.
            private float spacing(MotionEvent event) {
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                return (float) Math.sqrt(x * x + y * y);
            }

            // get the midpoint of the two fingers
            private void midPoint(PointF point, MotionEvent event) {
                float x = event.getX(0) + event.getX(1);
                float y = event.getY(0) + event.getY(1);
                point.set(x / 2, y / 2);
            }
        });
    }

    public void showInterstitialAd() {

        if (count != 0) {


            int num = (count) % 5;

        } else {


        }
    }

    /**
     * Sets the favoured background unconditionally, without reading the database.
     */
    public void faviconmethod() {

        favicon.setBackgroundResource(R.drawable.fav1);
    }

    /**
     * pos of -1 uses the first favourite. Failures are printed and told to the user instead of the
     * success toast.
     */
    public void setWallpaper() {
        try {
            if (pos == -1) {

                wallpaperManager.setResource(imagesList.get(0));
            } else {
                wallpaperManager.setResource(imagesList.get(pos));
            }
            Toast.makeText(this, "Wallpaper Changed Successfully.", Toast.LENGTH_SHORT).show();


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Got an Error", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Writes the drawable as a full-quality PNG into the cache directory under name, replacing any
     * earlier file of that name, and starts an ACTION_SEND intent with it. Any exception,
     * including having no app to receive it, only shows an error toast.
     */
    public void shareWallpaper(Context context, int theImage, String name) {
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), theImage);
            File cachePath = new File(context.getCacheDir(), name + ".png");
            FileOutputStream stream = new FileOutputStream(cachePath); // overwrites this image every time
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            // Made world-readable for receivers that get the plain file Uri on older versions.
            cachePath.setReadable(true, false);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(cachePath));
            Uri imageUri;
            // On API 24 and up, plain file Uris can't be passed to other apps, so the stream extra
            // is replaced by a content Uri from the package's FileProvider authority.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(
                        context,
                        "com.obbevo.kimsoohyunwallpapershd.provider", cachePath);
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
            } else {
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(cachePath));
            }
            share.setType("image/png");
            // Adds a fixed text next to the image.
            share.putExtra(Intent.EXTRA_TEXT, "For More Apps \nhttps://play.google.com/store/apps/developer?id=Sample+Developer");
            context.startActivity(share);
        } catch (Exception e) {
            Toast.makeText(context, "Got an Error", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Saves the image as JPEG under kimsoohyunApp on external storage, named by the image's own
     * number as in FirstPage: image 12 gives image12.jpg, and pos -1 saves the first favourite.
     * The write runs even if permission was just requested and not yet granted.
     */
    public void saveWallpaper() {
        int storagePermissionCheckW = ContextCompat.checkSelfPermission(FirstPageFav.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        boolean hasWritePermission = (storagePermissionCheckW == PackageManager.PERMISSION_GRANTED);

        if (!hasWritePermission) {
            Toast.makeText(FirstPageFav.this, "you dont have access ", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(FirstPageFav.this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    112);
        }


        // Both branches do the same work; -1 uses entry 0, and otherwise entry pos.
        if (pos == -1) {

            String root = Environment.getExternalStorageDirectory().toString();

            Bitmap b = BitmapFactory.decodeResource(getResources(), imagesList.get(0));
            File myDir = new File(root + "/kimsoohyunApp/");
            myDir.mkdirs();
            // file and the rebuilt myDir name the same path, so the existence check skips the
            // write and never overwrites a saved image.
            String fname = "image" + imagesListID.get(0) + ".jpg";
            File file = new File(myDir, fname);
            String fileName = "image" + imagesListID.get(0) + ".jpg";
            myDir = new File(myDir.getAbsolutePath() + "/" + fileName);
            if (myDir.exists()) {
                Toast.makeText(getApplication(), "Imange Already Saved", Toast.LENGTH_SHORT).show();

            } else {

                try {
                    out = new FileOutputStream(file);
                    b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    // Scans the new file so media apps can list it; write errors are only printed,
                    // with no toast.
                    startScan(myDir.getAbsolutePath());
                    Toast.makeText(getApplication(), "Image Saved", Toast.LENGTH_SHORT).show();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {

            String root = Environment.getExternalStorageDirectory().toString();
            Bitmap b = BitmapFactory.decodeResource(getResources(), imagesList.get(pos));
            File myDir = new File(root + "/kimsoohyunApp/");
            myDir.mkdirs();
            String fname = "image" + imagesListID.get(pos) + ".jpg";
            File file = new File(myDir, fname);
            String fileName = "image" + imagesListID.get(pos) + ".jpg";
            myDir = new File(myDir.getAbsolutePath() + "/" + fileName);

            if (myDir.exists()) {
                Toast.makeText(getApplication(), "Imange Already Saved", Toast.LENGTH_SHORT).show();

            } else {
                try {
                    out = new FileOutputStream(file);
                    b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    startScan(myDir.getAbsolutePath());
                    Toast.makeText(getApplication(), "Image Saved", Toast.LENGTH_SHORT).show();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Drops any earlier connection before connecting a new one; the scan itself waits for
     * onMediaScannerConnected.
     */
    public void startScan(String path) {

        imagepath = path;
        Log.v("imagepath", imagepath);

        if (conn != null) {
            conn.disconnect();
        }
        conn = new MediaScannerConnection(FirstPageFav.this, this);
        conn.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        try {
            Log.v("getMimeType(imagepath)", getMimeType(imagepath));
            // An IllegalStateException from the connection is ignored, which leaves the file
            // unscanned.
            conn.scanFile(imagepath, getMimeType(imagepath));

        } catch (IllegalStateException e) {

        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        conn.disconnect();
    }

    /**
     * Looks up the type from the path's extension: a path ending in .jpg gives image/jpeg, and an
     * unknown extension gives null.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {

            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on every focus change, so returning to the window resets any zoom or pan to the
        // centred fit; by then the view has its real width and height.
        float bitmapWidth = imageDetail.getDrawable().getIntrinsicWidth();
        float bitmapHeight = imageDetail.getDrawable().getIntrinsicHeight();
        RectF drawableRect = new RectF(0, 0, bitmapWidth, bitmapHeight);
        RectF viewRect = new RectF(0, 0, imageDetail.getWidth(),
                imageDetail.getHeight());
        Matrix matrix = new Matrix();
        matrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);
        imageDetail.setImageMatrix(matrix);
        imageDetail.invalidate();
    }
}
