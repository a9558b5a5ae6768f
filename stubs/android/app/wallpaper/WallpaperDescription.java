// Stand-in for a framework class of Android 16 that the host, Robolectric 4.18.1 on Android SDK 35,
// lacks: its WallpaperManager shadow names the type in its methods, so WallpaperManager cannot load
// without it. Nothing calls it; on a device the platform's own class is used.
package android.app.wallpaper;

public final class WallpaperDescription {
}
