/*
 * Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview.view): shows a picker as a
 * plain dialog with a title, a cancel and a submit button, coloured as set on the builder.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    private AlertDialog mDialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
    }

    /** Makes the picker's content; submit is called when the submit button is pressed. */
    protected abstract View createContent();

    protected abstract void onSubmit(View content);

    public void show() {
        final View content = createContent();
        // Unlike the library, which shows its own panel with cancel, title and submit in a top
        // bar, this stub uses a platform AlertDialog and offers no dismiss or isShowing.
        AlertDialog.Builder builder = new AlertDialog.Builder(mPickerOptions.context)
                .setView(content)
                .setNegativeButton(mPickerOptions.cancelText != null ? mPickerOptions.cancelText
                        : mPickerOptions.context.getString(android.R.string.cancel), null)
                .setPositiveButton(mPickerOptions.submitText != null ? mPickerOptions.submitText
                        : mPickerOptions.context.getString(android.R.string.ok), (dialog, which) -> onSubmit(content));
        if (mPickerOptions.titleText != null) {
            TextView title = new TextView(mPickerOptions.context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    mPickerOptions.context.getResources().getDisplayMetrics());
            title.setPadding(padding, padding, padding, padding / 2);
            title.setText(mPickerOptions.titleText);
            if (mPickerOptions.titleSize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.titleSize);
            }
            if (mPickerOptions.titleColor != null) {
                title.setTextColor(mPickerOptions.titleColor);
            }
            builder.setCustomTitle(title);
        }
        mDialog = builder.create();
        mDialog.show();
        color(mDialog.getButton(DialogInterface.BUTTON_NEGATIVE), mPickerOptions.cancelColor);
        color(mDialog.getButton(DialogInterface.BUTTON_POSITIVE), mPickerOptions.submitColor);
    }

    private static void color(Button button, Integer color) {
        if (button != null && color != null) {
            button.setTextColor(color);
        }
    }
}
