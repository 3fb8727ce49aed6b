/*
 * Builds the popup menu for the floating button and turns taps on its entries into action codes.
 * getLeftMenuView looks up the entry views by resource id, initMenus maps the three IHXWxgzhUI ids
 * to those views, and setupView makes this class their click handler. onClick sends the matching
 * action through sendAction and then passes every click to the base. The right side reuses the
 * left layout, so both sides show the same entries, and opening the popup also sends an action.
 */
package com.selvora.sdk.floatview;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.selvora.common.Log;
import com.selvora.common.ResLoader;
import com.selvora.mobile.floatView.IFloatView;
import com.selvora.mobile.floatView.YJMenu;
import com.selvora.sdk.HXWxgzhActionCode;
import com.selvora.sdk.impl.IHXWxgzhUI;

import java.util.Map;

public class HXWxgzhMenu extends YJMenu implements View.OnClickListener{
    private View mBtnSwitchAccount;
    private View radiogroupLeft;
    private View mRbtnBindPhone;
    private View mRbtnIDVerify;//防沉迷实名认证
    private View mRbtnGameCenter;
    private View mRbtnActivityBulletin;//游戏活动公告

    public HXWxgzhMenu(Context context, PopupWindow.OnDismissListener listener, IFloatView floatView, int floatGravity, int floatMode) {
        super(context, listener, floatView, floatGravity, floatMode);
    }

    public HXWxgzhMenu(Context context, PopupWindow.OnDismissListener listener, IFloatView floatView, int floatGravity) {
        super(context, listener, floatView, floatGravity);
    }

    @Override
    protected Map<Integer, View> initMenus() {
        Map<Integer, View> menus = super.initMenus();
        //统一生成所有menu，各个ui展现查看需求控制
        menus.put(IHXWxgzhUI.MENU_ITEM_FCM, mRbtnIDVerify);
        menus.put(IHXWxgzhUI.MENU_ITEM_BINDPHONE, mRbtnBindPhone);
        menus.put(IHXWxgzhUI.MENU_ITEM_EXGIFT, mRbtnActivityBulletin);
        return menus;
    }

    @Override
    protected int getColumnCount() {
        // The base class asks for this value; entries are laid out in four columns.
        return 4;
    }

    @Override
    protected View getLeftMenuView() {
        View view = super.getLeftMenuView();
        // setupView calls setOnClickListener on each of these views without a null check, so every
        // id looked up here must exist in the inflated layout.
        mRbtnIDVerify = view.findViewById(ResLoader.get(context).id("hx_rbtn_float_idvertify"));
        mRbtnBindPhone = view.findViewById(ResLoader.get(context).id("hx_rbtn_float_bingdingphone"));
        mRbtnGameCenter = view.findViewById(ResLoader.get(context).id("hx_rbtn_float_gamecenter"));
        mBtnSwitchAccount = view.findViewById(ResLoader.get(context).id("mh_sdk_loginout"));
        mRbtnActivityBulletin = view.findViewById(ResLoader.get(context).id("hx_rbtn_float_activitybulletin_left"));
        return view;
    }

    @Override
    protected View getRightMenuView() {
        // Runs the lookup again, so the fields point at the views of the menu built most recently.
        return getLeftMenuView();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Called after super, so the action goes out only once the popup has been asked to show.
        sendAction(204, null);
    }

    @Override
    protected String getDialogLayoutName() {
        return "hx_view_floatview_menu_dialog";
    }

    @Override
    protected void setupView() {
        super.setupView();
        mRbtnBindPhone.setOnClickListener(this);
        mRbtnIDVerify.setOnClickListener(this);
        mRbtnGameCenter.setOnClickListener(this);
        mBtnSwitchAccount.setOnClickListener(this);
        // The home entry gets no listener, so taps on it never reach onClick here.
        mRbtnHomepage.setOnClickListener(null);
        mRbtnActivityBulletin.setOnClickListener(this);
        // The account-id row is hidden whenever the base provides one.
        if (layoutAccountId != null){
            layoutAccountId.setVisibility(View.GONE);
        }
    }

    @Override
    protected void disposeItems() {
        super.disposeItems();
        // Runs after the base items, so the three ids added in initMenus get the same initItem
        // pass.
        initItem(IHXWxgzhUI.MENU_ITEM_FCM);
        initItem(IHXWxgzhUI.MENU_ITEM_BINDPHONE);
        initItem(IHXWxgzhUI.MENU_ITEM_EXGIFT);
    }

    @Override
    protected void initItem(int menuId) {
        super.initItem(menuId);

        switch (menuId) {
            case 32:
                // Only id 32 gets this extra step, which copies its tip number from the float
                // view; all other ids keep only the base handling.
                setTipNumber(menuId, floatView.getMenuTipNumber(menuId));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Log.e(">>>>>>>>>>>>>>>>onclick check close");
        // Close is checked first, and at most one branch matches; super.onClick still runs
        // afterwards for every view, including close.
        if (mBtnClose != null && v == mBtnClose) {
            Log.e("?>>>>>>>>>>>>>>>>>>>>>onclick.................close");
            close();
        } else if(v == mRbtnBindPhone){
            sendAction(101, null);
        }else if(v == mRbtnIDVerify) {
            sendAction(HXWxgzhActionCode.ACTION_REQUEST_GOTO_REALNAME_VERIFY, null);
        }else if(v == mBtnSwitchAccount) {
            sendAction(103, null);
        }else if (v == radiogroupLeft){
            // 不处理
        }else if(v == mRbtnActivityBulletin) {
            // Only the gift entry passes the inherited extra value; the other actions pass null.
            sendAction(HXWxgzhActionCode.ACTION_OPEN_EXCLUSIVEGIFT_URL, extra);
        }
        super.onClick(v);
    }
}
