/*
 * Keeps a local model of meeting whiteboards, keyed by sub-page, and keeps a view in step with it.
 * Meeting callbacks, registered when the singleton is built, fill in, edit and remove boards,
 * pages and elements, then ask the view to redraw when the changed board is the one it shows.
 * After a successful meeting entry, a delayed handler message clears the map; if this side creates
 * the meeting, a default board is then created. Local strokes go out through addShape, which
 * starts a new shape id, and appendShapeDat, which adds to it; both encode one point through
 * getData and fillData. Most callbacks call the view with no null check, so a view must be set
 * before meeting events arrive.
 */
package com.qualerex.cloudroomvideosdk.whiteboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.qualerex.cloudroomvideosdk.CRMeetingCallback;
import com.qualerex.cloudroomvideosdk.QualerexVideoMeeting;
import com.qualerex.cloudroomvideosdk.model.CRVIDEOSDK_ERR_DEF;
import com.qualerex.cloudroomvideosdk.model.MAIN_PAGE;
import com.qualerex.cloudroomvideosdk.model.SubPage;
import com.qualerex.cloudroomvideosdk.model.SubPageInfo;
import com.qualerex.cloudroomvideosdk.model.WBDataOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.UUID;

public class WhiteBoardHelper2 {

	private static final String DEMO_FILE_DIR = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/WhiteBoardDemo/";

	private WhiteBoardUIView2 mWhiteBoardUIView = null;

	/**
	 * Insertion-ordered map from sub-page to board; each value holds the board's SubPageInfo and
	 * its list of per-page data.
	 */
	private LinkedHashMap<SubPage, WhiteBoardInfo> mWhiteBoards = new LinkedHashMap<SubPage, WhiteBoardInfo>();

	/**
	 * Pages whose background image is still downloading, keyed by image id; an entry is dropped
	 * once its progress reaches 100.
	 */
	private HashMap<String, WhiteBoardData> mBoardBKImgs = new HashMap<String, WhiteBoardData>();

	private static final String TAG = "WhiteBoardHelper";

	private static WhiteBoardHelper2 mInstance = null;
	private static final int MSG_INIT_BOARD = 0;
	/**
	 * Id of the board created in initWhiteBoard, which every outgoing stroke targets; it stays
	 * empty until such a board is created.
	 */
	private String wId = "";
	/**
	 * Id of the current shape; addShape replaces it, so appendShapeDat always extends the shape
	 * started most recently.
	 */
	private String sId = "";
	private boolean createMeet = false;
	/**
	 * Point buffer serialized by fillData; it is cleared before each send, so each message carries
	 * exactly one point.
	 */
	private ArrayList<Point> dot = new ArrayList<Point>();

	public static WhiteBoardHelper2 getInstance() {
		synchronized (TAG) {
			if (mInstance == null)
				mInstance = new WhiteBoardHelper2();
			return mInstance;
		}
	}

	/**
	 * Any failure gives null: an unknown board makes get return null, and a page past the end
	 * throws. For example, a board holding one page asked for page 1 yields null.
	 */
	public WhiteBoardData getWhiteBoardData(SubPage boardID, int curPage) {
		WhiteBoardData boardData = null;
		try {
			boardData = mWhiteBoards.get(boardID).mBoardDatas.get(curPage);
		} catch (Exception ex) {
			boardData = null;
		}
		return boardData;
	}

	private WhiteBoardHelper2() {
		QualerexVideoMeeting.getInstance().registerCallback(mMeetingCallback);
	}

	public void setCreateMeet(boolean createMeet) {
		this.createMeet = createMeet;
	}

	public void setWhiteBoardUIView(WhiteBoardUIView2 wbView) {
		mWhiteBoardUIView = wbView;
	}

