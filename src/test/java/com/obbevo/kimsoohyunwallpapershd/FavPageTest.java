/*
 * Robolectric tests of the favourites grid FavPage, its viewer FirstPageFav and the about page,
 * each reached by clicks from HomePage so it gets the intent the app itself builds. Favourites are
 * marked through FirstPage's favicon before FavPage is opened, because the page reads the fav
 * table while being set up. Every Screens.next consumes one intent a screen started, so each click
 * that opens a screen must be followed by exactly one Screens.next.
 */
package com.obbevo.kimsoohyunwallpapershd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class FavPageTest {

    /** Marks each image with FirstPage's favicon, reached through the grid as a user does. */
    private static void markFavourites(HomePage home, int... ids) {
        // Queues the MainPage intent that the next line consumes.
        home.findViewById(R.id.wallpapers).performClick();
        MainPage grid = Screens.next(home, MainPage.class).get();
        for (int id : ids) {
            ((GridView) grid.findViewById(R.id.grid_view)).performItemClick(null, id, 0);
            // The grid stays open, so each tap queues one FirstPage intent for Screens.next; a
            // favicon click there sets isfav to 1 for that id.
            Screens.next(grid, FirstPage.class).get().findViewById(R.id.favicon).performClick();
        }
    }

    /**
     * Returned as a controller so a test can pause and resume the same page.
     */
    private static ActivityController<FavPage> favourites(HomePage home) {
        home.findViewById(R.id.favourites).performClick();
        return Screens.next(home, FavPage.class);
    }

    /** The launcher, images 7 and 12 marked, then a tap on the favourites' second tile. */
    private static FirstPageFav openTwelve() {
        HomePage home = Screens.start();
        markFavourites(home, 7, 12);
        // Opened only after marking, so its grid already has two tiles.
        FavPage page = favourites(home).get();
        ((GridView) page.findViewById(R.id.grid_view)).performItemClick(null, 1, 0);
        // Tile 1 holds image 12, as the first test confirms through the id extra.
        return Screens.next(page, FirstPageFav.class).get();
    }

    @Test
    public void favouritesShowOneTilePerMarkedImageAndRebuildOnResume() {
        HomePage home = Screens.start();
        FavPage empty = favourites(home).get();
        // With no marked rows, the empty message shows and the adapter has no tiles.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.favtextview).getVisibility());
        assertEquals(0, ((GridView) empty.findViewById(R.id.grid_view)).getAdapter().getCount());

        markFavourites(home, 7, 12);
        ActivityController<FavPage> controller = favourites(home);
        FavPage page = controller.get();
        GridView grid = (GridView) page.findViewById(R.id.grid_view);
        assertEquals(View.GONE, page.findViewById(R.id.favtextview).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        // Tile 1 shows the thumbnail of marked id 12, not that of position 1.
        Screens.assertShows(R.drawable.kimsoohyunicons12, grid.getAdapter().getView(1, null, grid).getBackground());
        // The text is what the AdView in use sets from loadAd, so this only checks that the page
        // requested a banner.
        assertEquals("Ad", ((TextView) page.findViewById(R.id.adView2)).getText().toString());

        grid.performItemClick(null, 1, 0);
        FirstPageFav viewer = Screens.next(page, FirstPageFav.class).get();
        // The viewer is given the image id, 12, not the tile position.
        assertEquals(12, viewer.getIntent().getIntExtra("id", -1));
        // Image 12 is marked, so this click unmarks it in the table.
        viewer.findViewById(R.id.favicon).performClick();
        // No new activity is built: the count drops from 2 to 1 only because FavPage rereads the
        // table when resumed.
        controller.pause().resume();
        assertEquals(1, ((GridView) page.findViewById(R.id.grid_view)).getAdapter().getCount());

        page.findViewById(R.id.back1).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void viewerShowsItsFavouriteAndTogglesIt() {
        FirstPageFav viewer = openTwelve();
        Screens.assertShows(R.drawable.kimsoohyun12, ((ImageView) viewer.findViewById(R.id.imageView1)).getDrawable());
        // fav1 is the marked icon and fav the unmarked one.
        Screens.assertShows(R.drawable.fav1, viewer.findViewById(R.id.favicon).getBackground());
        assertEquals("Ad", ((TextView) viewer.findViewById(R.id.adView1)).getText().toString());

        viewer.findViewById(R.id.favicon).performClick();
        Screens.assertShows(R.drawable.fav, viewer.findViewById(R.id.favicon).getBackground());
        // After unmarking 12 only image 7 is marked; the second click marks 12 again, giving 2.
        assertEquals(1, Screens.favRows(1));
        viewer.findViewById(R.id.favicon).performClick();
        Screens.assertShows(R.drawable.fav1, viewer.findViewById(R.id.favicon).getBackground());
        assertEquals(2, Screens.favRows(1));
    }

    @Test
    public void viewerDragMovesTheFittedImage() {
        ImageView view = (ImageView) openTwelve().findViewById(R.id.imageView1);
        float[] fit = Screens.matrix(view);
        view.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_DOWN, 10, 10));
        view.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_MOVE, 40, 50));
        // A drag from (10, 10) to (40, 50) adds (30, 40) to the translation and keeps the scale
        // the viewer set before any touch.
        Screens.assertMatrix(view, fit[Matrix.MSCALE_X], fit[Matrix.MTRANS_X] + 30, fit[Matrix.MTRANS_Y] + 40);
    }

    @Test
    public void viewerSaveThatCannotWriteDoesNotSaySaved() throws Exception {
        FirstPageFav viewer = openTwelve();
        // A plain file where the kimsoohyunApp folder should go keeps the folder from being
        // created, so the latest toast must stay "Save Image" rather than "Image Saved".
        assertTrue(new File(Environment.getExternalStorageDirectory(), "kimsoohyunApp").createNewFile());
        viewer.findViewById(R.id.saveicon).performClick();
        assertEquals("Save Image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewerSavesSharesAndSetsItsOwnImage() throws Exception {
        FirstPageFav viewer = openTwelve();
        viewer.findViewById(R.id.saveicon).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "kimsoohyunApp");
        assertTrue(new File(folder, "image12.jpg").exists());
        // The file is named after the shown id, 12, not the tile position 1.
        assertFalse(new File(folder, "image1.jpg").exists());
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());

        viewer.findViewById(R.id.shareicon).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri uses the app's FileProvider authority, and reading it back must give image 12.
        assertEquals("com.obbevo.kimsoohyunwallpapershd.provider", stream.getAuthority());
        Screens.assertShows(R.drawable.kimsoohyun12, new BitmapDrawable(viewer.getResources(),
                BitmapFactory.decodeStream(viewer.getContentResolver().openInputStream(stream))));

        viewer.findViewById(R.id.wallicon).performClick();
        // The wallpaper must have been set from image 12's resource.
        assertTrue(WallpaperManager.getInstance(viewer).hasResourceWallpaper(R.drawable.kimsoohyun12));
        assertEquals("Wallpaper Changed Successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheBundledPageWithoutATitleBar() throws Exception {
        HomePage home = Screens.start();
        home.findViewById(R.id.about).performClick();
        ApplicationAbout about = Screens.next(home, ApplicationAbout.class).get();
        // The window must have been built without a title bar.
        assertTrue(about.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        WebView web = (WebView) about.findViewById(R.id.webview);
        // The WebView shadow records the URL last loaded, here the bundled asset page.
        assertEquals("file:///android_asset/appabout.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getBuiltInZoomControls());
        assertTrue(web.getSettings().supportZoom());
        // The \A delimiter makes Scanner return the whole asset as one token.
        assertTrue(new Scanner(about.getAssets().open("appabout.html")).useDelimiter("\\A").next()
                .contains("Wallpapers HD"));
        assertEquals("Ad", ((TextView) about.findViewById(R.id.adView4)).getText().toString());

        about.findViewById(R.id.back1).performClick();
        assertTrue(about.isFinishing());
    }
}
