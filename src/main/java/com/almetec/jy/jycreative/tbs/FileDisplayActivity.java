/*
 * Starts a screen that shows a document's title, its path or URL, and the size of a local file,
 * all read from the "path" and "title" extras that openActivity puts in.
 */
package com.almetec.jy.jycreative.tbs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.filepicker.util.FileUtils;
import com.almetec.jy.jycreative.widget.TitleBar;

import java.io.File;

/**
 * Shows a document handed in by path or URL: its title, and where it is. A local file also shows
 * its size.
 */
public class FileDisplayActivity extends AppCompatActivity {

    public static void openActivity(Context context, String path, String title) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("title", title);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_display);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TextView tvFileName = (TextView) findViewById(R.id.tv_file_name);
        TextView tvFilePath = (TextView) findViewById(R.id.tv_file_path);
        TextView tvFileSize = (TextView) findViewById(R.id.tv_file_size);
        String path = getIntent().getStringExtra("path");
        String title = getIntent().getStringExtra("title");
        // Without a title, the last path segment is used: "/docs/a/report.pdf" gives "report.pdf",
        // and a path without a slash is used whole.
        if (title == null && path != null) {
            title = path.substring(path.lastIndexOf('/') + 1);
        }
        titleBar.getTvTitleCh().setText(title);
        // The title bar's right-side text action is hidden.
        titleBar.getTvRightCh().setVisibility(View.GONE);
        tvFileName.setText(title);
        tvFilePath.setText(path);
        File file = path == null ? null : new File(path);
        // Only an existing regular file has a size; a URL or a missing file leaves the field
        // empty.
        if (file != null && file.isFile()) {
            tvFileSize.setText(FileUtils.getReadableFileSize(file.length()));
        } else {
            tvFileSize.setText("");
        }
    }
}
