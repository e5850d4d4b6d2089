/*
 * Lets tests move between screens only through the intents the app itself starts, and read back
 * what the screens show. Images are compared by their first pixel, the image matrix is read as
 * Android's nine values, and the fav table is counted through DBHelper.
 */
package com.obbevo.kimsoohyunwallpapershd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Moves through the app's screens as a user does, and reads the fav table. */
class Screens {

    /** The launcher screen, as the home screen starts it, for a user who lets the app store files. */
    static HomePage start() {
        // Granted before the activity is built, so the permission is already held whenever a
        // screen asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup runs create, start and resume, so HomePage's first-run seeding has happened on
        // return.
        return Robolectric.buildActivity(HomePage.class).setup().get();
    }

    /** Opens the screen that the last click on {@code from} started, with that intent, and gives it focus. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Each call consumes one started intent; with none left it returns null and the next line
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen gets window focus after setup, as one shown to a user has.
        return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
    }

    /** A touch event with one pointer per (x, y) pair. */
    static MotionEvent touch(int action, float... xy) {
        // An odd last value is ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their indices, so index 1 in an action's pointer bits is id 1.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal; meta and button state, device, edge flags, source
        // and flags are 0, and both precisions are 1.
        return MotionEvent.obtain(now, now, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** The values of the image's matrix on screen. */
    static float[] matrix(ImageView view) {
        float[] values = new float[9];
        // The values are the 3x3 matrix in row order, indexed by Matrix.MSCALE_X, MTRANS_X and so
        // on.
        view.getImageMatrix().getValues(values);
        return values;
    }

    static void assertMatrix(ImageView view, float scale, float dx, float dy) {
        float[] values = matrix(view);
        // A tolerance of 0.01 applies to each value.
        assertEquals(scale, values[Matrix.MSCALE_X], 0.01);
        assertEquals(dx, values[Matrix.MTRANS_X], 0.01);
        assertEquals(dy, values[Matrix.MTRANS_Y], 0.01);
    }

    /** Asserts that the drawable on screen is the image of this resource (each has its own colour). */
    static void assertShows(int resId, Drawable shown) {
        // Only pixel (0, 0) is compared, and shown must be a BitmapDrawable or the cast throws.
        assertEquals(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), resId)
                .getPixel(0, 0), ((BitmapDrawable) shown).getBitmap().getPixel(0, 0));
    }

    /** Rows of the fav table with this isfav value. */
    static long favRows(int isfav) {
        SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication(), null, null, 1).getReadableDatabase();
        try {
            return DatabaseUtils.queryNumEntries(db, "fav", "isfav=?", new String[] { "" + isfav });
        } finally {
            // Closed even when the query throws.
            db.close();
        }
    }
}
