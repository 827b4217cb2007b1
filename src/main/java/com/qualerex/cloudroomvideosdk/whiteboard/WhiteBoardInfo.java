/*
 * Pairs a board's SubPageInfo with its page data list, indexed by page number; the list starts
 * empty until pages are added.
 */
package com.qualerex.cloudroomvideosdk.whiteboard;

import com.qualerex.cloudroomvideosdk.model.SubPageInfo;

import java.util.ArrayList;

public class WhiteBoardInfo {
	public SubPageInfo mSubPageInfo = null;
	public ArrayList<WhiteBoardData> mBoardDatas = new ArrayList<WhiteBoardData>();

	public WhiteBoardInfo() {
	}

	public WhiteBoardInfo(SubPageInfo subPageInfo) {
		this.mSubPageInfo = subPageInfo;
	}
}
