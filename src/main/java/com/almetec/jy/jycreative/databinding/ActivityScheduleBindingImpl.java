/*
 * Concrete binding for activity_schedule that finds the layout's views, hands them to the parent
 * constructor, and sets the title bar text on each binding pass. Its only state is the mDirtyFlags
 * word, read and written under synchronized(this). invalidateAll sets bit 0x1 and requests a
 * rebind; executeBindings later takes and clears the flags and, if that bit was set, applies a
 * fixed title string through TitleBarBindingAdapter. The layout declares no variables or
 * observable fields, so setVariable stores nothing and onFieldChange never triggers work.
 */
package com.almetec.jy.jycreative.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.almetec.jy.jycreative.R;

public class ActivityScheduleBindingImpl extends ActivityScheduleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view resource id to its slot in the bindings array built by mapBindings. Slots
        // 0 and 1 have no entry here because mapBindings fills them from view tags, which is why
        // the constructor clears those two views' tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectEquipmentRL, 2);
        sViewsWithIds.put(R.id.tv_label, 3);
        sViewsWithIds.put(R.id.iv_suffix, 4);
        sViewsWithIds.put(R.id.tv_suffix, 5);
        sViewsWithIds.put(R.id.tv_num, 6);
        sViewsWithIds.put(R.id.tv_prefix, 7);
        sViewsWithIds.put(R.id.tv_equipment_name, 8);
        sViewsWithIds.put(R.id.monthTV, 9);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.calendarView, 11);
        sViewsWithIds.put(R.id.scheduleLL, 12);
        sViewsWithIds.put(R.id.hideRL, 13);
        sViewsWithIds.put(R.id.rl_bottom_header, 14);
        sViewsWithIds.put(R.id.tv_realistic_schedule, 15);
        sViewsWithIds.put(R.id.magicIndicator, 16);
        sViewsWithIds.put(R.id.confirmBTN, 17);
        sViewsWithIds.put(R.id.viewPager, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x1 before
     * any binding pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array and must be the highest slot used (18) plus one, or
        // the casts below would read past its end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are watched. Each cast picks the slot
        // given for that view in sViewsWithIds, for example calendarView comes from slot 11 and
        // viewPager from slot 18.
        super(bindingComponent, root, 0
            , (com.haibin.calendarview.CalendarView) bindings[11]
            , (android.widget.Button) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.almetec.jy.jycreative.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (com.almetec.jy.jycreative.widget.schedule.WrapContentHeightViewPager) bindings[18]
            );
        // Slot 0 is the layout's root LinearLayout; it is not a public field, so only this class
        // keeps it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and the title bar were found by tag, and clearing those tags leaves them free
        // for the app's own use.
        this.mboundView0.setTag(null);
        this.titleBar.setTag(null);
        // Stores this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // Schedules the first binding pass, which is when the title text first gets applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1, the one bit executeBindings checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means a binding pass is still owed, including the initial all-ones
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; the method reports true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The switch has no cases because the layout watches no fields, so every change
        // notification returns false and requests no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the same lock means an invalidateAll that runs right after
        // the copy sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll, dirtyFlags is 0x1 and the title is applied; a second pass with no
        // new invalidation sees 0 and skips it.
        if ((dirtyFlags & 0x1L) != 0) {
            // The title is set through a static binding adapter method, using a fixed string
            // literal as the text.
            com.almetec.jy.jycreative.bindingadapter.TitleBarBindingAdapter.setTitleText(this.titleBar, "排班情况");
        }
    }
}
