/*
 * Base binding for the team member layout, holding its top container, team name and head count
 * text views, title bar and member list as public final fields that the subclass constructor fills
 * once. Each static inflate or bind method targets R.layout.activity_team_member. The short
 * overloads supply DataBindingUtil.getDefaultComponent() to the deprecated ones that take a
 * component.
 */
package com.almetec.jy.jycreative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.TitleBar;

/**
 * Members of a team: the team name and head count on top, then the members.
 */
public abstract class ActivityTeamMemberBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * ActivityTeamMemberBindingImpl writes no text, so the caller must set teamName and
     * tvPeopleNum itself.
     */
    @NonNull
    public final TextView teamName;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvPeopleNum;

    protected ActivityTeamMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llTop, RecyclerView recyclerView, TextView teamName, TitleBar titleBar,
            TextView tvPeopleNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llTop = llTop;
        this.recyclerView = recyclerView;
        this.teamName = teamName;
        this.titleBar = titleBar;
        this.tvPeopleNum = tvPeopleNum;
    }

    @NonNull
    public static ActivityTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing root gives the inflated view its layout params, and attachToRoot decides whether
        // the view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTeamMemberBinding>inflateInternal(inflater, R.layout.activity_team_member, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTeamMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and no attaching, so the caller is responsible for placing the returned root
        // view.
        return ViewDataBinding.<ActivityTeamMemberBinding>inflateInternal(inflater, R.layout.activity_team_member, null, false, component);
    }

    public static ActivityTeamMemberBinding bind(@NonNull View view) {
        // Maps a view that was already inflated from activity_team_member without going through
        // data binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTeamMemberBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds when the view's layout is activity_team_member.
        return (ActivityTeamMemberBinding)bind(component, view, R.layout.activity_team_member);
    }
}