	private void initWhiteBoard() {
		// Drops any queued init message so that a pending one does not run again after this call.
		mMainHandler.removeMessages(MSG_INIT_BOARD);
		Log.d("eeeeeee", "initWhiteBoard======" + mWhiteBoards.size());
		// On the handler path the map has just been cleared, so only createMeet decides whether a
		// default 1280x720, one-page board is created.
		if (mWhiteBoards.size() <= 0 && createMeet) {
			SubPageInfo sub = new SubPageInfo();
			sub.width = 1280;
			sub.height = 720;
			sub.pageCount = 1;
			sub.title = "Android Board";
			// A fresh id each time; later addShape and appendShapeDat calls send to this board.
			wId = UUID.randomUUID().toString();
			QualerexVideoMeeting.getInstance().createBoard2(wId, "Android Board",
					1280, 720, 1, new HashMap<String, String>());
			WhiteBoardInfo boardInfo = new WhiteBoardInfo(sub);
			boardInfo.mBoardDatas.add(new WhiteBoardData());
			mWhiteBoards.put(sub.page, boardInfo);
		}
		if (mWhiteBoardUIView != null && mWhiteBoards.size() > 0) {

		}
	}

	public void addShape(int page, int x, int y) {
		Log.d("eeeee", "addShape======");
		dot.clear();
		// A new shape id, so the following appendShapeDat calls add their points to this shape.
		sId = UUID.randomUUID().toString();
		dot.add(new Point(x, y));
		QualerexVideoMeeting.getInstance().addShape(wId, sId, page, getData());
	}

	public void appendShapeDat(int page, int x, int y) {
		Log.d("eeeee", "appendShapeDat======");
		dot.clear();
		dot.add(new Point(x, y));
		QualerexVideoMeeting.getInstance().appendShapeDat(wId, page, sId, getData());
	}

