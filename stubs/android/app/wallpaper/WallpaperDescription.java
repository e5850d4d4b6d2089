// Empty placeholder of an Android SDK 36 class that Robolectric 4.18.1's wallpaper shadow names and
// android-all 15 lacks; without it WallpaperManager can't load under Robolectric. The app never uses it.
package android.app.wallpaper;

/**
 * Empty, unlike the SDK class.
 */
public final class WallpaperDescription {
}
