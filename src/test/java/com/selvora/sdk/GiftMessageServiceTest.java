package com.selvora.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvora.example.GameActivity;
import com.selvora.mobile.utils.Constants;
import com.selvora.mobile.widget.TipRadioButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GiftMessageServiceTest extends SdkTestBase {
    private View openMenu() {
        ((View) ball().getParent()).performClick();
        idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void exclusiveGiftShowsItsLinkFromTheMenuOnlyWhenTheGameHasOne() throws Exception {
        String url = "http://127.0.0.1/gift/" + GameActivity.GAME_ID;
        server.setGift(GameActivity.GAME_ID, url);
        try {
            startGame();
            waitFor(() -> HXWxgzhSDK.getInstance().iPresenter.getExtra().getBoolean(Constants.HIDE_EXCLUSIVE_GIFT));
        } finally {
            server.setGift(GameActivity.GAME_ID, null);
        }
        registerNew();
        View menu = openMenu();
        find(menu, "hx_rbtn_float_activitybulletin_left").performClick();
        waitFor(() -> screen("HxWxgzhExclusiveGiftDialog") != null && find(screen("HxWxgzhExclusiveGiftDialog"), "yj_tv_msg_content") != null);
        View gift = screen("HxWxgzhExclusiveGiftDialog");
        assertEquals(url, ((TextView) find(gift, "yj_tv_msg_content")).getText().toString());
        assertEquals("专属礼包", ((TextView) find(gift, "yj_tv_title")).getText().toString());
        assertEquals(View.GONE, find(gift, "gr_ll_login_progress").getVisibility());
        click(gift, "yj_btn_close");
        assertTrue(screen("HxWxgzhExclusiveGiftDialog") == null);

        startGame();
        waitFor(() -> HXWxgzhSDK.getInstance().iPresenter.getExtra().containsKey(Constants.HIDE_EXCLUSIVE_GIFT));
        assertFalse(HXWxgzhSDK.getInstance().iPresenter.getExtra().getBoolean(Constants.HIDE_EXCLUSIVE_GIFT));
    }

    @Test
    public void openingAMessageShowsItMarksItReadAndLowersTheCount() throws Exception {
        registerNew();
        String userId = HXWxgzhSDK.getInstance().iPresenter.getUserInfo().getUserId();
        server.postMessage(userId, "公告", "维护通知");
        server.postMessage(userId, "活动", "新活动");
        View menu = openMenu();
        TipRadioButton messages = (TipRadioButton) find(menu, "yj_rbtn_float_msg");
        waitFor(() -> messages.getTipNumber() == 2 && messages.isShowTip());
        messages.performClick();
        waitFor(() -> screen("YJMsgFragment") != null && ((ListView) find(screen("YJMsgFragment"), "yj_lv_msg")).getCount() == 2);
        ListView list = (ListView) find(screen("YJMsgFragment"), "yj_lv_msg");
        list.performItemClick(null, 0, 0);
        waitFor(() -> messages.getTipNumber() == 1);
        assertEquals("维护通知", ((TextView) find(screen("YJMsgFragment"), "yj_tv_msg_content")).getText().toString());
        assertEquals("活动", list.getItemAtPosition(1).toString().substring(2));
    }

    @Test
    public void customerServiceOpensTheServersPageForType0() {
        click(form(), "yj_btn_service");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(domain() + "/service.php?type=0&game_id=" + GameActivity.GAME_ID, intent.getDataString());
    }
}
