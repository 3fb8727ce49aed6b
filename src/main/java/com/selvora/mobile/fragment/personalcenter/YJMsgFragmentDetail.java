/*
 * Shows one message's title and content with an optional back button. One static instance is
 * reused: callers set the message with addData and the button with setBackBtnVis, then add the
 * instance, and onCreateView reads both when the view is built.
 */
package com.selvora.mobile.fragment.personalcenter;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvora.common.ResLoader;
import com.selvora.game.sdk.base.IActionContainer;
import com.selvora.game.sdk.net.model.MessageInfo;

/** A message's page, shared by the screens that show one. */
public class YJMsgFragmentDetail extends Fragment {
	/**
	 * Created on the first getInstance call and kept for the process.
	 */
	private static YJMsgFragmentDetail instance;
	private MessageInfo info;
	private boolean backBtnVis = true;

	public static YJMsgFragmentDetail getInstance() {
		if (instance == null) {
			instance = new YJMsgFragmentDetail();
		}
		return instance;
	}

	public void addData(MessageInfo info, IActionContainer owner) {
		this.info = info;
	}

	public void setBackBtnVis(boolean visible) {
		backBtnVis = visible;
	}

	/**
	 * info must be set before this runs, as its title and content are read here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ResLoader res = ResLoader.get(getActivity());
		View root = inflater.inflate(res.layout("yj_msg_detail"), container, false);
		((TextView) root.findViewById(res.id("yj_tv_msg_title"))).setText(info.getTitle());
		((TextView) root.findViewById(res.id("yj_tv_msg_content"))).setText(info.getContent());
		View back = root.findViewById(res.id("yj_btn_back"));
		back.setVisibility(backBtnVis ? View.VISIBLE : View.GONE);
		// Pops the back stack of the manager that holds this page, undoing the replace that showed
		// it.
		back.setOnClickListener(v -> getFragmentManager().popBackStack());
		return root;
	}
}
