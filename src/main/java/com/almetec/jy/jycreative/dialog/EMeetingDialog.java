/*
 * Shows a plain Dialog whose content is a RecyclerView, driven by MeetingDialogAdapter over the
 * given list. The constructor wraps the caller's callback in one that first dismisses the dialog
 * and then forwards the yes or no tap. The forward is skipped when the callback is null. The
 * more-meetings flag passes through to the adapter unchanged. Finally the constructor makes the
 * window background transparent and sets the width to four fifths of the screen.
 */
package com.almetec.jy.jycreative.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.adapter.MeetingDialogAdapter;
import com.almetec.jy.jycreative.bean.DialoCreateBean;
import com.almetec.jy.jycreative.utils.ScreenUtils;

import java.util.List;

/**
 * The meeting module's message dialog: a card of rows, one per DialoCreateBean (message with
 * yes/no buttons, process, task users, home page scan ...). A yes or no tap closes the dialog and
 * then goes to the callback.
 */
public class EMeetingDialog extends Dialog {

    public interface EmeetingDialogMessageCallBack {
        void onYesClick();

        void onNoClick();
    }

    /**
     * @param isHomePageMoreMeetings whether a home page scan row offers more meetings
     */
    public EMeetingDialog(@NonNull Context context, List<DialoCreateBean> list,
                          final EmeetingDialogMessageCallBack callBack, boolean isHomePageMoreMeetings) {
        super(context);
        // Must come before the setContentView on the next line, because a window feature cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_emeeting);
        // findViewById only finds the list after setContentView above.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new MeetingDialogAdapter(context, list, new EmeetingDialogMessageCallBack() {
            @Override
            public void onYesClick() {
                // Dismissal runs first, so the dialog is already closing when the caller's
                // onYesClick runs.
                dismiss();
                // A null callback is allowed: the dialog still closes on a tap.
                if (callBack != null) {
                    callBack.onYesClick();
                }
            }

            @Override
            public void onNoClick() {
                dismiss();
                if (callBack != null) {
                    callBack.onNoClick();
                }
            }
        }, isHomePageMoreMeetings));
        Window window = getWindow();
        if (window != null) {
            // Transparent, so the layout's own card shows without the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, a 1080-pixel-wide screen gives 1080 * 4 / 5 = 864 pixels. Multiplying
            // first keeps integer division from dropping more than a fraction of a pixel.
            params.width = ScreenUtils.getScreenWidth(context) * 4 / 5;
            window.setAttributes(params);
        }
    }

    public EMeetingDialog(@NonNull Context context, List<DialoCreateBean> list, EmeetingDialogMessageCallBack callBack) {
        // Sets the more-meetings flag to false.
        this(context, list, callBack, false);
    }
}
