/*
 * Tests the saved favourites list that SupportedClass keeps. The list is empty when nothing is
 * stored, and addNewList appends even a repeated image. removeList takes out only the first item
 * whose image URL matches, ignoring case, and leaves the list as it is when none matches.
 */
package com.albelio.iphonexrimages;

import android.content.Context;

import com.albelio.iphonexrimages.models.ListFood;
import com.albelio.iphonexrimages.other.SupportedClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SupportedClassTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only the image is set, since the tests below match and compare items by image URL alone.
     */
    private static ListFood item(String image) {
        ListFood item = new ListFood();
        item.setItemImage(image);
        return item;
    }

    @Test
    public void nothingSavedGivesAnEmptyList() {
        assertTrue(SupportedClass.getSavedList(context).isEmpty());
    }

    @Test
    public void addNewListAppendsAndRemoveListDropsOnlyTheFirstSameImageIgnoringCase() {
        SupportedClass.addNewList(context, item("http://h/1.jpg"));
        SupportedClass.addNewList(context, item("http://h/2.jpg"));
        SupportedClass.addNewList(context, item("http://h/1.jpg"));

        // The upper-case URL still matches the first 1.jpg and the later duplicate stays, so the
        // list becomes 2.jpg then 1.jpg.
        SupportedClass.removeList(context, item("HTTP://H/1.JPG"));
        List<ListFood> saved = SupportedClass.getSavedList(context);
        assertEquals(2, saved.size());
        assertEquals("http://h/2.jpg", saved.get(0).getItemImage());
        assertEquals("http://h/1.jpg", saved.get(1).getItemImage());

        // A URL that matches no item removes nothing, so the size stays 2.
        SupportedClass.removeList(context, item("http://h/3.jpg"));
        assertEquals(2, SupportedClass.getSavedList(context).size());
    }
}
