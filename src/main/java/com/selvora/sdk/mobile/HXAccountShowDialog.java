/*
 * Shows the account dialog with a six-second countdown that closes it by itself, and saves a
 * screenshot of the dialog when asked. The constructor starts the timer, each tick rewrites the
 * countdown label, and the last tick dismisses the dialog. Dismissing cancels the timer, so no
 * later tick touches the label.
 */
package com.selvora.sdk.mobile;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.selvora.common.ToastUtils;
import com.selvora.mobile.dialog.YJAccountShowDialog;
import com.selvora.mobile.utils.ScreenUtils;

public class HXAccountShowDialog extends YJAccountShowDialog {

    private TextView countClose;

    public HXAccountShowDialog(Context context, String username, String pwd) {
        super(context, username, pwd);
        timer.start();
    }

    /**
     * Ticks about once a second over 6000 ms; integer division shows whole seconds, so 4999 ms
     * remaining is displayed as 4.
     */
    CountDownTimer timer = new CountDownTimer(6000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            countClose.setText(String.format(getString("hx_retry_interval_text"), millisUntilFinished / 1000));
        }
        @Override
        public void onFinish() {
            dismiss();
        }
    };

    @Override
    protected void setupView(View root) {
        super.setupView(root);
        countClose = root.findViewById(loadId("hx_wxgzh_show_account_count_close"));
        snapScreen();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling here also stops the countdown when the dialog is closed before the six
        // seconds run out.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void notifyDataChanged(int messageType, Object msgObj) {
        switch (messageType) {
            case 111:
                // For type 111, msgObj must be a non-null String, because it is cast and compared
                // directly.
                if (((String)msgObj).equals("snapScreen")) {
                    // 当前窗口还是显示状态，才需要截图
                    if (!isShowing()) {
                        return;
                    }
                    Bitmap bitmap = ScreenUtils.snapShotDialog(mContext, this);
                    ScreenUtils.saveBitmap(mContext, bitmap);
                    ToastUtils.toastShow(mContext, "截图已保存至系统相册，请留意查看！");
                }
                break;

        }
    }
}
