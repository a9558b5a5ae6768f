/*
 * Tests the full screen viewer opened from grid tiles. It must start at the tapped position and
 * load that page's image from the local server, and its like icon must follow whichever page is
 * showing. Liking and unliking must persist across visits, and the favourites screen must switch
 * between its empty panel and its grid. The back button must finish the viewer. The server runs
 * around every test, and pages are reached through the viewer's pagerAdapter and viewPager fields.
 */
package com.albelio.iphonexrimages;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.albelio.iphonexrimages.activity.FullScreenActivity;
import com.albelio.iphonexrimages.activity.MainActivity;
import com.albelio.iphonexrimages.models.ListFood;
import com.albelio.iphonexrimages.other.SupportedClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    private static final String URL = "http://localhost:8765/";

    @Before
    public void serve() throws Exception {
        AppDriver.startServer();
    }

    @After
    public void stop() {
        AppDriver.stopServer();
    }

    private static ImageView page(FullScreenActivity viewer, int position) {
        // Asks the viewer's adapter for the page fragment at that position and looks up its
        // iv_food image.
        Fragment page = (Fragment) viewer.pagerAdapter.instantiateItem(viewer.viewPager, position);
        return page.getView().findViewById(R.id.iv_food);
    }

    private static void assertIcon(int drawableId, FullScreenActivity viewer) {
        ImageView like = viewer.findViewById(R.id.iv_like);
        // Compares the resource that the like icon's drawable was created from, read through
        // Robolectric's shadow, rather than comparing the drawables themselves.
        assertEquals(drawableId, shadowOf(like.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingATileShowsItsImageFullScreen() throws Exception {
        FullScreenActivity viewer = AppDriver.openTile(AppDriver.startMain(), R.id.recyclerViewFoodList, 2);
        // The viewer is told where it was opened from: "Main" for the wallpaper grid and "Fav" for
        // the favourites grid, as favouritesShowThePanelOrTheSavedImages checks.
        assertEquals("Main", viewer.getIntent().getStringExtra("from"));
        assertEquals(2, viewer.viewPager.getCurrentItem());
        final ImageView image = page(viewer, 2);
        // The image only appears once the server's response has loaded, so the test polls instead
        // of asserting at once.
        AppDriver.idleUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void swipingShowsTheNextImageAndItsLikeIcon() throws Exception {
        FullScreenActivity viewer = AppDriver.openTile(AppDriver.startMain(), R.id.recyclerViewFoodList, 0);
        // Liking page 0 first lets the test see page 1 show the unliked icon, then page 0 show the
        // liked one again.
        viewer.findViewById(R.id.iv_like).performClick();

        viewer.viewPager.setCurrentItem(1);
        final ImageView image = page(viewer, 1);
        AppDriver.idleUntil(() -> image.getDrawable() != null);
        assertIcon(R.drawable.ic_like, viewer);

        viewer.viewPager.setCurrentItem(0);
        assertIcon(R.drawable.iv_favourite, viewer);
    }

    @Test
    public void likeAndUnlikeKeepTheFavouriteAcrossVisits() {
        MainActivity main = AppDriver.startMain();
        FullScreenActivity viewer = AppDriver.openTile(main, R.id.recyclerViewFoodList, 3);
        // Position 3 is image 4.jpg and nothing is saved yet, so the icon starts unliked.
        assertIcon(R.drawable.ic_like, viewer);
        viewer.findViewById(R.id.iv_like).performClick();
        assertIcon(R.drawable.iv_favourite, viewer);
        List<ListFood> saved = SupportedClass.getSavedList(main);
        assertEquals(1, saved.size());
        assertEquals(URL + "4.jpg", saved.get(0).getItemImage());
        // Finishing and reopening the same tile shows that the liked state is read from the saved
        // favourites, not kept in the old viewer.
        viewer.finish();

        viewer = AppDriver.openTile(main, R.id.recyclerViewFoodList, 3);
        assertIcon(R.drawable.iv_favourite, viewer);
        viewer.findViewById(R.id.iv_like).performClick();
        assertIcon(R.drawable.ic_like, viewer);
        // Unliking removes the only favourite, which leaves the saved list empty.
        assertTrue(SupportedClass.getSavedList(main).isEmpty());
    }

    @Test
    public void favouritesShowThePanelOrTheSavedImages() {
        MainActivity main = AppDriver.startMain();
        main.findViewById(R.id.btn_favourites).performClick();
        // The button's fragment replace is committed later, so the looper is idled before the new
        // fragment's views are checked.
        shadowOf(main.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.lin_no_favourite).getVisibility());
        // With no favourites the empty panel shows and the favourites grid gets no adapter.
        assertNull(((RecyclerView) main.findViewById(R.id.recyclerViewFavourite)).getAdapter());

        main.findViewById(R.id.btn_wallpapers).performClick();
        shadowOf(main.getMainLooper()).idle();
        // Tile 5 is 6.jpg. Liking it in a viewer opened from the wallpaper grid makes it the only
        // favourite.
        AppDriver.openTile(main, R.id.recyclerViewFoodList, 5).findViewById(R.id.iv_like).performClick();
        main.findViewById(R.id.btn_favourites).performClick();
        shadowOf(main.getMainLooper()).idle();
        // A new favourites fragment built after the like finds the item and hides the empty panel.
        assertEquals(View.GONE, main.findViewById(R.id.lin_no_favourite).getVisibility());

        FullScreenActivity viewer = AppDriver.openTile(main, R.id.recyclerViewFavourite, 0);
        assertEquals("Fav", viewer.getIntent().getStringExtra("from"));
        // Opened from the favourites grid, the viewer receives the list as "FavList" rather than
        // the "data" used from the wallpaper grid.
        List<?> favourites = (List<?>) viewer.getIntent().getSerializableExtra("FavList");
        assertEquals(1, favourites.size());
        assertEquals(URL + "6.jpg", ((ListFood) favourites.get(0)).getItemImage());
        assertIcon(R.drawable.iv_favourite, viewer);
    }

    @Test
    public void backLeavesTheViewer() {
        FullScreenActivity viewer = AppDriver.openTile(AppDriver.startMain(), R.id.recyclerViewFoodList, 0);
        viewer.findViewById(R.id.iv_back).performClick();
        assertTrue(viewer.isFinishing());
    }
}
