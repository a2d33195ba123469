/*
 * Shows a single text field listing a meeting's attendees. The stored login is read once when the
 * holder is built and reused on every bind to build the attendee names.
 */
package com.almetec.jy.jycreative.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.MeetingCreateBean;
import com.almetec.jy.jycreative.utils.InputUtil;

public class MeetingAttendUsersHolder extends BaseViewHolder {
    private TextView tvValue;
    private LoginBean loginBean;

    public MeetingAttendUsersHolder(View view, Context context) {
        super(view, context);
        tvValue = view.findViewById(R.id.tv_value);
        final InputUtil<LoginBean> inputUtil = new InputUtil<>();
        // The object stored under key "JYCreateL1" is read from local storage once per holder; it
        // may be absent, which bindData handles by passing a null user.
        loginBean=inputUtil.readObjectFromLocal(context, "JYCreateL1");

    }

    public void bindData(final MeetingCreateBean bean, boolean toCheck) {
        this.tvValue.setHint(bean.getHintValue() != null ? bean.getHintValue() : "");
        // The bean builds the attendee string itself from toCheck and the logged-in user, with
        // null passed as the user when no login was stored.
        this.tvValue.setText(bean.getAttendUsersName(this.context,toCheck, loginBean ==null?null: loginBean.user));
    }
}
