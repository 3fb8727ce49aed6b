/*
 * Displays a content text, set through setContent, inside a dialog fragment that hosts a message
 * detail view. getContentView sizes the inner container to the window, shows a progress indicator
 * and sends action 204. When the reply reaches notifyDataChanged, the progress is hidden, the
 * reply data is kept in mMsgData, and the shared YJMsgFragmentDetail instance is filled with the
 * content and swapped into the container. The content is read only when the reply arrives, so
 * setContent has to be called before then.
 */
package com.selvora.sdk.mobile;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvora.common.Log;
import com.selvora.game.sdk.net.model.BaseResultBean;
import com.selvora.game.sdk.net.model.MessageInfo;
import com.selvora.mobile.fragment.YJBaseFragment;
import com.selvora.mobile.fragment.personalcenter.YJMsgFragmentDetail;
import com.selvora.mobile.utils.Utils;

import java.util.List;

public class HxWxgzhExclusiveGiftDialog extends YJBaseFragment implements View.OnClickListener {

    private static final String TAG = "HxWxgzhExclusiveGiftDialog";
    private LinearLayout mProgressBar;
    private RelativeLayout mFragment;
    private FragmentManager mFragManager;
    private ImageView mCloseBtn;
    private List<MessageInfo> mMsgData;
    /**
     * Text shown in the detail view; if setContent is never called, it stays null and the detail
     * receives null content.
     */
    private String mContent;
    public void setContent(String content) {
        this.mContent = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragManager = getChildFragmentManager();
    }

    @Override
    public void onStart() {
        super.onStart();
        resetWindowSize();
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(loadLayout(getSDKTheme().mailLayout()), container);
        setTitleText(contentView, loadString("yj_floatview_activity_bulletin_text"));
        WindowManager wm = getDialog().getWindow().getWindowManager();
        int windowWidth = wm.getDefaultDisplay().getWidth();
        int windowHeight = wm.getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams frgmtLayoutParams;
        // Landscape uses a box as wide as the window is high: on a 1920x1080 window the container
        // is 1080 wide and 1080*7/10 = 756 high. Portrait fills the width and uses 2/5 of the
        // height, e.g. 1920*2/5 = 768 on 1080x1920. Multiplying before dividing keeps integer
        // precision.
        if (windowWidth > windowHeight) {
            frgmtLayoutParams = new RelativeLayout.LayoutParams(windowHeight, windowHeight * 7/10);
        } else {
            frgmtLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight * 2/5);
        }
        mCloseBtn = (ImageView) getCloseButton(contentView, getArguments("IActionContainer.button", -2));
        mProgressBar = contentView.findViewById(loadId("gr_ll_login_progress"));
        mFragment = contentView.findViewById(loadId("gr_personcenter_fragment"));
        mFragment.setLayoutParams(frgmtLayoutParams);
        mProgressBar.setVisibility( View.VISIBLE);
        mCloseBtn.setOnClickListener(this);
        showLogo(contentView, !isHideLogo());
        updateWindowGravity();
        // request the message list; the result arrives in notifyDataChanged
        sendAction(204, null);
        Log.i(TAG, "onCreateView");
        return contentView;
    }

    private void initContent() {
        if (Utils.getIntFromMetaData(getActivity(), "YJSDK_GAME_TYPE") != 1) {
            mFragManager = getActivity().getFragmentManager();
        }
        FragmentTransaction transaction = mFragManager.beginTransaction();
        MessageInfo info = new MessageInfo();
        info.setContent(mContent);
        YJMsgFragmentDetail.getInstance().addData(info, this);
        transaction.replace(loadId("gr_personcenter_fragment"), YJMsgFragmentDetail.getInstance());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    @Override
    public void onClick(View v) {
        if (v == mCloseBtn) {
            dismiss();
        }
    }

    @Override
    public void close() {
        super.dismiss();
    }

    @Override
    public void notifyDataChanged(int messageType, Object msgObj) {
        // Runs for every message type before the switch, so any reply replaces the progress
        // indicator with the container.
        mFragment.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        switch (messageType) {
            case 204: {
                BaseResultBean<List<MessageInfo>> result = (BaseResultBean<List<MessageInfo>>) msgObj;
                // On a null reply, mMsgData keeps its earlier value, but the detail view is still
                // shown with mContent.
                if (result != null) {
                    mMsgData = result.data;
                }
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                MessageInfo info = new MessageInfo();
                info.setContent(mContent);
                // The detail fragment is a shared instance, so its data and back-button state are
                // set again on every reply before it is placed in the container.
                YJMsgFragmentDetail.getInstance().addData(info, this);
                YJMsgFragmentDetail.getInstance().setBackBtnVis(false);
                transaction.replace(loadId("gr_personcenter_fragment"), YJMsgFragmentDetail.getInstance());
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Recording the replacement on the back stack lets a back press pop the detail out
                // of the container.
                transaction.addToBackStack(null);
                transaction.commit();
            }
                break;
        }
    }
}
