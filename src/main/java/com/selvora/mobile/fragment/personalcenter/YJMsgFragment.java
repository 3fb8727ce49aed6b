/*
 * Lists the player's messages and opens one on tap. The content view asks for the list with action
 * 204, and notifyDataChanged fills the list from the answer. open swaps in the shared detail page
 * and, for an unread message, sends the read action, whose answer only redraws the rows. The rows
 * are the same MessageInfo objects the SDK marks read, so a redraw shows their new state.
 */
package com.selvora.mobile.fragment.personalcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selvora.common.ToastUtils;
import com.selvora.game.sdk.base.ActionCode;
import com.selvora.game.sdk.net.model.BaseResultBean;
import com.selvora.game.sdk.net.model.MessageInfo;
import com.selvora.mobile.fragment.YJBaseFragment;

import java.util.List;

/** The player's messages; opening one shows it and marks it read. */
public class YJMsgFragment extends YJBaseFragment {
	private View progress;
	private ListView list;

	@Override
	protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(loadLayout(getSDKTheme().mailLayout()), container, false);
		setTitleText(root, loadString("yj_msg_title"));
		getCloseButton(root, -2).setOnClickListener(v -> close());
		showLogo(root, !isHideLogo());
		progress = root.findViewById(loadId("gr_ll_login_progress"));
		list = root.findViewById(loadId("yj_lv_msg"));
		// The answer comes back through notifyDataChanged under the same code 204, and the
		// progress view stays until then.
		sendAction(204, null);
		return root;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void notifyDataChanged(int messageType, Object msgObj) {
		// The cast is unchecked. The read-message answer only triggers a redraw, so its data is
		// never read as a list.
		BaseResultBean<List<MessageInfo>> result = (BaseResultBean<List<MessageInfo>>) msgObj;
		if (messageType == ActionCode.ACTION_READ_MESSAGE) {
			((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
		} else if (messageType == 204) {
			// Hidden on failure too, so the toast takes the spinner's place.
			progress.setVisibility(View.GONE);
			if (result.code != 0) {
				ToastUtils.toastShow(getActivity(), result.msg);
				return;
			}
			list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, result.data));
			list.setOnItemClickListener((parent, view, position, id) -> open(result.data.get(position)));
		}
	}

	private void open(MessageInfo info) {
		YJMsgFragmentDetail detail = YJMsgFragmentDetail.getInstance();
		detail.addData(info, this);
		detail.setBackBtnVis(true);
		// The back stack entry lets the detail page's back button return to the list.
		getChildFragmentManager().beginTransaction().replace(loadId("gr_personcenter_fragment"), detail)
				.addToBackStack(null).commit();
		if (!info.isRead()) {
			Bundle bundle = new Bundle();
			bundle.putInt("id", info.getId());
			sendAction(ActionCode.ACTION_READ_MESSAGE, bundle);
		}
	}
}
