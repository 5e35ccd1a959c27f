/*
 * Non-cancelable dialog built from dialog_peep; the caller sets its text and button labels. Clicks
 * go to a single OnBtnClickedListener. With none set, the left button does nothing and the right
 * one only closes the dialog. The left button does not dismiss by itself, so the dialog stays up
 * unless the listener closes it.
 */
package com.im.dianjing.yunfei.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.im.dianjing.yunfei.R;

//协议对话框：左按钮只通知监听器，右按钮通知后关闭对话框
public class PeepDialog extends Dialog {
    private TextView tv_content;
    private Button btn_left, btn_right;
    private OnBtnClickedListener listener;

    public PeepDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_peep);
        // Back presses and outside taps cannot close it; only the buttons lead out.
        setCancelable(false);
        tv_content = findViewById(R.id.tv_content);
        btn_left = findViewById(R.id.btn_left);
        btn_right = findViewById(R.id.btn_right);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftBtnClicked();
                }
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightBtnClicked();
                }
                // Runs after the listener, so the listener still sees the dialog showing. It runs
                // whether or not a listener is set.
                dismiss();
            }
        });
    }

    public void setContent(CharSequence content) {
        tv_content.setText(content);
        // LinkMovementMethod delivers taps to ClickableSpan ranges in the content; without it the
        // links in the text do not react.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setBtnName(String left, String right) {
        btn_left.setText(left);
        btn_right.setText(right);
    }

    public void setOnBtnClickedListener(OnBtnClickedListener listener) {
        this.listener = listener;
    }

    public interface OnBtnClickedListener {
        void onLeftBtnClicked();

        void onRightBtnClicked();
    }
}
