// Stand-in for an API 36 class that Robolectric's ShadowWallpaperManager names; the SDK 35 jar lacks it.
package android.app.wallpaper;

public class WallpaperDescription {
}
