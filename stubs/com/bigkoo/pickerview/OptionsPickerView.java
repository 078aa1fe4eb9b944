// Stand-in for the com.bigkoo pickerview library's OptionsPickerView: a dialog with up to three
// linked columns (ListViews, tagged "options1".."options3") filled from the lists given to
// setPicker; tapping an entry chooses it, and the columns after it then list what belongs to that
// choice, their first entry chosen. The confirm button ("确定", tagged "submit") hands the three
// chosen indexes to the OnOptionsSelectListener; "取消" (tagged "cancel") closes without choosing.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int contentTextSize = 18;
        private boolean outSideCancelable = true;
        private int titleSize = 18;
        private String titleText = "";

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder setTitleSize(int size) {
            titleSize = size;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final Builder builder;
    private final Dialog dialog;
    private final ListView[] columns = new ListView[3];
    private final int[] chosen = new int[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, "取消", "cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView title = new TextView(context);
        title.setText(builder.titleText);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
        title.setGravity(Gravity.CENTER);
        final TextView submit = button(context, "确定", "submit");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (OptionsPickerView.this.builder.listener != null) {
                    OptionsPickerView.this.builder.listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], submit);
                }
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < columns.length; i++) {
            final int level = i;
            // The columns are plain ListViews chosen by tapping, whereas the bigkoo library shows
            // scrolling wheel views.
            ListView column = new ListView(context);
            column.setTag("options" + (i + 1));
            column.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            column.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    chosen[level] = position;
                    refill(level + 1);
                }
            });
            columns[i] = column;
            row.addView(column, new LinearLayout.LayoutParams(0, (int) (220 * density), 1));
        }
        root.addView(row);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(Context context, String text, String tag) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTag(tag);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize - 2);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        b.setPadding(pad, pad, pad, pad);
        b.setClickable(true);
        return b;
    }

    /** The lists the columns pick from; the second and third may be null for fewer columns. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        refill(0);
    }

    /** Fills the column at this level, and those after it, from the choices before it. */
    private void refill(int level) {
        for (int i = level; i < columns.length; i++) {
            List<T> items = itemsAt(i);
            ListView column = columns[i];
            chosen[i] = 0;
            if (items == null) {
                column.setVisibility(View.GONE);
                continue;
            }
            column.setVisibility(View.VISIBLE);
            List<String> labels = new ArrayList<>();
            for (T item : items) {
                labels.add(String.valueOf(item));
            }
            column.setAdapter(new ArrayAdapter<String>(builder.context, android.R.layout.simple_list_item_1, labels) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    v.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
                    v.setTextColor(Color.DKGRAY);
                    StateListDrawable bg = new StateListDrawable();
                    bg.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(0xFFE0E0E0));
                    v.setBackground(bg);
                    return v;
                }
            });
            if (!labels.isEmpty()) {
                column.setItemChecked(0, true);
            }
        }
    }

    private List<T> itemsAt(int level) {
        switch (level) {
            case 0:
                return options1;
            case 1:
                return options2 == null ? null : orEmpty(at(options2, chosen[0]));
            default:
                if (options3 == null) {
                    return null;
                }
                List<List<T>> second = at(options3, chosen[0]);
                return second == null ? Collections.<T>emptyList() : orEmpty(at(second, chosen[1]));
        }
    }

    private static <E> E at(List<E> list, int index) {
        return index < list.size() ? list.get(index) : null;
    }

    private static <E> List<E> orEmpty(List<E> list) {
        return list == null ? Collections.<E>emptyList() : list;
    }

    public void show() {
        dialog.show();
    }
}
