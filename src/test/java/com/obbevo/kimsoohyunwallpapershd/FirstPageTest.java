/*
 * Robolectric tests of the wallpaper grid MainPage and the single-image screen FirstPage: paging,
 * dragging and pinching the image, toggling its fav row, and saving, sharing and setting it as
 * wallpaper. open reaches FirstPage the way a user does, so the id arrives in the intent's "id"
 * extra. Checks read back what the app left behind: the ImageView's drawable and matrix, the fav
 * table through Screens.favRows, files in external and cache storage, toasts and the started share
 * intent.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FirstPageTest {

    /** The launcher, "Wallpapers", then a tap on grid item {@code id}. */
    private FirstPage open(int id) {
        HomePage home = Screens.start();
        home.findViewById(R.id.wallpapers).performClick();
        MainPage grid = Screens.next(home, MainPage.class).get();
        ((GridView) grid.findViewById(R.id.grid_view)).performItemClick(null, id, 0);
        return Screens.next(grid, FirstPage.class).get();
    }

    private ImageView image(FirstPage page) {
        return (ImageView) page.findViewById(R.id.imageView1);
    }

    @Test
    public void browseShowsTheThumbnailsAndOpensTheTappedImage() {
        HomePage home = Screens.start();
        home.findViewById(R.id.wallpapers).performClick();
        MainPage grid = Screens.next(home, MainPage.class).get();
        GridView gridView = (GridView) grid.findViewById(R.id.grid_view);
        // One tile per image, ids 0 to 53.
        assertEquals(54, gridView.getAdapter().getCount());
        // Tile 7's background is image 7's thumbnail.
        Screens.assertShows(R.drawable.kimsoohyunicons7, gridView.getAdapter().getView(7, null, gridView).getBackground());
        assertEquals("Ad", ((TextView) grid.findViewById(R.id.adView2)).getText().toString());

        gridView.performItemClick(null, 7, 0);
        FirstPage page = Screens.next(grid, FirstPage.class).get();
        assertEquals(7, page.getIntent().getIntExtra("id", -1));
        Screens.assertShows(R.drawable.kimsoohyun7, image(page).getDrawable());
        assertEquals("Ad", ((TextView) page.findViewById(R.id.adView1)).getText().toString());

        grid.findViewById(R.id.back1).performClick();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void nextAndPreviousStepAndStayAtBothEnds() {
        FirstPage page = open(52);
        page.findViewById(R.id.two).performClick();
        Screens.assertShows(R.drawable.kimsoohyun53, image(page).getDrawable());
        // At 53, the last image, this click must leave the index unchanged, else the next
        // one-click would not land on 52.
        page.findViewById(R.id.two).performClick();
        page.findViewById(R.id.one).performClick();
        Screens.assertShows(R.drawable.kimsoohyun52, image(page).getDrawable());

        page = open(1);
        page.findViewById(R.id.one).performClick();
        // The second click at 0, the first image, stays at 0.
        page.findViewById(R.id.one).performClick();
        Screens.assertShows(R.drawable.kimsoohyun0, image(page).getDrawable());
        // Marks the image now shown, so exactly one row is marked.
        page.findViewById(R.id.favicon).performClick();
        assertEquals(1, Screens.favRows(1));
        page.findViewById(R.id.two).performClick();
        Screens.assertShows(R.drawable.kimsoohyun1, image(page).getDrawable());

        page.findViewById(R.id.back1).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void dragMovesAndPinchScalesTheFittedImage() {
        ImageView view = image(open(3));
        float[] fit = Screens.matrix(view);
        view.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_DOWN, 10, 10));
        view.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_MOVE, 40, 50));
        // ACTION_UP ends the drag, so the next DOWN starts a new gesture.
        view.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_UP, 40, 50));
        // The translation after the drag, where the pinch starts from.
        float dx = fit[Matrix.MTRANS_X] + 30, dy = fit[Matrix.MTRANS_Y] + 40;
        Screens.assertMatrix(view, fit[Matrix.MSCALE_X], dx, dy);

        view.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_DOWN, 100, 100));
        // Second finger down: pointer index 1 is packed into the action bits, and the fingers
        // start 100 apart.
        view.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100, 100, 200, 100));
        // Spacing doubles to 200 while the midpoint stays (150, 100); scaling by s about p maps a
        // translation t to s*t + (1 - s)*p, so x becomes 2*dx - 150.
        view.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        // twice the spacing, about the fingers' midpoint (150, 100)
        Screens.assertMatrix(view, 2 * fit[Matrix.MSCALE_X], dx * 2 - 150, dy * 2 - 100);
    }

    @Test
    public void favouriteTogglesTheRowAndTheIcon() {
        FirstPage page = open(7);
        page.findViewById(R.id.favicon).performClick();
        // fav1 shows the image is marked.
        Screens.assertShows(R.drawable.fav1, page.findViewById(R.id.favicon).getBackground());
        page.findViewById(R.id.two).performClick();
        // Image 8 is unmarked, so the icon is refreshed for each image shown.
        Screens.assertShows(R.drawable.fav, page.findViewById(R.id.favicon).getBackground());
        page.findViewById(R.id.one).performClick();
        Screens.assertShows(R.drawable.fav1, page.findViewById(R.id.favicon).getBackground());
        // Going back to 7 shows it marked, and still only one row is marked.
        assertEquals(1, Screens.favRows(1));

        page.findViewById(R.id.favicon).performClick();
        Screens.assertShows(R.drawable.fav, page.findViewById(R.id.favicon).getBackground());
        // A second click on the marked image clears its row.
        assertEquals(0, Screens.favRows(1));
    }

    @Test
    public void saveWritesTheShownImageOnce() {
        FirstPage page = open(7);
        page.findViewById(R.id.saveicon).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "kimsoohyunApp/image7.jpg");
        assertTrue(saved.exists());
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        long written = saved.lastModified();
        // Backdating the file by a minute makes any rewrite show up in lastModified.
        assertTrue(saved.setLastModified(written - 60000));

        page.findViewById(R.id.saveicon).performClick();
        // The second save must neither write the file nor report a new save.
        assertEquals("Imange Already Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(written - 60000, saved.lastModified());
    }

    @Test
    public void saveThatCannotWriteDoesNotSaySaved() throws Exception {
        FirstPage page = open(7);
        // A plain file in place of the kimsoohyunApp folder keeps the folder from being created.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "kimsoohyunApp").createNewFile());
        page.findViewById(R.id.saveicon).performClick();
        // So the latest toast stays "Save Image" rather than "Image Saved".
        assertEquals("Save Image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsThePngThroughTheFileProvider() throws Exception {
        FirstPage page = open(7);
        page.findViewById(R.id.shareicon).performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.obbevo.kimsoohyunwallpapershd.provider", stream.getAuthority());
        // The PNG is kept in the cache directory under a name with the id, and the stream read
        // through the provider must decode to image 7.
        assertTrue(new File(page.getCacheDir(), "kimsoohyunwallpapershd7.png").exists());
        Screens.assertShows(R.drawable.kimsoohyun7, new BitmapDrawable(page.getResources(),
                BitmapFactory.decodeStream(page.getContentResolver().openInputStream(stream))));
    }

    @Test
    public void wallpaperIsSetToTheShownImage() {
        FirstPage page = open(7);
        page.findViewById(R.id.wallicon).performClick();
        WallpaperManager wallpapers = WallpaperManager.getInstance(page);
        assertTrue(wallpapers.hasResourceWallpaper(R.drawable.kimsoohyun7));
        // Checking the neighbouring image 6 as well catches a wallpaper taken from the wrong
        // index.
        assertFalse(wallpapers.hasResourceWallpaper(R.drawable.kimsoohyun6));
        assertEquals("Wallpaper Changed Successfully.", ShadowToast.getTextOfLatestToast());
    }
}
