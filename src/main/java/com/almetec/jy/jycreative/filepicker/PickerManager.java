package com.almetec.jy.jycreative.filepicker;

import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.filepicker.model.FileType;

import java.util.ArrayList;

/**
 * Shared state of the file picker: the file types it offers and the files the user ticked. The
 * screen that opened FilePickerActivity reads files after a RESULT_OK.
 */
public class PickerManager {

    private static class PickerManagerHolder {
        private static final PickerManager instance = new PickerManager();
    }

    public static PickerManager getInstance() {
        return PickerManagerHolder.instance;
    }

    /**
     * The files ticked in the last confirmed pick. Each pick puts a new list here.
     */
    public ArrayList<FileEntity> files = new ArrayList<>();
    /**
     * The types the picker shows. A title names the kind of file (see
     * Constant.EMeetingFileType); the suffixes decide which files belong to it.
     */
    public ArrayList<FileType> mFileTypes = new ArrayList<>();

    private PickerManager() {
        mFileTypes.add(new FileType("word", new String[]{"doc", "docx"}));
        mFileTypes.add(new FileType("pdf", new String[]{"pdf"}));
        mFileTypes.add(new FileType("txt", new String[]{"txt"}));
        mFileTypes.add(new FileType("ppt", new String[]{"ppt", "pptx"}));
        mFileTypes.add(new FileType("excel", new String[]{"xls", "xlsx"}));
        mFileTypes.add(new FileType("image", new String[]{"jpg", "jpeg", "png", "gif", "bmp", "webp"}));
    }
}
