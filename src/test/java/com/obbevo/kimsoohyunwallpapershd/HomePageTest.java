/*
 * Checks that the first start seeds one unmarked fav row per image, that another start adds none,
 * and that each launcher button starts its screen.
 */
package com.obbevo.kimsoohyunwallpapershd;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Test
    public void firstRunFillsTheFavTableOnceAndTheButtonsOpenEachScreen() {
        HomePage home = Screens.start();
        assertEquals(54, Screens.favRows(0));
        // A second HomePage finds firstrun false, so the count stays 54.
        Screens.start();
        assertEquals(54, Screens.favRows(0));
        assertEquals(0, Screens.favRows(1));

        home.findViewById(R.id.wallpapers).performClick();
        Screens.next(home, MainPage.class);
        home.findViewById(R.id.favourites).performClick();
        Screens.next(home, FavPage.class);
        home.findViewById(R.id.about).performClick();
        Screens.next(home, ApplicationAbout.class);
    }
}