	private CRMeetingCallback mMeetingCallback = new CRMeetingCallback() {

		@Override
		public void notifySwitchToPage(MAIN_PAGE page, SubPage subpage) {
			// Ignores null sub-pages, boards the map does not know, and switches to the board the
			// view already shows.
			if (subpage != null) {
				SubPageInfo info = mWhiteBoardUIView.getSubPageInfo();
				if (info == null || !info.page.equals(subpage)) {
					if (mWhiteBoards.containsKey(subpage)) {
						WhiteBoardInfo boardInfo = mWhiteBoards.get(subpage);
						info = boardInfo.mSubPageInfo;
						mWhiteBoardUIView.setSubPageInfo(info);
					}
				}
			}
		}

		@Override
		public void notifyInitBoards(ArrayList<SubPageInfo> subInfos) {
			// Replaces the whole map with the received list; page data lists start empty and are
			// filled by notifyInitBoardPageDat.
			mWhiteBoards.clear();
			for (SubPageInfo info : subInfos) {
				WhiteBoardInfo wbinfo = new WhiteBoardInfo(info);
				mWhiteBoards.put(info.page, wbinfo);
			}
			initWhiteBoard();
		}

		@Override
		public void notifyCloseBoard(SubPage boardID, String closeUserID) {
			// Only if the closed board was on screen is the view cleared and init run again, which
			// may create a new default board when the map is now empty.
			if (boardID != null && mWhiteBoards.containsKey(boardID)) {
				mWhiteBoards.remove(boardID);
				SubPageInfo info = mWhiteBoardUIView.getSubPageInfo();
				if (info != null && info.page.equals(boardID)) {
					mWhiteBoardUIView.setSubPageInfo(null);
					initWhiteBoard();
				}
			}
		}

		@Override
		public void notifyAddBoardElement(SubPage boardID, int page,
				String jEle, String operatorID) {
			if (mWhiteBoards.containsKey(boardID)) {
				BaseElement element = ElementUtils.CoverJsonToElement(jEle);
				if (element != null) {
					WhiteBoardData boardData = getWhiteBoardData(boardID, page);
					if (boardData != null) {
						BaseElement ele = null;
						// Searches from the end; an element whose id already exists is updated in
						// place with fill, and otherwise the element is appended.
						for (int i = boardData.elements.size() - 1; i >= 0; i--) {
							BaseElement baseEle = boardData.elements.get(i);
							if (baseEle.elementID.equals(element.elementID)) {
								ele = baseEle;
								break;
							}
						}
						if (ele != null) {
							ele.fill(element);
						} else {
							boardData.elements.add(element);
						}
						SubPageInfo info = mWhiteBoardUIView.getSubPageInfo();
						if (info != null && info.page.equals(boardID)) {
							mWhiteBoardUIView.postInvalidate();
						}
					}
				}
			}
		}

		@Override
		public void notifyModifyBoardElement(SubPage boardID, int page,
				String jEle, String operatorID) {
			if (mWhiteBoards.containsKey(boardID)) {
				BaseElement element = ElementUtils.CoverJsonToElement(jEle);
				if (element != null) {
					WhiteBoardData boardData = getWhiteBoardData(boardID, page);
					if (boardData != null) {
						// Counts positions, so after a match i is the index of the element to
						// replace.
						int i = -1;
						boolean found = false;
						for (BaseElement baseEle : boardData.elements) {
							++i;
							if (element.elementID.equals(baseEle.elementID)) {
								found = true;
								break;
							}
						}
						// Unknown element: append instead of replacing another one
						if (!found) {
							// With 3 elements and no match, i becomes 3, the remove is skipped and
							// add(3, e) appends; an empty list gives i = 0.
							i = boardData.elements.size();
						}
						if (i >= 0 && i < boardData.elements.size()) {
							boardData.elements.remove(i);
						}
						boardData.elements.add(i, element);
						Log.d(TAG, "notifyModifyBoardElement:" + jEle);
						SubPageInfo info = mWhiteBoardUIView.getSubPageInfo();
						if (info != null && info.page.equals(boardID)) {
							mWhiteBoardUIView.postInvalidate();
						}
					}
				}
			}
		}

		@Override
		public void notifyDelBoardElement(SubPage boardID, int page,
				ArrayList<String> elementIDs, String operatorID) {
			if (mWhiteBoards.containsKey(boardID)) {
				WhiteBoardData boardData = getWhiteBoardData(boardID, page);
				if (boardData != null) {
					// Consumes the caller's list, leaving it empty; ids with no matching element
					// are dropped without effect.
					while (elementIDs.size() > 0) {
						String elementID = elementIDs.get(0);
						BaseElement dataElementEle = null;
						for (BaseElement dataElement : boardData.elements) {
							if (dataElement.elementID.equals(elementID)) {
								dataElementEle = dataElement;
								break;
							}
						}

						if (dataElementEle != null) {
							boardData.elements.remove(dataElementEle);
						}

						elementIDs.remove(0);
					}
					SubPageInfo info = mWhiteBoardUIView.getSubPageInfo();
					if (info != null && info.page.equals(boardID)) {
						mWhiteBoardUIView.postInvalidate();
					}
				}
			}
		}

		@Override
		public void notifyInitBoardPageDat(SubPage boardID, int page,
				String bkImgID, String jdata, String operatorID) {
			if (mWhiteBoards.containsKey(boardID)) {
				ArrayList<BaseElement> initElements = ElementUtils
						.CoverJsonToElementList(jdata);
				if (initElements != null) {
					// The cache path is built from boardID.toString() and the page number, so each
					// page of each board has its own file.
					String photoPath = DEMO_FILE_DIR + "Tmp/"
							+ boardID.toString() + "_" + page;
					WhiteBoardData boardData = new WhiteBoardData();
					boardData.elements.addAll(initElements);
					boardData.bkImgID = bkImgID;
					boardData.localPath = photoPath;
					WhiteBoardInfo boardInfo = mWhiteBoards.get(boardID);
					// Inserts at index page, so pages must arrive in order; a page number past the
					// list's size throws IndexOutOfBoundsException.
					boardInfo.mBoardDatas.add(page, boardData);

					File img = new File(photoPath);
					// A cached file counts as fully loaded; otherwise the page waits for transfer
					// progress under its image id, and an empty id is not tracked.
					if (img.exists()) {
						boardData.percent = 100;
					} else if (!TextUtils.isEmpty(bkImgID)) {
						mBoardBKImgs.put(bkImgID, boardData);
					}

					SubPageInfo info = mWhiteBoardUIView.getSubPageInfo();
					if (info != null && info.page.equals(boardID)
							&& page == info.curPage) {
						mWhiteBoardUIView.updateWhiteBoardData();
					}
				}
			}
		}

		@Override
		public void notifyNetDiskTransforProgress(String fileID, int percent,
				boolean bUpload) {
			// Only images tracked above are handled; at 100 percent the view refreshes if it shows
			// that image, and the entry is removed.
			if (mBoardBKImgs.containsKey(fileID)) {
				WhiteBoardData boardData = mBoardBKImgs.get(fileID);
				boardData.percent = percent;
				if (percent >= 100) {
					WhiteBoardData curData = mWhiteBoardUIView
							.getWhiteBoardData();
					if (curData != null && fileID.equals(curData.bkImgID)) {
						mWhiteBoardUIView.updateBackPercent();
					}
					mBoardBKImgs.remove(fileID);
				}
			}
		}

		@Override
		public void notifyBoardCurPageNo(SubPage boardID, int page,
				int currentFrameID, int pageFrameCount, String operatorID) {
			// Updates the stored SubPageInfo in place and pushes it to the view, even when the
			// view shows another board.
			if (boardID != null && mWhiteBoards.containsKey(boardID)) {
				WhiteBoardInfo whiteInfo = mWhiteBoards.get(boardID);
				SubPageInfo info = whiteInfo.mSubPageInfo;
				if (info != null) {
					info.curPage = page;
					info.pagePos1 = currentFrameID;
					info.pagePos2 = pageFrameCount;
					mWhiteBoardUIView.setSubPageInfo(info);
				}
			}
		}

		@Override
		public void enterMeetingRslt(CRVIDEOSDK_ERR_DEF err) {
			// Resets the pen to blue, width 2, and runs board init 300 ms later through the
			// handler.
			if (err == CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR) {
				elementColor = Color.BLUE;
				elementPixel = 2;
				Log.d("eeeeeeee", "enterMeetingRslt======");
				mMainHandler.sendEmptyMessageDelayed(MSG_INIT_BOARD, 300);
			}
		}

		@Override
		public void notifyCreateBoard(SubPageInfo info, String operatorID) {
			// The new board has no page data until notifyInitBoardPageDat adds it.
			if (info != null)
				mWhiteBoards.put(info.page, new WhiteBoardInfo(info));
		}

		@Override
		public void notifyWbCreate(WBDesc_V2 desc, String creator) {
			Log.d("eeeeeeee", "notifyWbCreate=======");
		}
	};

