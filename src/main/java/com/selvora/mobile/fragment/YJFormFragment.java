package com.selvora.mobile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selvora.common.ToastUtils;
import com.selvora.game.sdk.base.ActionCode;
import com.selvora.game.sdk.net.model.AccountInfo;
import com.selvora.game.sdk.net.model.BaseResultBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A form screen: login, register, bind phone or real name. Its arguments name the layout, the
 * fields (EditText yj_et_NAME each), the action its submit button sends with the fields' texts, and
 * an action to send once it is built. An answer with code 0 closes it; another shows its msg.
 */
public class YJFormFragment extends YJBaseFragment implements View.OnClickListener {
	private final Map<String, EditText> fields = new LinkedHashMap<>();
	private View closeButton;

	@Override
	protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(loadLayout(getArguments("layout", "")), container, false);
		for (String name : getArguments().getStringArray("fields")) {
			fields.put(name, root.findViewById(loadId("yj_et_" + name)));
		}
		closeButton = getCloseButton(root, getArguments("IActionContainer.button", -2));
		closeButton.setOnClickListener(this);
		root.findViewById(loadId("yj_btn_submit")).setOnClickListener(this);
		link(root, "yj_btn_register", ActionCode.ACTION_SHOW_REGISTER);
		link(root, "yj_btn_service", ActionCode.ACTION_SHOW_CUSTOMER_SERVICE);
		int openAction = getArguments("openAction", 0);
		if (openAction != 0) {
			sendAction(openAction, null);
		}
		return root;
	}

	private void link(View root, String id, int action) {
		View link = root.findViewById(loadId(id));
		if (link != null) {
			link.setOnClickListener(v -> sendAction(action, null));
		}
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			close();
			return;
		}
		Bundle values = new Bundle();
		for (Map.Entry<String, EditText> field : fields.entrySet()) {
			values.putString(field.getKey(), field.getValue().getText().toString().trim());
		}
		sendAction(getArguments("action", 0), values);
	}

	/** A list of history accounts prefills the last one; a server answer closes or shows its msg. */
	@Override
	public void notifyDataChanged(int messageType, Object msgObj) {
		if (msgObj instanceof List && !((List<?>) msgObj).isEmpty()) {
			AccountInfo last = (AccountInfo) ((List<?>) msgObj).get(0);
			fields.get("account").setText(last.getAccount());
			fields.get("password").setText(last.getPassword());
		} else if (msgObj instanceof BaseResultBean) {
			BaseResultBean<?> result = (BaseResultBean<?>) msgObj;
			if (result.code == 0) {
				close();
			} else {
				ToastUtils.toastShow(getActivity(), result.msg);
			}
		}
	}
}
