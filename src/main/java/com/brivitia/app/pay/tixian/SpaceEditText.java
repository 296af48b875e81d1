/*
 * Keeps this EditText's text reformatted through BankCardUtils after every edit and passes the
 * formatted string to an optional listener. onTextChanged works out where the cursor should land
 * and stores it in selectIndex. When a deletion leaves the digits unchanged, onTextChanged also
 * removes the character before the deleted one. afterTextChanged formats the text, writes it back
 * with setText only if it differs, and then places the cursor. editText keeps the last formatted
 * string so the next deletion can be compared with it. Each setText runs both callbacks again; the
 * cycle ends once the formatted text equals what is shown.
 */
package com.brivitia.app.pay.tixian;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import unnamed.BankCardUtils;

/**
 * <pre>
 *     view  : 带空格的银行卡EditText
 * </pre>
 */
public class SpaceEditText extends AppCompatEditText {

    /**
     * Optional receiver of each formatted result; while null no callback is made.
     */
    private TextChangeListener mListener;

    /**
     * Formatted text from the last afterTextChanged pass, compared after a deletion to tell
     * whether only a separator was removed.
     */
    private String editText;
    /**
     * Cursor position worked out in onTextChanged and applied in afterTextChanged, where it is
     * clamped to the text length.
     */
    private int selectIndex;

    public SpaceEditText(Context context) {
        super(context);
        initSpaceText(context);
    }

    public SpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpaceText(context);
    }

    public SpaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSpaceText(context);
    }

    /**
     * 添加TextWatcher监听器
     */
    private void initSpaceText(Context context) {
        //添加文本监听
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当start=0,count>1直接返回，不做任何处理
                if (start == 0 && count > 1) {
                    return;
                }
                String appendText = BankCardUtils.getCardNumber(SpaceEditText.this);
                // When BankCardUtils finds no card number, the cursor position is left as it was.
                if (!TextUtils.isEmpty(appendText)) {
                    // A pure deletion: characters removed and none inserted.
                    if (before > 0 && count == 0) {
                        selectIndex = start;
                        //删除的是空格时，同时删除空格前的字符
                        if (!TextUtils.isEmpty(editText) && appendText.equals(editText.replaceAll(" ", ""))) {
                            StringBuffer sb = new StringBuffer(editText);
                            sb.deleteCharAt(start - 1);
                            selectIndex = start - 1;
                            setText(sb.toString());
                        }
                    } else {
                        //插入位置在空格处时，光标跳过空格
                        if (start % 5 == 4) {
                            selectIndex = start + count + 1;
                        } else {
                            selectIndex = start + count;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String bankStr = BankCardUtils.getText(SpaceEditText.this);

                // Empty text is reported to the listener as "" and is not reformatted.
                if (TextUtils.isEmpty(bankStr)) {
                    if (mListener != null) {
                        mListener.onTextFormatted("");
                    }
                    return;
                }

                String formatStr = BankCardUtils.formatBankCardNumber(bankStr);
                editText = formatStr;

                // Writing back only when formatting changed the text is what stops the re-entry
                // that setText causes.
                if (!formatStr.equals(bankStr)) {
                    setText(formatStr);
                    //setSelection 一定要在setText之后
                    SpaceEditText.this.setSelection(selectIndex > formatStr.length() ? formatStr.length() : selectIndex);
                }
                // Called on every non-empty pass, including the one that follows the inner
                // setText.
                if (mListener != null) {
                    mListener.onTextFormatted(formatStr);
                }
            }
        });
    }

    /**
     * 设置文本监听
     */
    public void setTextChangeListener(TextChangeListener listener) {
        mListener = listener;
    }

    /**
     * 监听接口
     */
    public interface TextChangeListener {
        /**
         * format之后的银行卡字符串
         *
         * @param text 格式化后的卡号
         */
        void onTextFormatted(String text);
    }
}
