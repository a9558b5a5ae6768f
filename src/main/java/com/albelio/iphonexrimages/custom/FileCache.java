package com.albelio.iphonexrimages.custom;

import java.io.File;

/**
 * Names the file under the app's cache directory that stands for an image URL.
 */
public class FileCache {

    public static File getFile(String url) {
        return new File(MainApplication.context.getCacheDir(), String.valueOf(url.hashCode()));
    }
}
