package com.dalvenix.ecare_pro.global;

import java.io.File;

/** The size of the file last measured with setSizeLong. */
public class FileSize {
    private static final FileSize instance = new FileSize();
    private long size;

    public static FileSize getInstanceFileSize() {
        return instance;
    }

    public void setSizeLong(String path) {
        size = new File(path).length();
    }

    /** The measured size in megabytes. */
    public float getAudioSizeFloatMb() {
        return size / (1024f * 1024f);
    }
}
