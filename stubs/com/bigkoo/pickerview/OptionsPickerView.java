// Stand-in for Android-PickerView 3.x (not served here): written from the app's calls.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog with one or two linked wheels, a title and confirm/cancel buttons; confirm
 * reports the chosen indexes to the listener.
 */
public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private String submitText = "确定";
        private String cancelText = "取消";
        private boolean cyclic;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubmitText(String text) {
            this.submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final Dialog dialog;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private List<T> options1 = new ArrayList<>();
    private List<List<T>> options2;

    private OptionsPickerView(Builder builder) {
        Context context = builder.context;
        // A platform Dialog pinned to the bottom stands in for the library's own picker view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText(builder.cancelText);
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setGravity(Gravity.CENTER);
        Button submit = new Button(context);
        submit.setText(builder.submitText);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        LinearLayout wheels = new LinearLayout(context);
        wheel1 = new WheelView(context);
        wheel2 = new WheelView(context);
        // Only the first wheel takes the cyclic flag; the library's setCyclic(boolean) sets all
        // wheels.
        wheel1.setCyclic(builder.cyclic);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheel2.setVisibility(View.GONE);
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        wheel1.setOnItemSelectedListener(index -> showSecond(index));
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            dismiss();
            if (builder.listener != null) {
                // The third index is always -1, because this stub has no third wheel, whereas the
                // library can link a third list. The second index is -1 when no second list was
                // given.
                builder.listener.onOptionsSelect(wheel1.getCurrentItem(),
                        options2 == null ? -1 : wheel2.getCurrentItem(), -1, v);
            }
        });
    }

    private void showSecond(int index) {
        if (options2 != null && index < options2.size()) {
            wheel2.setAdapter(new ArrayWheelAdapter<>(options2.get(index)));
            wheel2.setCurrentItem(0);
        }
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1));
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        showSecond(0);
    }

    public void setSelectOptions(int option1) {
        wheel1.setCurrentItem(option1);
        showSecond(option1);
    }

    public void setKeyBackCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
