/*
 * An EditText that hides its hint and shows its cursor while focused, and restores the hint when
 * focus leaves with empty text. The listener gets the trimmed text (null when empty) in two ways:
 * at once when focus is lost, and 400ms after the last edit through a debounced Runnable that also
 * checks the number. Enter or Done clears focus, which triggers the blur report, and hides the
 * keyboard. The trimmed text is saved and restored across instance state.
 */
package com.brivitia.app.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.brivitia.app.R;
import com.brivitia.app.common.ToastUtil;

/**
 * 焦点变化时切换光标与hint，并在输入完成后回调的EditText
 */
public class CursorEditText extends AppCompatEditText
        implements TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener {
    /**
     * Captured once in init from the hint set by XML or the constructor, and put back on blur when
     * the text is empty.
     */
    private CharSequence hintText;
    private Handler handler;
    private OnInputCompleteListener inputCompleteListener;
    /**
     * The debounced check. Empty text reports null. Text that is not a number is dropped without a
     * report, so "abc" reaches no listener. A negative value such as " -3 " shows a toast and is
     * not reported. Otherwise the trimmed string is passed on.
     */
    private Runnable delayedInput = () -> {
        if (inputCompleteListener != null) {
            if (TextUtils.isEmpty(getText().toString().trim())) {
                inputCompleteListener.onInput(null);
                return;
            }
            double value;
            try {
                // The parse only validates the text; the listener receives the string, not the
                // double.
                value = Double.parseDouble(getText().toString().trim());
            } catch (NumberFormatException e) {
                return;
            }
            if (value < 0) {
                ToastUtil.showShort(R.string.input_error);
                return;
            }
            inputCompleteListener.onInput(getText().toString().trim());
        }
    };


    public CursorEditText(Context context) {
        super(context);
        init();
    }

    public CursorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CursorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnFocusChangeListener(this);
        setOnEditorActionListener(this);
        addTextChangedListener(this);
        hintText = getHint();
        // The Handler is bound to the looper of the thread that built the view, so delayedInput
        // runs there.
        handler = new Handler();

    }


    @Override
    public void onFocusChange(View v, boolean focused) {
        if (focused) {
            // 被选中的时候隐藏掉hint值
            setHint("");
            // 获取焦点时显示光标
            setCursorVisible(true);
        } else {
            // 取消焦点且内容为空时显示hint值
            if (getText().toString().trim().length() <= 0) {
                // The hint returns only when the trimmed text is empty, so text that is only
                // spaces also shows it.
                setHint(hintText);
            }
            // 取消焦点的时候隐藏掉光标
            setCursorVisible(false);
            // The blur report sends the trimmed text without the numeric and sign checks of the
            // debounced path.
            if (inputCompleteListener != null) {
                if (TextUtils.isEmpty(getText().toString().trim())) {
                    inputCompleteListener.onInput(null);
                } else {
                    inputCompleteListener.onInput(getText().toString().trim());
                }
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // && binds tighter than ||, so this means an Enter key event, or the Done action with or
        // without an event.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            // Clearing focus calls onFocusChange(false), which delivers the current value to the
            // listener.
            clearFocus();
            KeyboardUtils.hideSoftInput(this);
            // Returning true consumes the action, so the IME does not handle it further.
            return true;
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        //修复输入法导致的内存泄漏
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (activity != null) {
            KeyboardUtils.fixSoftInputLeaks(activity);
        }
        super.onDetachedFromWindow();
    }


    public void setOnInputCompleteListener(OnInputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (delayedInput != null) {
            handler.removeCallbacks(delayedInput);
        }
        // Each edit cancels the pending run and reschedules it. Keystrokes at 0, 200 and 500ms
        // produce one run at 900ms.
        handler.postDelayed(delayedInput, 400);
    }

    /**
     *
     * @Description:数据输入完成回调
     */
    public interface OnInputCompleteListener {
        void onInput(String str);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SaveState ss = new SaveState(superState);
        // Only the trimmed text is saved, so leading and trailing spaces are lost on restore.
        ss.text = getText().toString().trim();
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState above.
        SaveState ss = (SaveState) state;
        super.onRestoreInstanceState(ss);
        // setText goes through afterTextChanged, so a restore also schedules a debounced report
        // 400ms later.
        setText(ss.text);
        requestLayout();
    }

    static class SaveState extends BaseSavedState {
        String text;

        private SaveState(Parcelable superState) {
            super(superState);
        }

        public SaveState(Parcel in) {
            super(in);
            // Must read in the same order writeToParcel writes: the superclass state first, then
            // the text.
            text = (String) in.readValue(null);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeValue(text);
        }

        /**
         * Parcelable requires this CREATOR field to rebuild SaveState from a parcel.
         */
        public static final Parcelable.Creator<SaveState> CREATOR =
                new Parcelable.Creator<SaveState>() {
                    @Override
                    public SaveState createFromParcel(Parcel in) {
                        return new SaveState(in);
                    }

                    @Override
                    public SaveState[] newArray(int size) {
                        return new SaveState[size];
                    }
                };
    }
}
