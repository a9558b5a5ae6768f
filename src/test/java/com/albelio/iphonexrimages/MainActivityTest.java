/*
 * Checks that the launcher grid starts with 30 tiles. Tapping tile i must start an activity whose
 * intent carries that tile as "FoodList", with its image numbered i+1 on the local server, plus
 * the whole 30-item list as "data".
 */
package com.albelio.iphonexrimages;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.albelio.iphonexrimages.activity.MainActivity;
import com.albelio.iphonexrimages.models.ListFood;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsThirtyTilesOfTheServersImages() {
        MainActivity main = AppDriver.startMain();
        RecyclerView grid = main.findViewById(R.id.recyclerViewFoodList);
        assertEquals(30, grid.getAdapter().getItemCount());

        for (int i = 0; i < 30; i++) {
            Intent intent = AppDriver.tapTile(main, R.id.recyclerViewFoodList, i);
            ListFood tile = (ListFood) intent.getSerializableExtra("FoodList");
            // Positions start at 0 and file names at 1, so tile 0 gives 1.jpg.
            assertEquals("http://localhost:8765/" + (i + 1) + ".jpg", tile.getItemImage());
            assertEquals(30, ((List<?>) intent.getSerializableExtra("data")).size());
        }
    }
}
