/*
 * Browses storage one folder at a time. onCreate wires the title bar and the list, then opens
 * rootDir. showFolder fills FileAdapter with the folder's entries. Each bound row either calls
 * showFolder for a subfolder or calls toggle for a file. toggle adds or removes a FileEntity in
 * selectedFiles, matched by absolute path. Because selectedFiles lives as long as the activity and
 * not per folder, ticks stay in place while moving between folders, and confirm hands them all
 * over at once.
 */
package com.almetec.jy.jycreative.filepicker;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.filepicker.model.FileType;
import com.almetec.jy.jycreative.filepicker.util.FileUtils;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * File picker: lists the folders and the files of the types in PickerManager.mFileTypes, starting
 * at the top of the external storage. Tapping a folder opens it, back goes up a folder, and the
 * title bar's confirm puts the ticked files into PickerManager.files and closes with RESULT_OK.
 */
public class FilePickerActivity extends AppCompatActivity {

    private TitleBar titleBar;
    private TextView tvPath;
    private TextView tvEmpty;
    private FileAdapter adapter;
    /**
     * Upper limit for going back; pressing back while this folder is shown leaves the activity.
     */
    private File rootDir;
    /**
     * The folder currently listed; only showFolder sets it.
     */
    private File currentDir;
    /**
     * Ticked files, kept across folders.
     */
    private final ArrayList<FileEntity> selectedFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_picker);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        tvPath = (TextView) findViewById(R.id.tv_path);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        RecyclerView rvFiles = (RecyclerView) findViewById(R.id.rv_files);
        titleBar.getTvTitleCh().setText(LanguageV2Util.getText("选择文件"));
        titleBar.getTvRightCh().setText(LanguageV2Util.getText("确定"));
        titleBar.getTvRightCh().setVisibility(View.VISIBLE);
        titleBar.getTvRightCh().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        tvEmpty.setText(LanguageV2Util.getText("暂无文件"));
        adapter = new FileAdapter();
        rvFiles.setLayoutManager(new LinearLayoutManager(this));
        rvFiles.setAdapter(adapter);
        // If this folder can't be read, listFiles returns null and showFolder shows the empty
        // text.
        rootDir = Environment.getExternalStorageDirectory();
        showFolder(rootDir);
    }

    @Override
    public void onBackPressed() {
        // Goes up only while below rootDir. For example, if rootDir is /sdcard, back from
        // /sdcard/Download lists /sdcard and the next back closes the screen. The null-parent
        // check stops at the filesystem root.
        if (currentDir != null && !currentDir.equals(rootDir) && currentDir.getParentFile() != null) {
            showFolder(currentDir.getParentFile());
        } else {
            super.onBackPressed();
        }
    }

    private void showFolder(File dir) {
        currentDir = dir;
        tvPath.setText(dir.getAbsolutePath());
        List<File> shown = new ArrayList<>();
        // listFiles returns null for an unreadable folder or an I/O error, which leaves shown
        // empty.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Hidden entries, whose names begin with a dot on Android, are never listed.
                if (child.isHidden()) {
                    continue;
                }
                // Folders are listed even when they hold nothing pickable; a file is listed only
                // if its suffix matches one of PickerManager's types.
                if (child.isDirectory() || typeOf(child) != null) {
                    shown.add(child);
                }
            }
        }
        // Folders first, then files, each by name.
        File[] sorted = shown.toArray(new File[0]);
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                // Case is ignored, so apple.pdf comes before Banana.doc, whereas plain compareTo
                // would put the capital B first.
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        // Arrays.asList gives a fixed-size view of the sorted array, which the adapter only reads.
        adapter.setFiles(Arrays.asList(sorted));
        tvEmpty.setVisibility(sorted.length == 0 ? View.VISIBLE : View.GONE);
    }

    private FileType typeOf(File file) {
        // Matches on the name's suffix alone; null means the file is not offered.
        return FileUtils.getFileTypeNoFolder(PickerManager.getInstance().mFileTypes, file.getName());
    }

    /**
     * Compares absolute paths, because showFolder creates new File objects on every listing, so
     * the same file is never the same object twice.
     */
    private FileEntity findSelected(File file) {
        for (FileEntity entity : selectedFiles) {
            if (entity.getPath().equals(file.getAbsolutePath())) {
                return entity;
            }
        }
        return null;
    }

    /**
     * A second tap removes the entry. A new entry records the file's length as of the tick: in
     * fileSize and totalSize, and as text in size, e.g. "2048".
     */
    private void toggle(File file) {
        FileEntity selected = findSelected(file);
        if (selected != null) {
            selectedFiles.remove(selected);
        } else {
            FileEntity entity = new FileEntity(file.getName(), file.getAbsolutePath());
            entity.setFile(file);
            entity.setFileType(typeOf(file));
            entity.setFileSize(file.length());
            entity.setTotalSize(file.length());
            entity.setSize(String.valueOf(file.length()));
            selectedFiles.add(entity);
        }
        // Rebinds every row so the tapped file's checkbox shows its new state; the row's position
        // is not known here.
        adapter.notifyDataSetChanged();
    }

    private void confirm() {
        // An empty pick sets no result and keeps the screen open.
        if (selectedFiles.isEmpty()) {
            Toast.makeText(this, LanguageV2Util.getText("请选择文件"), Toast.LENGTH_SHORT).show();
            return;
        }
        // Replaces the previous pick's list with a new one instead of adding to it.
        PickerManager.getInstance().files = new ArrayList<>(selectedFiles);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * An inner class, not a static one, because its rows call the activity's showFolder, toggle
     * and findSelected.
     */
    private class FileAdapter extends RecyclerView.Adapter<FileViewHolder> {

        private List<File> files = new ArrayList<>();

        void setFiles(List<File> files) {
            this.files = files;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_picker, parent, false);
            return new FileViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
            final File file = files.get(position);
            holder.tvName.setText(file.getName());
            // Folder rows hide the size and the checkbox; tapping one opens the folder.
            if (file.isDirectory()) {
                holder.ivType.setImageResource(R.mipmap.ic_folder);
                holder.tvSize.setVisibility(View.GONE);
                holder.cbChoose.setVisibility(View.GONE);
                // Listeners are set on every bind because a holder can be reused for a folder
                // after a file, or the other way round.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFolder(file);
                    }
                });
            } else {
                holder.ivType.setImageResource(iconOf(file));
                holder.tvSize.setVisibility(View.VISIBLE);
                holder.tvSize.setText(FileUtils.getReadableFileSize(file.length()));
                holder.cbChoose.setVisibility(View.VISIBLE);
                // The ticked state is read from selectedFiles on each bind, so a recycled row
                // never keeps another file's tick.
                holder.cbChoose.setChecked(findSelected(file) != null);
                View.OnClickListener toggleListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggle(file);
                    }
                };
                holder.itemView.setOnClickListener(toggleListener);
                // The checkbox shares the listener so that a tap on it also toggles; the rebind
                // that follows sets its state from selectedFiles.
                holder.cbChoose.setOnClickListener(toggleListener);
            }
        }

        /**
         * Picks an icon from the type's title; a file without a type, or with a title not listed
         * below such as "image", gets the default icon.
         */
        private int iconOf(File file) {
            FileType type = typeOf(file);
            // Uses an empty title rather than null, because a switch on a null String throws
            // NullPointerException.
            String title = type == null ? "" : type.getTitle();
            switch (title) {
                case "word":
                    return R.mipmap.word;
                case "pdf":
                    return R.mipmap.pdf;
                case "txt":
                    return R.mipmap.txt;
                case "ppt":
                    return R.mipmap.ppt;
                case "excel":
                    return R.mipmap.xls;
                default:
                    return R.mipmap.image;
            }
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }

    private static class FileViewHolder extends RecyclerView.ViewHolder {
        ImageView ivType;
        TextView tvName;
        TextView tvSize;
        CheckBox cbChoose;

        FileViewHolder(View itemView) {
            super(itemView);
            ivType = (ImageView) itemView.findViewById(R.id.iv_type);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvSize = (TextView) itemView.findViewById(R.id.tv_size);
            cbChoose = (CheckBox) itemView.findViewById(R.id.cb_choose);
        }
    }
}