	/**
	 * A Handler built without a Looper is bound to the thread that builds the singleton, so board
	 * init runs on that thread.
	 */
	private Handler mMainHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_INIT_BOARD:
				// Forgets every known board before init, so init creates a board only when
				// createMeet is set.
				mWhiteBoards.clear();
				initWhiteBoard();
				break;

			default:
				break;
			}

			super.handleMessage(msg);
		}

	};
	
	/**
	 * Pen color and width for drawing; both are reset to these values on each successful meeting
	 * entry.
	 */
	private int elementColor = Color.BLUE;
	private int elementPixel = 2;
	
	public int getElementColor() {
		return elementColor;
	}
	
	public void setElementColor(int elementColor) {
		this.elementColor = elementColor;
	}

	public int getElementPixel() {
		return elementPixel;
	}

	public void setElementPixel(int elementPixel) {
		this.elementPixel = elementPixel;
	}

	/**
	 * Rounds to the nearest pixel: 14 sp at scaledDensity 2 gives 28.5, truncated to 28.
	 */
	public int sp2px(Context pContext, float spValue) {
		final float fontScale = pContext.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}
	
	/**
	 * Serializes the current dot buffer into a new byte array; with one point that is three
	 * shorts: count 1, x, y.
	 */
	protected byte[] getData() {
		byte[] bytes = null;
		ByteArrayOutputStream bos = null;
		WBDataOutputStream dos = null;
		try {
			bos = new ByteArrayOutputStream();
			dos = new WBDataOutputStream(bos);
			fillData(dos);
			bytes = bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dos != null) {
				try {
					dos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return bytes;
	}

	// Writes the point count, then each point's x and y, all as shorts
	protected boolean fillData(DataOutputStream dos) {
		// Write errors are swallowed and yield false; getData ignores the return value.
		boolean ret = false;
		try {
			dos.writeShort(dot.size());
			for (Point p : dot) {
				dos.writeShort(p.x);
				dos.writeShort(p.y);
			}
			ret = true;
		} catch (Exception ex) {

		}
		return ret;
	}
	
}
