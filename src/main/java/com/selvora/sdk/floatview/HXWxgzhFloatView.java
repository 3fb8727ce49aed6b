/*
 * Supplies the floating button for this UI variant on top of YJFloatView: one shared instance, its
 * layout, the red-dot placement, the start height, the icon drawables and which menu entries are
 * visible. The base class calls these overridden hooks. createView inflates the layout only when
 * getFloatLayout returns null, and in that case it stores the icon and guide views in inherited
 * fields. Clicks go to one listener that is built on first request and then reused; it is wired
 * with this view, the handler, the parent view and the action listener.
 */
package com.selvora.sdk.floatview;

import android.view.LayoutInflater;
import android.view.View;

import com.selvora.common.ResLoader;
import com.selvora.mobile.floatView.YJFloatView;
import com.selvora.mobile.floatView.listener.IFloatViewClickListener;
import com.selvora.mobile.utils.Constants;
import com.selvora.sdk.floatview.listener.HXWxgzhFloatMenuClickListener;
import com.selvora.sdk.impl.IHXWxgzhUI;

public class HXWxgzhFloatView extends YJFloatView {

    private HXWxgzhFloatMenuClickListener mFloatViewOnClickListener;

    /**
     * Created by getInstance on the first call and returned unchanged on every later call.
     */
    private static HXWxgzhFloatView mInstance;

    /**
     * 获取单例实例
     */
    public static HXWxgzhFloatView getInstance() {
        if (mInstance == null) {
            mInstance = new HXWxgzhFloatView();
        }
        return mInstance;
    }

    @Override
    protected View createView() {
        View view = getFloatLayout();

        // When getFloatLayout already returns a view, it is used as it is and floatView and
        // animationGuide are not reassigned here.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(ResLoader.get(context).layout("hx_view_floatwindow"), null, false);
            this.floatView = view.findViewById(ResLoader.get(context).id("img_floatwindows"));
            this.animationGuide = view.findViewById(ResLoader.get(context).id("hx_animation_guide"));
        }
        return view;
    }

    @Override
    protected void initFloatViewRedPoint() {
        float density = context.getResources().getDisplayMetrics().density;
        // Both offsets are half a dp, truncated: at density 3.0, 5 * 3 / 10 = 1.5, which the cast
        // turns into 1 px; at density 1.0 the value is 0.5, so the offset becomes 0.
        this.updateRedPointPosition((int) (5f * density / 10), (int) (5f * density / 10));
    }

    @Override
    protected void onBackgroundChanged(int floatViewId) {
        if (floatViewId == getNormalIconId()) {
            this.updateRedPointView(5, 1, 1);
        } else {
            // Only on the right side is the point moved down 5 dp (15 px at density 3.0). Any
            // other non-normal icon puts it at 0,0.
            if (getGravity() == Constants.HANDLER_POSITION_RIGHT) {
                float density = context.getResources().getDisplayMetrics().density;
                this.updateRedPointPosition(0, (int) (5f * density));
            } else {
                this.updateRedPointPosition(0, 0);
            }
        }
    }

    @Override
    protected int getInitialY() {
        // Starts one third of the way down; on a 1920 px screen y = 640, and integer division
        // drops any remainder.
        return screenHeight / 3;
    }

    @Override
    protected void initVisibleMenu() {
        super.initVisibleMenu();
        // Runs after the base set, so these three ids are switched on in addition to whatever the
        // base enables; MENU_ITEM_EXGIFT is not switched on here.
        setMenuVisible(32,true);
        setMenuVisible(IHXWxgzhUI.MENU_ITEM_FCM,true);
        setMenuVisible(IHXWxgzhUI.MENU_ITEM_BINDPHONE,true);
    }

    @Override
    protected int getNormalIconId() {
        return ResLoader.get(context).drawable("hx_wxgzh_icon_floatview");
    }

    @Override
    protected int getLeftToolBarIconId() {
        return ResLoader.get(context).drawable("hx_wxgzh_icon_floatview_left");
    }

    @Override
    protected int getRightToolBarIconId() {
        return ResLoader.get(context).drawable("hx_wxgzh_icon_floatview_right");
    }

    @Override
    public IFloatViewClickListener getFloatViewClickListener() {
        if (mFloatViewOnClickListener == null) {
            // Built only once, so the actionListener value current at this moment is the one
            // handed to the listener.
            mFloatViewOnClickListener = new HXWxgzhFloatMenuClickListener(context, mHandler, this, parentView);
            mFloatViewOnClickListener.setActionListener(actionListener);
        }
        return mFloatViewOnClickListener;
    }
}
