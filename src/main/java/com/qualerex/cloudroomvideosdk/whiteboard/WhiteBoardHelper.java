/*
 * Keeps a local mirror of the meeting's whiteboards, keyed by sub-page, with each page's element
 * list and the download state of its background image, and pushes changes to one WhiteBoardUIView.
 * A single shared instance registers a meeting callback when it is built, and that callback's
 * notifications create, fill, edit and close boards, repainting the view when the affected board
 * is the one shown. After a successful meeting entry, a delayed handler message clears the map and
 * runs initWhiteBoard, which creates a default board if none exist and picks the board to display.
 * setWhiteBoardUIView must be called before board notifications arrive, because several callbacks
 * use the view without checking it for null. The drawing color and stroke width are also held
 * here.
 */
package com.qualerex.cloudroomvideosdk.whiteboard;

import android.content.Context;
import android.graphics.Color;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class WhiteBoardHelper {
    private final static String TAG = "WhiteBoardHelper";
    /**
     * Computed once when the class loads; background images are cached under its "Tmp/" subfolder.
     */
    private static final String DEMO_FILE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhiteBoardDemo/";
    private static WhiteBoardHelper mInstance = null;
    private static final int MSG_INIT_BOARD = 0;
    private WhiteBoardUIView mWhiteBoardUIView = null;

    /**
     * Insertion order matters: when the current sub-page is unknown, initWhiteBoard falls back to
     * the last board put into this map.
     */
    private LinkedHashMap<SubPage, WhiteBoardInfo> mWhiteBoards = new LinkedHashMap<SubPage, WhiteBoardInfo>();
    /**
     * Background downloads in progress, keyed by net-disk file ID; an entry is dropped once its
     * progress reaches 100.
     */
    private HashMap<String, WhiteBoardData> mBoardBKImgs = new HashMap<String, WhiteBoardData>();
    /**
     * Reset to blue and 2 on every successful meeting entry.
     */
    private int elementColor = Color.BLUE;
    private int elementPixel = 2;

    /**
     * Built without a Looper argument, so it binds to the looper of the thread that first calls
     * getInstance, and messages run on that thread.
     */
    private Handler mMainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_BOARD:
                    // Clearing first means initWhiteBoard sees an empty map and creates a default
                    // board.
                    mWhiteBoards.clear();
                    initWhiteBoard();
                    break;

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Registering here ties the callback's lifetime to the single instance; no notifications are
     * handled before getInstance is first called.
     */
    private WhiteBoardHelper() {
        QualerexVideoMeeting.getInstance().registerCallback(mMeetingCallback);
    }

    public static WhiteBoardHelper getInstance() {
        // Locks on the TAG string constant, so the null check and the creation happen together and
        // only one instance is built.
        synchronized (TAG) {
            if (mInstance == null) {
                mInstance = new WhiteBoardHelper();
            }
        }
        return mInstance;
    }

    /**
     * An unknown board throws a NullPointerException and a page index outside the list throws an
     * IndexOutOfBoundsException; the catch turns both into a null result.
     */
    public WhiteBoardData getWhiteBoardData(SubPage boardID, int pageNo) {
        WhiteBoardData boardData = null;
        try {
            boardData = mWhiteBoards.get(boardID).mBoardDatas.get(pageNo);
        } catch (Exception e) {
            // unknown board or page: no data
        }
        return boardData;
    }

    public void setWhiteBoardUIView(WhiteBoardUIView whiteBoardUIView) {
        mWhiteBoardUIView = whiteBoardUIView;
    }

    private CRMeetingCallback mMeetingCallback = new CRMeetingCallback() {

        @Override
        public void enterMeetingRslt(CRVIDEOSDK_ERR_DEF err) {
            if (err == CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR) {
                elementColor = Color.BLUE;
                elementPixel = 2;
                // The 300 ms delay gives notifyInitBoards time to arrive: its call to
                // initWhiteBoard removes this pending message, so the server's boards are not
                // cleared and replaced by a default one.
                mMainHandler.sendEmptyMessageDelayed(MSG_INIT_BOARD, 300);
            }
        }

        @Override
        public void notifyCloseBoard(SubPage subPage, String holderID) {
            // If the closed board is the one shown, the view is emptied and initWhiteBoard shows
            // another board, or creates a default one if none remain.
            if (subPage != null && mWhiteBoards.containsKey(subPage)) {
                mWhiteBoards.remove(subPage);

                SubPageInfo pageInfo = mWhiteBoardUIView.getSubPageInfo();
                if (pageInfo != null && pageInfo.page.equals(subPage)) {
                    mWhiteBoardUIView.setSubPageInfo(null);
                    initWhiteBoard();
                }
            }
        }

        @Override
        public void notifyCreateBoard(SubPageInfo boardInfo, String holderID) {
            if (boardInfo != null) {
                // put replaces any entry for the same page, discarding the page data already
                // loaded for it.
                mWhiteBoards.put(boardInfo.page, new WhiteBoardInfo(boardInfo));
            }
        }

        @Override
        public void notifyAddBoardElement(SubPage subPage, int pageNo, String element, String holderID) {
            // An add that carries an existing element ID is merged into that element with fill, so
            // it is never duplicated.
            if (mWhiteBoards.containsKey(subPage)) {
                BaseElement baseElement = ElementUtils.CoverJsonToElement(element);
                if (baseElement != null) {
                    WhiteBoardData boardData = getWhiteBoardData(subPage, pageNo);
                    if (boardData != null) {
                        BaseElement info = null;
                        // search from the newest element backwards
                        for (int i = boardData.elements.size() - 1; i >= 0; i--) {
                            BaseElement tmp = boardData.elements.get(i);
                            if (tmp.elementID.equals(baseElement.elementID)) {
                                info = tmp;
                                break;
                            }
                        }
                        if (info != null) {
                            info.fill(baseElement);
                        } else {
                            boardData.elements.add(baseElement);
                        }

                        // Only the board is compared, not the page number, so an add on another
                        // page of the shown board also triggers a repaint.
                        SubPageInfo pageInfo = mWhiteBoardUIView.getSubPageInfo();
                        if (pageInfo != null && pageInfo.page.equals(subPage)) {
                            mWhiteBoardUIView.postInvalidate();
                        }
                    }
                }
            }
        }

        @Override
        public void notifyModifyBoardElement(SubPage subPage, int pageNo, String element, String holderID) {
            if (mWhiteBoards.containsKey(subPage)) {


                // A modify replaces the matching element at its own position, which keeps drawing
                // order; an unknown ID is appended, as an add would be.
                BaseElement baseElement = ElementUtils.CoverJsonToElement(element);

                if (baseElement != null) {


                    WhiteBoardData boardData = getWhiteBoardData(subPage, pageNo);
                    if (boardData != null) {
                        // Incremented before each comparison, so on a match it equals that
                        // element's index. For example, with [a, b, c] and b modified, it stops at
                        // 1, giving [a, b', c].
                        int location = -1;
                        boolean found = false;
                        for (BaseElement existing : boardData.elements) {
                            location++;
                            if (baseElement.elementID.equals(existing.elementID)) {
                                found = true;
                                break;
                            }
                        }
                        if (found) {
                            boardData.elements.remove(location);
                            boardData.elements.add(location, baseElement);
                        } else {
                            boardData.elements.add(baseElement);
                        }

                        Log.d(TAG, "notifyModifyBoardElement:"+element);
                        SubPageInfo pageInfo = mWhiteBoardUIView.getSubPageInfo();
                        if (pageInfo != null && pageInfo.page.equals(subPage)) {
                            mWhiteBoardUIView.postInvalidate();
                        }
                    }
                }
            }
        }

        @Override
        public void notifyDelBoardElement(SubPage subPage, int pageNo, ArrayList<String> elementIDList, String holderID) {
            if (mWhiteBoards.containsKey(subPage)) {
                WhiteBoardData boardData = getWhiteBoardData(subPage, pageNo);
                if (boardData != null) {
                    BaseElement info = null;
                    String elementID = null;
                    // Consumes the caller's list from the front until it is empty; IDs with no
                    // matching element are skipped, and the view is repainted even if nothing was
                    // removed.
                    while (elementIDList.size() > 0) {
                        elementID = elementIDList.get(0);
                        info = null;
                        for (BaseElement existing : boardData.elements) {
                            if (existing.elementID.equals(elementID)) {
                                info = existing;
                                break;
                            }
                        }
                        if (info != null) {
                            boardData.elements.remove(info);
                        }
                        elementIDList.remove(0);
                    }
                    SubPageInfo pageInfo = mWhiteBoardUIView.getSubPageInfo();
                    if (pageInfo != null && pageInfo.page.equals(subPage)) {
                        mWhiteBoardUIView.postInvalidate();
                    }
                }
            }
        }

        @Override
        public void notifyInitBoardPageDat(SubPage subPage, int pageNo, String netFileID, String elementList, String holderID) {
            if (mWhiteBoards.containsKey(subPage)) {
                ArrayList<BaseElement> baseElements = ElementUtils.CoverJsonToElementList(elementList);
                WhiteBoardInfo whiteBoardInfo = mWhiteBoards.get(subPage);
                // pageNo may range from 0 to the current page count inclusive. add then inserts at
                // that index and shifts later pages up. For example, with 2 pages, pageNo 2
                // appends and pageNo 3 is ignored.
                if (baseElements != null && pageNo >= 0 && pageNo <= whiteBoardInfo.mBoardDatas.size()) {
                    // The cache path depends only on board and page number, so a file left from an
                    // earlier session is reused and the page is marked 100 percent without
                    // downloading.
                    String localFilePath = DEMO_FILE_DIR + "Tmp/" + subPage.toString() + "_" + pageNo;
                    WhiteBoardData boardData = new WhiteBoardData();
                    boardData.elements.addAll(baseElements);
                    boardData.bkImgID = netFileID;
                    boardData.localPath = localFilePath;
                    whiteBoardInfo.mBoardDatas.add(pageNo, boardData);

                    // use the cached background image, otherwise download it
                    File file = new File(localFilePath);
                    if (file.exists()) {
                        boardData.percent = 100;
                    } else if (!TextUtils.isEmpty(netFileID)) {
                        // When the ID is empty and no file is cached, no download starts and the
                        // percent keeps its initial value.
                        QualerexVideoMeeting.getInstance().downloadNetDiskFile(netFileID, localFilePath);
                        // remember the download so its progress can be tracked
                        mBoardBKImgs.put(netFileID, boardData);
                    }

                    SubPageInfo pageInfo = mWhiteBoardUIView.getSubPageInfo();
                    // The view reloads its page data only when both the board and the page shown
                    // match.
                    if (pageInfo != null && pageInfo.page.equals(subPage) && pageNo == pageInfo.curPage) {
                        mWhiteBoardUIView.updateWhiteBoardData();
                    }
                }
            }
        }

        @Override
        public void notifyInitBoards(ArrayList<SubPageInfo> pageInfoList) {
            // The server's list replaces every local board. Because initWhiteBoard follows, an
            // empty list still ends with a default board.
            mWhiteBoards.clear();
            for (SubPageInfo pageInfo : pageInfoList) {
                mWhiteBoards.put(pageInfo.page, new WhiteBoardInfo(pageInfo));
            }
            initWhiteBoard();
        }

        @Override
        public void notifyNetDiskTransforProgress(String fileID, int percent, boolean isUpload) {
            if (mBoardBKImgs.containsKey(fileID)) {
                WhiteBoardData boardData = mBoardBKImgs.get(fileID);
                // The percent is stored on the page's data even when that page is not shown, so
                // the view reads it when the page is opened.
                boardData.percent = percent;
                // Removing the entry at 100 means any later progress for the same file ID is
                // ignored.
                if (percent >= 100) {
                    // refresh the background if it belongs to the page being shown
                    WhiteBoardData whiteBoardData = mWhiteBoardUIView.getWhiteBoardData();
                    if (whiteBoardData != null && fileID.equals(whiteBoardData.bkImgID)) {
                        mWhiteBoardUIView.updateBackPercent();
                    }
                    mBoardBKImgs.remove(fileID);
                }
            }
        }

        @Override
        public void notifySwitchToPage(MAIN_PAGE mainPage, SubPage subPage) {
            // The main page argument is not used. The view changes only when the board differs
            // from the one shown and is known locally; otherwise the view is left as is.
            if (subPage != null) {
                SubPageInfo subPageInfo = mWhiteBoardUIView.getSubPageInfo();
                if (subPageInfo == null || !subPageInfo.page.equals(subPage)) {
                    if (mWhiteBoards.containsKey(subPage)) {
                        subPageInfo = mWhiteBoards.get(subPage).mSubPageInfo;
                        mWhiteBoardUIView.setSubPageInfo(subPageInfo);
                    }
                }
            }
        }

        @Override
        public void notifyBoardCurPageNo(SubPage subPage, int curPage, int pagePos1, int pagePos2, String holderID) {
            if (subPage != null && mWhiteBoards.containsKey(subPage)) {
                WhiteBoardInfo whiteBoardInfo = mWhiteBoards.get(subPage);
                SubPageInfo pageInfo = whiteBoardInfo.mSubPageInfo;
                // These fields are changed on the shared SubPageInfo object that the view may
                // already hold; setting it again lets the view react to the new page and
                // positions.
                if (pageInfo != null) {
                    pageInfo.curPage = curPage;
                    pageInfo.pagePos1 = pagePos1;
                    pageInfo.pagePos2 = pagePos2;
                    mWhiteBoardUIView.setSubPageInfo(pageInfo);
                }
            }
        }
    };


    private void initWhiteBoard() {
        // Cancels any pending delayed init, so a later message cannot clear boards that were just
        // set up.
        mMainHandler.removeMessages(MSG_INIT_BOARD);
        // The default board is 1280x720 with one page. It is created and given empty page data
        // through the meeting, and it gets a local empty page 0 so that getWhiteBoardData finds it
        // before the server replies. Then it is switched to.
        if (mWhiteBoards.size() <= 0) {         // no board yet: create a default one
            SubPageInfo subPageInfo = new SubPageInfo();
            subPageInfo.width = 1280;
            subPageInfo.height = 720;
            subPageInfo.pageCount = 1;
            subPageInfo.title = "Android Board";
            subPageInfo.page = QualerexVideoMeeting.getInstance().createBoard(subPageInfo.title, subPageInfo.width, subPageInfo.height, subPageInfo.pageCount);
            QualerexVideoMeeting.getInstance().initBoardPageDat(subPageInfo.page, 0, "", "");
            WhiteBoardInfo whiteBoardInfo = new WhiteBoardInfo(subPageInfo);
            whiteBoardInfo.mBoardDatas.add(new WhiteBoardData());
            mWhiteBoards.put(subPageInfo.page, whiteBoardInfo);
            QualerexVideoMeeting.getInstance().switchToPage(MAIN_PAGE.MAINPAGE_WHITEBOARD, subPageInfo.page);
        }
        SubPageInfo subPageInfo = null;
        // If the meeting's current sub-page is known, it is shown; otherwise the loop ends on the
        // last board in insertion order.
        if (mWhiteBoardUIView != null && mWhiteBoards.size() > 0) {
            SubPage currentSubPage = QualerexVideoMeeting.getInstance().getCurrentSubPage();
            // show the current board, otherwise the last known one
            if (mWhiteBoards.containsKey(currentSubPage)) {
                subPageInfo = mWhiteBoards.get(currentSubPage).mSubPageInfo;
            } else {
                for (WhiteBoardInfo whiteBoardInfo : mWhiteBoards.values()) {
                    subPageInfo = whiteBoardInfo.mSubPageInfo;
                }
            }
            Log.d(TAG, "initWhiteBoard info:" + (subPageInfo == null ? null : subPageInfo.page));
            mWhiteBoardUIView.setSubPageInfo(subPageInfo);
        }
    }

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

    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds non-negative results to nearest. For example, 13
        // sp at a scaledDensity of 1.5 gives 19.5, plus 0.5 is 20.
        return (int) (spValue * fontScale + 0.5f);
    }

}
