/*
 * Shows a fragment dialog with two tabs over two employee lists, a RecyclerView for the selected
 * list, and a close button. The lists come either from the arguments in onCreate or from the
 * setters. Every change of tab or list goes through refresh. refresh rewrites both tab captions
 * with their counts, colours the active tab, and hands the selected list to the adapter. It does
 * nothing until onCreateView has built the adapter, and onCreateView calls it once at the end. So
 * data set before the view exists is shown when the view appears.
 */
package com.almetec.jy.jycreative.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.utils.ImageUtil;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.utils.LanguageV2Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Who has read a comment and who has not. Arguments: "commentId" (long), "readUsers" and
 * "unReadUsers" (lists of Employee). The two tabs switch the list; the read tab shows first.
 */
public class CommentReadDialog extends DialogFragment {

    /**
     * Each employee's headUrl is appended to this prefix as is, with nothing inserted between
     * them.
     */
    private static final String HEAD_HOST = "https://images.example/";

    private long commentId;
    private List<Employee> readUsers;
    private List<Employee> unReadUsers;
    /**
     * Selects which list is on screen: true means readUsers. No field here is saved, so a
     * recreated dialog starts again on the read tab.
     */
    private boolean showRead = true;
    private TextView tvRead;
    private TextView tvUnRead;
    /**
     * Null until onCreateView runs. refresh uses it to tell whether the views exist yet.
     */
    private UserAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Arguments are read only while readUsers is still null. A list passed to setReadUsers
            // before onCreate therefore takes precedence over the arguments.
            if (readUsers == null) {
                commentId = arguments.getLong("commentId");
                // A missing key leaves the list null, which size and refresh treat as empty.
                readUsers = arguments.<Employee>getParcelableArrayList("readUsers");
                unReadUsers = arguments.<Employee>getParcelableArrayList("unReadUsers");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null when the fragment is shown embedded rather than as a dialog.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_comment_read, container, false);
        tvRead = (TextView) view.findViewById(R.id.tv_read);
        tvUnRead = (TextView) view.findViewById(R.id.tv_un_read);
        RecyclerView rvUsers = (RecyclerView) view.findViewById(R.id.rv_users);
        rvUsers.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new UserAdapter();
        rvUsers.setAdapter(adapter);
        tvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a tab only switches the selection and redraws. The lists themselves stay
                // as they are.
                showRead = true;
                refresh();
            }
        });
        tvUnRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRead = false;
                refresh();
            }
        });
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // First fill: both captions, the tab colours and the read list.
        refresh();
        return view;
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        // For example, three read users and no unread users give the localized read label followed
        // by (3), and the unread label followed by (0).
        tvRead.setText(LanguageV2Util.getText("已读") + "(" + size(readUsers) + ")");
        tvUnRead.setText(LanguageV2Util.getText("未读") + "(" + size(unReadUsers) + ")");
        // The active tab is light blue and the other is grey.
        tvRead.setTextColor(ContextCompat.getColor(getActivity(), showRead ? R.color.jyy_light_blue : R.color.grey_color1));
        tvUnRead.setTextColor(ContextCompat.getColor(getActivity(), showRead ? R.color.grey_color1 : R.color.jyy_light_blue));
        List<Employee> users = showRead ? readUsers : unReadUsers;
        // Null becomes a new empty list, so the adapter's size and get calls never see null.
        adapter.setUsers(users == null ? new ArrayList<Employee>() : users);
    }

    /**
     * Treats null as zero so that captions can be built before any list arrives.
     */
    private int size(List<Employee> users) {
        return users == null ? 0 : users.size();
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public List<Employee> getReadUsers() {
        return readUsers;
    }

    /**
     * Refreshes the screen if the view is built. Before that, refresh returns immediately.
     */
    public void setReadUsers(List<Employee> readUsers) {
        this.readUsers = readUsers;
        refresh();
    }

    public List<Employee> getUnReadUsers() {
        return unReadUsers;
    }

    public void setUnReadUsers(List<Employee> unReadUsers) {
        this.unReadUsers = unReadUsers;
        refresh();
    }

    private class UserAdapter extends RecyclerView.Adapter<UserViewHolder> {

        private List<Employee> users = new ArrayList<>();

        /**
         * Keeps the list reference, not a copy, and redraws every row.
         */
        void setUsers(List<Employee> users) {
            this.users = users;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_read_user, parent, false);
            return new UserViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
            Employee employee = users.get(position);
            holder.tvName.setText(LanguageUtil.getValueByString(employee.name, employee.englishName));
            // The address is HEAD_HOST followed by headUrl. A null headUrl turns into the text
            // null within it.
            ImageUtil.loadCircleImage(HEAD_HOST + employee.headUrl, holder.ivHeader);
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    /**
     * Static, so it holds no reference to the dialog. Its fields are package-visible for the
     * adapter.
     */
    private static class UserViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHeader;
        TextView tvName;

        UserViewHolder(View itemView) {
            super(itemView);
            ivHeader = (ImageView) itemView.findViewById(R.id.iv_header);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
