/*
 * Keeps a favourites list of ListFood objects as one JSON string in private SharedPreferences, and
 * loads bundled font assets. getSavedList reads that string through getStringPref and parses it
 * with Gson. addNewList and removeList each load the whole list, change it in memory, re-serialise
 * it and store it with saveStringPref, so the stored string is rewritten in full on every change.
 * getTypeFace is independent and maps a numeric id to a font file under assets/fonts.
 */
package com.albelio.iphonexrimages.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albelio.iphonexrimages.models.ListFood;

import java.util.ArrayList;

public class SupportedClass {
    /**
     * Name of the SharedPreferences file used by every read and write here; it is a mutable
     * static, so reassigning it points later calls at a different file.
     */
    public static String MyPREFERENCES = "iphoneImage";
    /**
     * Key under which the whole favourites list is stored as a single JSON array string.
     */
    public static String strField = "favImages";

    /**
     * Returns a new list on each call: empty when nothing is stored or the stored string is empty,
     * otherwise the parsed contents. Changes to it are not persisted unless serialised and passed
     * back through saveStringPref.
     */
    public static ArrayList<ListFood> getSavedList(Context mContext) {
        ArrayList<ListFood> listSaved;
        if (TextUtils.isEmpty(getStringPref(mContext))) {
            listSaved = new ArrayList<>();
        } else {
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type so Gson builds ListFood objects rather
            // than generic maps; the preference is read a second time here.
            listSaved = gson.fromJson(getStringPref(mContext), new TypeToken<ArrayList<ListFood>>() {}.getType());
        }
        return listSaved;
    }

    /**
     * Returns the stored JSON, or an empty string when the key is absent, which getSavedList
     * treats as an empty list.
     */
    public static String getStringPref(Context mContext) {
        SharedPreferences settingSharedPrefs = mContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return settingSharedPrefs.getString(strField, "");
    }

    public static void saveStringPref(Context mContext, String mValue) {
        SharedPreferences settingSharedPrefs = mContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = settingSharedPrefs.edit();
        prefsEditor.putString(strField, mValue);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getSavedList already sees the new value.
        prefsEditor.apply();
    }

    /**
     * Matching is by image string only, ignoring case: with saved images "A.png" and "b.png" and
     * an obj image of "a.PNG", only "b.png" is left. If nothing matches, the unchanged list is
     * still written back.
     */
    public static void removeList(Context mContext, ListFood obj) {
        Gson gson = new Gson();
        ArrayList<ListFood> allData = getSavedList(mContext);

        // removes the first saved entry with the same image
        for(int i=0; i < allData.size(); i++)
        {
            if (allData.get(i).getItemImage().equalsIgnoreCase(obj.getItemImage()))
            {
                allData.remove(allData.get(i));
                // Stopping here keeps any later duplicates and avoids skipping the element that
                // shifts into index i after the removal.
                break;
            }
        }
        String json = gson.toJson(allData);
        saveStringPref(mContext, json);
    }

    /**
     * Appends without checking for an entry with the same image, so two calls store two copies,
     * and removeList then drops one per call.
     */
    public static void addNewList(Context mContext, ListFood obj) {
        Gson gson = new Gson();
        ArrayList<ListFood> allData = getSavedList(mContext);
        allData.add(obj);
        String json = gson.toJson(allData);
        saveStringPref(mContext, json);
    }

    /**
     * Ids 0 to 15 pick a Roboto or Poppins style; any other id, negative ones included, falls back
     * to Roboto-Regular, the same file as id 7. Each call creates a new Typeface from assets
     * rather than reusing one.
     */
    public static Typeface getTypeFace(Context mContext, int fontId) {
        Typeface typeface;
        switch (fontId) {
            case 0:
                typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Black.ttf");
                break;
            case 1:
                typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-BlackItalic.ttf");
                break;
            case 2:
                typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Italic.ttf");
                break;
            case 3:
                typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Light.ttf");
                break;
            case 4:
                typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-LightItalic.ttf");
                break;
            case 5:
                typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Medium.ttf");
                break;
            case 6:
                typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-MediumItalic.ttf");
                break;
            case 7:
                typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Regular.ttf");
                break;
            case 8:
                typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Thin.ttf");
                break;
            case 9:
                typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-ThinItalic.ttf");
                break;
            case 10:
                typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Bold.ttf");
                break;
            case 11:
                typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-BoldItalic.ttf");
                break;
            case 12:
                typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Poppins_Bold.ttf");
                break;
            case 13:
                typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Poppins_Regular.ttf");
                break;
            case 14:
                typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Poppins_Light.ttf");
                break;
            case 15:
                typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Poppins_Medium.ttf");
                break;
            default:
                typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Regular.ttf");
                break;
        }

        return typeface;
    }
}
