/*
 * Gives one fixed path, pic.jpg in the app's internal files directory, that each photo capture
 * writes to, replacing the previous photo.
 */
package com.peldanex.asouti.util;

import android.content.Context;

import java.io.File;

public class FileUtil {
    /**
     * 拍照图片的保存位置
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
