/*
 * Lists DialoCreateBean rows in a RecyclerView inside a dialog that is four fifths of the screen
 * wide on a transparent background. The list can arrive before or after the view exists.
 * setCreateBeanList stores it and rebinds only while rvRecord is live, and onCreateView binds
 * whatever list is stored at that moment. onDestroyView clears rvRecord, so a later set only
 * stores the list until the view is created again.
 */
package com.almetec.jy.jycreative.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.MeetingDialogAdapter;
import com.almetec.jy.jycreative.bean.DialoCreateBean;
import com.almetec.jy.jycreative.utils.ScreenUtils;

import java.util.List;

/**
 * Update records of a meeting task: a title row (3) followed by one process row (7) per record,
 * shown as the meeting dialog rows. The list may be set again while the dialog is showing.
 */
public class MeetingTaskUpdateRecordDialog extends DialogFragment {

    /**
     * Kept so that onCreateView can bind a list that was set before the view existed; a null list
     * is passed to the adapter unchanged.
     */
    private List<DialoCreateBean> createBeanList;
    private RecyclerView rvRecord;

    /**
     * Builds a new adapter instead of notifying the old one, so the new list replaces the old rows
     * entirely.
     */
    public void setCreateBeanList(List<DialoCreateBean> createBeanList) {
        this.createBeanList = createBeanList;
        if (rvRecord != null) {
            setAdapter();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Drops the system title bar; this works here because the dialog's content has not
            // been set yet.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_meeting_task_update_record, container, false);
        rvRecord = view.findViewById(R.id.rv_record);
        rvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter();
        return view;
    }

    private void setAdapter() {
        rvRecord.setAdapter(new MeetingDialogAdapter(getContext(), createBeanList, null, false));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is applied in onStart because the dialog window exists and is laid out only once
        // the dialog is started.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives
            // 1080 * 4 / 5 = 864 px.
            params.width = ScreenUtils.getScreenWidth(getContext()) * 4 / 5;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that setCreateBeanList never touches a destroyed view; the list itself is
        // kept for the next onCreateView.
        rvRecord = null;
    }
}
