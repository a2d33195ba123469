/*
 * Provides an edit text for comments that can hold @-mentions of employees. Each inserted name is
 * tagged with its Employee object as a span. init installs an editable factory that attaches one
 * MySpanwatcher to each new text; the watcher pushes selection ends out of Employee spans to the
 * nearer boundary. KeyDownHelper selects a whole name when the cursor sits at its end. getEmpInfo
 * reads the spans back as records of id, name, start and length.
 */
package com.almetec.jy.jycreative.widget;

import android.content.Context;
import android.text.Editable;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.almetec.jy.jycreative.bean.Employee;

import java.util.ArrayList;
import java.util.List;

public class CommentEditText extends AppCompatEditText {

    /**
     * Set only by the one-argument constructor; addSpan and getEmpInfo take their own context
     * argument.
     */
    private Context context;

    public CommentEditText(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setEditableFactory(new NoCopySpanEditableFactory(new MySpanwatcher<Employee>(Employee.class)));
    }


    /**
     * Inserts the name at the cursor, then spans the text from the cursor back by the name's
     * length. This relies on the insert leaving the cursor just after the name. With
     * SPAN_EXCLUSIVE_INCLUSIVE, text typed right after the name joins the span, but text typed
     * before it does not. The cursor then moves to the end of all text.
     */
    public void addSpan(Employee employee, Context context) {
        // 在光标处插入名字，并把该员工作为span挂在插入的文字上
        getText().insert(getSelectionStart(), employee.getSpannedName(context));
        getText().setSpan(employee, getSelectionEnd() - employee.getSpannedName(context).length(), getSelectionEnd(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        setSelection(getText().length());
    }

    /**
     * When the selection end is exactly at the end of an Employee span, widens the selection to
     * cover the whole span. A following delete then removes the name in one step. It returns false
     * whether or not the selection changed.
     */
    public static boolean KeyDownHelper(Editable editable) {
        int end = Selection.getSelectionEnd(editable);
        //当对光标进行定位的时候，也有可能有多个span重叠
        Employee[] profileSpans = editable.getSpans(Selection.getSelectionStart(editable), end, Employee.class);
        // Only the first span ending exactly at the cursor is used.
        for (Employee profileSpan : profileSpans) {
            if (profileSpan != null) {
                int start = editable.getSpanStart(profileSpan);
                int tempEnd = editable.getSpanEnd(profileSpan);
                if (end == tempEnd) {
                    Selection.setSelection(editable, start, tempEnd);
                    return false;
                }
            }
        }
        return false;
    }

    class DirtySpanWatcher implements SpanWatcher {
        @Override
        public void onSpanAdded(Spannable text, Object what, int start, int end) {
        }

        @Override
        public void onSpanRemoved(Spannable text, Object what, int start, int end) {
        }

        @Override
        public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
            int end = text.getSpanEnd(what);
            int start = text.getSpanStart(what);
            if (start < 0 || end < 0) {
                return;
            }
            CharSequence cs = text.subSequence(start, end);
            if (what instanceof Employee && !cs.toString().contains("@")) {
                for (Employee profileSpan : text.getSpans(start, end, Employee.class)) {
                    if (profileSpan != null) {
                        text.removeSpan(profileSpan);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Wraps the source in a SpannableStringBuilder and attaches the one watcher across it.
     * SPAN_INCLUSIVE_INCLUSIVE lets the watcher span grow with text added at either end. The same
     * watcher instance serves every editable this factory makes.
     */
    class NoCopySpanEditableFactory extends Editable.Factory {

        private NoCopySpan spans;

        public NoCopySpanEditableFactory(NoCopySpan spans) {
            this.spans = spans;
        }

        @Override
        public Editable newEditable(CharSequence source) {
            SpannableStringBuilder builder = new SpannableStringBuilder(source);
            builder.setSpan(spans, 0, source.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            return builder;
        }
    }

    /**
     * Reacts only to changes of the selection start and end spans. It moves whichever end lands in
     * an Employee span to that span's nearer boundary.
     */
    public class MySpanwatcher<T> implements SpanWatcher {

        private Class<T> myClass;
        /**
         * Last selection positions seen. A change to the same position as last seen is ignored.
         */
        int selStart = 0;
        int selEnd = 0;

        public MySpanwatcher(Class<T> myClass) {
            this.myClass = myClass;
        }

        public void onSpanAdded(Spannable text, Object what, int start, int end) {
        }

        public void onSpanRemoved(Spannable text, Object what, int start, int end) {
        }

        public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {

            // Uses the first Employee span found at the new end position.
            if (what == Selection.SELECTION_END && selEnd != nstart) {
                selEnd = nstart;
                Employee[] tTarget = text.getSpans(nstart, nend, Employee.class);
                Employee myTarget = tTarget != null && tTarget.length != 0 ? tTarget[0] : null;
                if (myTarget != null) {
                    int start = text.getSpanStart(myTarget);
                    int end = text.getSpanEnd(myTarget);
                    // 光标落在span内部时，移到离它更近的span边界
                    int newEnd = Math.abs(selEnd - end) > Math.abs(selEnd - start) ? start : end;
                    Selection.setSelection(text, Selection.getSelectionStart(text), newEnd);
                }
            }

            if (what == Selection.SELECTION_START && selStart != nstart) {
                selStart = nstart;
                Employee[] tTarget = text.getSpans(nstart, nend, Employee.class);
                Employee myTarget = tTarget != null && tTarget.length != 0 ? tTarget[0] : null;
                if (myTarget != null) {
                    int start = text.getSpanStart(myTarget);
                    int end = text.getSpanEnd(myTarget);
                    // Same rule for the selection start, with the end left where it is.
                    int newStart = Math.abs(selStart - end) > Math.abs(selStart - start) ? start : end;
                    Selection.setSelection(text, newStart, Selection.getSelectionEnd(text));
                }
            }

        }
    }

    /**
     * Builds new Employee records, one per span, with userId from the span's id and the name as
     * shown. The list follows the order in which getSpans returns the spans.
     */
    public List<Employee> getEmpInfo(Context context) {
        // 收集输入框中所有员工span的id、名字、起始位置和长度
        List<Employee> spanBeen = new ArrayList<>();
        Editable edit = getText();

        Employee[] spans = edit.getSpans(0, getText().toString().length() - 1, Employee.class);
        if (spans != null && spans.length > 0) {
            for (int i = 0; i < spans.length; i++) {
                Employee spanBean = new Employee();
                spanBean.userId = spans[i].id;
                spanBean.name = spans[i].getSpannedName(context).toString();
                spanBean.idx = edit.getSpanStart(spans[i]);  //index从0开始
                // Length is that of the shown name, which matches the text addSpan inserted.
                spanBean.length = spanBean.name == null ? 0 : spanBean.name.length();
                spanBeen.add(spanBean);
            }
        }
        return spanBeen;
    }
}
