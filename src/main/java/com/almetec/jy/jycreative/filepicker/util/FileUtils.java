package com.almetec.jy.jycreative.filepicker.util;

import com.almetec.jy.jycreative.filepicker.model.FileType;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Helpers of the file picker.
 */
public class FileUtils {

    /**
     * A byte count as text, e.g. 1536 gives "1.5 KB".
     */
    public static String getReadableFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        if (digitGroups >= units.length) {
            digitGroups = units.length - 1;
        }
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * The type among fileTypes whose suffixes include the suffix of path (case ignored), or null
     * when none does.
     */
    public static FileType getFileTypeNoFolder(ArrayList<FileType> fileTypes, String path) {
        int dot = path.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        String suffix = path.substring(dot + 1).toLowerCase();
        for (FileType fileType : fileTypes) {
            for (String type : fileType.getFilerType()) {
                if (type.equalsIgnoreCase(suffix)) {
                    return fileType;
                }
            }
        }
        return null;
    }
}
