// Stand-in for android-crop's helper under the shrunk build's name: a new temporary file for a captured or cropped image.
package com.soundcloud.android.crop;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class c_2 {
    /** In external storage, where a camera app can write too. */
    public static Uri sr() {
        try {
            return Uri.fromFile(File.createTempFile("crop", ".jpg", Environment.getExternalStorageDirectory()));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
