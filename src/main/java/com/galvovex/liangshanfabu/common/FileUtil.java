package com.galvovex.liangshanfabu.common;

import com.galvovex.liangshanfabu.ReaderApplication;

import java.io.File;

/**
 * Folders the app keeps its files in.
 */
public class FileUtil {

    /**
     * Downloaded fonts, ending in a separator.
     */
    public static String getFontDir() {
        File dir = new File(ReaderApplication.getInstance().getFilesDir(), "fonts");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
