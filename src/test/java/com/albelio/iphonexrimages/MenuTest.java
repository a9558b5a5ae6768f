/*
 * Drives the full screen viewer's floating menu for the first wallpaper against the local server.
 * It checks what download, set wallpaper and share do with the image saved under
 * Pictures/iphoneWallpapers. Before each test, external storage points at one shared temp folder,
 * the earlier download is removed and the server starts; the server stops after each test. Menu
 * rows are found by their label text, and results are awaited through toast counts, the
 * WallpaperManager shadow or started intents.
 */
package com.albelio.iphonexrimages;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albelio.iphonexrimages.activity.FullScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** One external storage for every test, since FileProvider keeps the root it found first. */
    private static File storage;
    private File downloaded;

    @Before
    public void setUp() throws Exception {
        if (storage == null) {
            storage = Files.createTempDirectory("storage").toFile();
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        // The expected name is the image name 1.jpg with a further .jpg added, inside the
        // iphoneWallpapers folder.
        downloaded = new File(storage, "Pictures/iphoneWallpapers/1.jpg.jpg");
        // The file goes first because deleting a folder only succeeds once it is empty. Both must
        // go so that deniedPermissionFetchesNothing can check that no folder was made.
        downloaded.delete();
        downloaded.getParentFile().delete();
        AppDriver.startServer();
    }

    @After
    public void stop() {
        AppDriver.stopServer();
    }

    private FullScreenActivity openFirstImage(boolean granted) {
        // Without the grant the viewer has to ask for the storage permissions, which is the path
        // deniedPermissionFetchesNothing follows.
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return AppDriver.openTile(AppDriver.startMain(), R.id.recyclerViewFoodList, 0);
    }

    /** Opens the floating menu and taps the label, or the icon, of the item with that label. */
    private static void tapMenu(FullScreenActivity viewer, int label, boolean icon) {
        // The click goes through the helper's toggle, which adds the item list as the layout's
        // last child; the next two lines look for it there.
        viewer.findViewById(R.id.activity_main_rfab).performClick();
        ViewGroup layout = viewer.findViewById(R.id.activity_main_rfal);
        ViewGroup list = (ViewGroup) layout.getChildAt(layout.getChildCount() - 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            // Child 0 of each row is the label TextView and child 1 the icon, matching the order
            // in which the list builds a row.
            if (((TextView) row.getChildAt(0)).getText().toString().equals(viewer.getString(label))) {
                row.getChildAt(icon ? 1 : 0).performClick();
                // Asserts that choosing an item also closed the menu, which detaches the list from
                // the layout.
                assertNull(list.getParent());
                return;
            }
        }
        throw new AssertionError("no menu item " + viewer.getString(label));
    }

    private void download(FullScreenActivity viewer, int toasts) throws Exception {
        tapMenu(viewer, R.string.download, false);
        // toasts is the running toast count, so a second download in the same test waits for 2
        // rather than stopping at the first toast.
        AppDriver.idleUntil(() -> ShadowToast.shownToastCount() == toasts);
        assertEquals(viewer.getString(R.string.txt_download_done), ShadowToast.getTextOfLatestToast());
        // A matching length is what shows the file holds the server's image.
        assertEquals(AppDriver.JPEG.length, downloaded.length());
    }

    @Test
    public void downloadSavesTheImageUnderPictures() throws Exception {
        download(openFirstImage(true), 1);
    }

    @Test
    public void downloadingAgainKeepsTheFileAndSaysDone() throws Exception {
        FullScreenActivity viewer = openFirstImage(true);
        download(viewer, 1);
        // Sets a time far in the past. If the second download rewrote the file, the modified time
        // would change and the last assert would fail.
        downloaded.setLastModified(1000);
        download(viewer, 2);
        assertEquals(1000, downloaded.lastModified());
    }

    @Test
    public void downloadWithTheServerDownSaysErrorAndSavesNothing() throws Exception {
        FullScreenActivity viewer = openFirstImage(true);
        // The server stops only after the viewer has opened, so only the download's own fetch
        // fails.
        AppDriver.stopServer();
        tapMenu(viewer, R.string.download, false);
        AppDriver.idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(viewer.getString(R.string.txt_download_error), ShadowToast.getTextOfLatestToast());
        assertFalse(downloaded.exists());
        // A part left by an earlier download is fetched again, and that fails too.
        Files.write(downloaded.toPath(), new byte[10]);
        tapMenu(viewer, R.string.download, false);
        AppDriver.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(viewer.getString(R.string.txt_download_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedPermissionFetchesNothing() {
        FullScreenActivity viewer = openFirstImage(false);
        tapMenu(viewer, R.string.download, false);
        // The download asks for permission instead of fetching. The denial is then delivered by
        // calling onRequestPermissionsResult directly, with both permissions denied.
        assertEquals(111, shadowOf(viewer).getLastRequestedPermission().requestCode);
        viewer.onRequestPermissionsResult(111, shadowOf(viewer).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(viewer.getString(R.string.txt_file_access_permission_denied), ShadowToast.getTextOfLatestToast());
        // Checking that the folder is missing shows that nothing was created before the denial,
        // not only that no file was written.
        assertFalse(downloaded.getParentFile().exists());
    }

    @Test
    public void setWallpaperHandsTheDownloadedImageToWallpaperManager() throws Exception {
        tapMenu(openFirstImage(true), R.string.txt_set_wallpaper, true);
        // Polls until the system wallpaper slot holds a bitmap, which only happens after the image
        // has been fetched.
        AppDriver.idleUntil(() -> shadowOf(WallpaperManager.getInstance(app))
                .getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Robolectric's MediaStore names the URI that the bitmap was read from.
        assertEquals("Bitmap for content://com.albelio.iphonexrimages.provider/external_files/Pictures/iphoneWallpapers/1.jpg.jpg",
                shadowOf(wallpaper).getDescription());
        assertEquals(AppDriver.JPEG.length, downloaded.length());
    }

    @Test
    public void shareSendsTheDownloadedImagesContentUri() throws Exception {
        FullScreenActivity viewer = openFirstImage(true);
        tapMenu(viewer, R.string.share, false);
        // peek leaves the intent in the queue, so the next line can take it.
        AppDriver.idleUntil(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpg", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.albelio.iphonexrimages.provider", uri.getAuthority());
        // Opening the URI through the app's content resolver shows that the provider maps it back
        // to the downloaded file. The test expects available() to report the whole file.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals(AppDriver.JPEG.length, in.available());
        }
    }
}
