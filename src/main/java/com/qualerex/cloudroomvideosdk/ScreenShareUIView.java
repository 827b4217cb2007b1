/*
 * Shows the shared screen as a video texture and lays a child view over it on which users draw pen
 * marks. Strokes drawn on the overlay are encoded into a byte sequence, sent through the
 * QualerexVideoMeeting singleton and added to one static mark list. The static mMarkCallback keeps
 * that list in step with meeting events, while the per-instance mCallback, registered only while
 * the overlay is attached, refreshes the overlay and its frozen background picture. Points are
 * stored in background-bitmap pixels and converted with mShowScale, which updateShowScale derives
 * when it fits the overlay to the bitmap's aspect ratio.
 */
package com.qualerex.cloudroomvideosdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qualerex.cloudroomvideosdk.model.CRVIDEOSDK_ERR_DEF;
import com.qualerex.cloudroomvideosdk.model.RawFrame;
import com.qualerex.cloudroomvideosdk.model.ScreenMarkData;
import com.qualerex.cloudroomvideosdk.model.Size;
import com.qualerex.tool.AndroidTool;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"ClickableViewAccessibility", "DrawAllocation"})
public class ScreenShareUIView extends CRGLTextureView {
    // The "what" code of the delayed messages that mMainHandler turns into a delete request for
    // one mark.
    private static final int MSG_DELETE_MARK = 1000;

    // Static, so every instance of this view reads and writes the same marks; filled by
    // mMarkCallback and by local strokes in the touch listener, and read by drawAllMark on each
    // full redraw.
    private static ArrayList<ScreenMarkData> mAllMarkDatas = new ArrayList<>();

    // Keeps only the shared mark list; it holds no view reference, so it draws nothing itself, and
    // the instance mCallback asks the overlay to repaint after the same events.
    protected static CRMeetingCallback mMarkCallback = new CRMeetingCallback() {
        @Override
        public void enterMeetingRslt(CRVIDEOSDK_ERR_DEF rslt) {
            // Cleared on every result, failure included, so marks never carry over between
            // meetings.
            mAllMarkDatas.clear();
        }

        @Override
        public void notifyScreenMarkStarted() {
            mAllMarkDatas.clear();
        }

        @Override
        public void notifyScreenMarkStopped() {
            mAllMarkDatas.clear();
        }

        @Override
        public void startScreenMarkRslt(CRVIDEOSDK_ERR_DEF sdkErr) {
            // On success the result is handled exactly like the notification, which clears the
            // list; a failed start leaves the list as it was.
            if (sdkErr == CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR) {
                notifyScreenMarkStarted();
            }
        }

        @Override
        public void stopScreenMarkRslt(CRVIDEOSDK_ERR_DEF sdkErr) {
            if (sdkErr == CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR) {
                notifyScreenMarkStopped();
            }
        }

        @Override
        public void sendMarkData(ScreenMarkData mkDat) {
            // Duplicates are found with contains, so ScreenMarkData's equals decides what counts
            // as already stored.
            if (!mAllMarkDatas.contains(mkDat)) {
                mAllMarkDatas.add(mkDat);
                CRLog.d("sendMarkData:" + mAllMarkDatas.size());
            }
        }

        @Override
        public void sendAllMarkData(ArrayList<ScreenMarkData> mkDatList) {
            // Replaces the whole list rather than merging, so marks absent from mkDatList are
            // dropped.
            mAllMarkDatas.clear();
            mAllMarkDatas.addAll(mkDatList);
            CRLog.d("sendMarkData:" + mAllMarkDatas.size());
        }

        @Override
        public void clearAllMarks() {
            mAllMarkDatas.clear();
        }

        @Override
        public void delMarkData(List<String> markIDList, String operatorID) {
            CRLog.d("delMarkData " + markIDList + " " + mAllMarkDatas.size());
            // Each ID removes at most its first match; the break leaves the inner loop right after
            // the removal, before the shrunken list could be indexed past its end with the stale
            // size.
            for (String s : markIDList) {
                int size = mAllMarkDatas.size();
                for (int index = 0; index < size; ++index) {
                    ScreenMarkData screenMarkData = mAllMarkDatas.get(index);
                    if (s.equals(screenMarkData.markID)) {
                        mAllMarkDatas.remove(screenMarkData);
                        break;
                    }
                }

            }
        }
    };
    // Overlay child that holds the frozen background picture, the marks and the touch handling;
    // created once in initScreenShareView.
    private ScreenShareMarkView mScreenShareMarkView = null;
    // ARGB colour for new local strokes and the live path, opaque red by default; marks already
    // stored carry their own colour in their byte sequence.
    private int mMarkColor = 0xFFFF0000;
    // Stroke width in pixels, sent in each new mark and used for the live path.
    private short mMarkWidthPixel = 2;

    public ScreenShareUIView(Context context) {
        super(context);
        initScreenShareView();
    }

    public ScreenShareUIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenShareView();
    }

    public ScreenShareUIView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenShareView();
    }

    @SuppressLint("NewApi")
    public ScreenShareUIView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initScreenShareView();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Refreshes only when the view becomes visible and a share is running, so the overlay's
        // state and background catch up with events that came while it was hidden.
        if (visibility == VISIBLE) {
            if (QualerexVideoMeeting.getInstance().isScreenShareStarted()) {
                updateView();
                mScreenShareMarkView.updateScreenMark();
            }
        }
    }

    @Override
    protected void onTextureVisibilityChanged(int visibility) {

    }

    private void initScreenShareView() {
        TAG = "ScreenShareUIView";

        // The mark layer starts GONE, and only updateView shows it.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mScreenShareMarkView = new ScreenShareMarkView(getContext());
        addView(mScreenShareMarkView, lp);
        mScreenShareMarkView.setVisibility(GONE);

    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        return false;
    }

    public int getMarkColor() {
        return mMarkColor;
    }

    // Affects only strokes drawn after the call.
    public void setMarkColor(int markColor) {
        this.mMarkColor = markColor;
    }

    public short getMarkWidth() {
        return mMarkWidthPixel;
    }

    // Like the colour, affects only strokes drawn after the call.
    public void setMarkWidth(short pixel) {
        this.mMarkWidthPixel = pixel;
    }


    // Handler with no Looper argument, so it runs on the looper of the thread that constructs this
    // view.
    private Handler mMainHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean bHandle = false;
            if (msg.what == MSG_DELETE_MARK) {
                // obj is the markID that the touch listener stored when it scheduled the message.
                String markID = (String) msg.obj;
                ArrayList<String> markIDS = new ArrayList<>();
                markIDS.add(markID);
                // Only the delete request is sent here; the local list is not touched by this
                // handler.
                QualerexVideoMeeting.getInstance().delMarkData(markIDS);
                bHandle = true;
            }

            return bHandle;
        }
    });

    private int mAutoDeleteMarkTime = 0;//标注白板时自动删除标注的等待时间（单位:秒）

    // Seconds; any value of 0 or less turns auto-delete off, and a positive value such as 5
    // schedules the delete 5000 ms after the stroke ends.
    public void setMarkAutoDeleteTime(int sec) {
        mAutoDeleteMarkTime = sec;
    }

    @Override
    protected void onTextureLayoutChanged(int left, int top, int right, int bottom) {
        CRLog.d(TAG + ":onTextureLayoutChanged " + left + ":" + top + ":" + right + ":" + bottom);
    }

    // Native call that returns the current shared-screen picture as a Bitmap.
    private native Bitmap getShareScreenBitmap(boolean alpha);

    @Override
    public Bitmap getShowPic() {
        // With no share running there is no picture, so the overlay background stays null.
        if (!QualerexVideoMeeting.getInstance().isScreenShareStarted()) {
            return null;
        }

        String strSharerId = QualerexVideoMeeting.getInstance().getScreenSharer();
        // The alpha flag passed to the native call is true only when the local user is the sharer.
        boolean bLocal = strSharerId.equals(QualerexVideoMeeting.getInstance().getMyUserID());

        Bitmap bitmap = getShareScreenBitmap(bLocal);
        return bitmap;
    }

    @Override
    protected RawFrame getFrame(Object oTag) {
        // Nothing is fetched while this view is not VISIBLE.
        if (VISIBLE != getVisibility()) {
            return null;
        }

        RawFrame frame = QualerexVideoMeeting.getInstance().getShareScreenDecodeImg();
        if (frame == null) {
            return null;
        }

        // A frame with null or empty data is treated as no frame.
        boolean frameOK = frame.dat != null && frame.dat.length > 0;
        return frameOK ? frame : null;
    }

    @Override
    protected void onLayoutTureView(int left, int top, int right, int bottom) {
    }


    /**
     * 标注高亮点状态机
     */
    private enum JobType {
        /**
         * data.type is the ordinal of these constants and drawMark indexes values() with it, so
         * reordering or inserting constants changes how sent and received marks are read.
         */
        JS_NULL,//标注开始前
        JS_PEN,//当前启用画笔模式
        JS_BOLDPEN,//当前启用粗笔模式
        JS_LINE,//当前启用线模式
        JS_ARROWLINE,//当前启用箭头模式
        JS_RECT,//当前启用画矩形模式
        JobType_BUTT,
    }

    // Points of the stroke in progress, in background-bitmap pixels: touch coordinates divided by
    // mShowScale.
    private ArrayList<PointF> mMarkingPath = new ArrayList<>();//当前标注数据
    // Mirrors the last setMarkEnable call; the touch listener also checks it before consuming
    // events.
    private boolean mMarkEnable = false;
    // Background picture captured when mark state begins; kept until updateScreenMark gets no
    // picture, so the overlay does not follow later frames while marking.
    private Bitmap mScreenMarkBGBitMap = null;
    // View pixels per bitmap pixel, 1.0 until updateShowScale has a bitmap; touches are divided by
    // it and stored points multiplied by it.
    private float mShowScale = 1.0f;
    // One Paint shared by the live path and stored marks; each draw sets colour and width before
    // use.
    private Paint mPaint = null;

    // Drawing is allowed when others may mark or when the local user is the sharer; the overlay is
    // shown only in mark state.
    private void updateView() {
        boolean bStarted = QualerexVideoMeeting.getInstance().isScreenShareStarted();
        String sharer = QualerexVideoMeeting.getInstance().getScreenSharer();
        String myUserID = QualerexVideoMeeting.getInstance().getMyUserID();
        //自己共享启用标注或者允许他人标注状态下启用标注
        boolean flag = QualerexVideoMeeting.getInstance().isEnableOtherMark() || sharer.equals(myUserID);
        mScreenShareMarkView.setMarkEnable(flag);
        boolean markedState = QualerexVideoMeeting.getInstance().isMarkedState();
        // Visibility follows only the mark state, whatever the share state is.
        mScreenShareMarkView.setVisibility(markedState ? VISIBLE : GONE);
        CRLog.d("%s updateView isScreenShareStarted:%s isMarkedState:%s mScreenShareMarkView:%d-%dX%d ViewSize:%dX%d",
                TAG,
                bStarted ? "true" : "false",
                markedState ? "true" : "false",
                mScreenShareMarkView.getVisibility(),
                mScreenShareMarkView.getWidth(),
                mScreenShareMarkView.getHeight(),
                getWidth(),
                getHeight());
    }

    // When true, onDraw skips the black fill, the background and the stored marks and draws only
    // the live path.
    private boolean mBRedrawMarking = false;

    // Registered in onAttachedToWindow and removed in onDetachedFromWindow, so these handlers run
    // only while the overlay is attached.
    private CRMeetingCallback mCallback = new CRMeetingCallback() {
        @Override
        public void enterMeetingRslt(CRVIDEOSDK_ERR_DEF rslt) {
            if (rslt == CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR) {
                // Only a successful entry refreshes the overlay.
                updateView();
                mScreenShareMarkView.updateScreenMark();
                CRLog.d("enableOtherMark " + mMarkEnable);
            }
        }

        @Override
        public void startScreenShareRslt(CRVIDEOSDK_ERR_DEF sdkErr) {
            if (sdkErr == CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR) {
                notifyScreenShareStarted();
            }
        }

        @Override
        public void stopScreenShareRslt(CRVIDEOSDK_ERR_DEF sdkErr) {
            if (sdkErr == CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR) {
                notifyScreenShareStopped();
            }
        }

        @Override
        public void notifyScreenShareStarted() {
            // A new share first resets mark permission from isEnableOtherMark, and updateView then
            // widens it when the local user is the sharer.
            clear();
            mScreenShareMarkView.setMarkEnable(QualerexVideoMeeting.getInstance().isEnableOtherMark());
            mScreenShareMarkView.updateScreenMark();
            updateView();
        }

        @Override
        public void notifyScreenShareStopped() {
            clear();
            mScreenShareMarkView.updateScreenMark();
            // Ending a share also runs the mark-stopped path, so the overlay is hidden again by
            // updateView.
            notifyScreenMarkStopped();
        }

        @Override
        public void notifyScreenShareData(String userID, Rect changedRect, Size frameSize) {
            // In mark state the frame is not passed on with notifyFrameReady; only the overlay is
            // asked to refresh, and updateScreenMark returns early while a background is already
            // held.
            if (QualerexVideoMeeting.getInstance().isMarkedState()) {
                mScreenShareMarkView.updateScreenMark();
                return;
            }
            notifyFrameReady(userID);
        }

        @Override
        public void startScreenMarkRslt(CRVIDEOSDK_ERR_DEF sdkErr) {
            if (sdkErr == CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR) {
                notifyScreenMarkStarted();
            }
        }

        @Override
        public void stopScreenMarkRslt(CRVIDEOSDK_ERR_DEF sdkErr) {
            if (sdkErr == CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR) {
                notifyScreenMarkStopped();
            }
        }

        @Override
        public void notifyScreenMarkStarted() {
            mScreenShareMarkView.updateScreenMark();
            updateView();
        }

        @Override
        public void notifyScreenMarkStopped() {
            mScreenShareMarkView.updateScreenMark();
            updateView();
        }

        @Override
        public void enableOtherMark(boolean bEnable) {
            // Applies the new permission to the overlay right away; updateView may change it again
            // on its next run.
            mScreenShareMarkView.setMarkEnable(bEnable);
        }

        @Override
        public void sendMarkData(ScreenMarkData mkDat) {
            // The static callback updates the list; here the overlay only schedules a repaint, and
            // postInvalidate may be called from any thread.
            mScreenShareMarkView.postInvalidate();
        }

        @Override
        public void sendAllMarkData(ArrayList<ScreenMarkData> mkDatList) {
            mScreenShareMarkView.postInvalidate();
        }

        @Override
        public void clearAllMarks() {
            mScreenShareMarkView.postInvalidate();
        }

        @Override
        public void delMarkData(List<String> markIDList, String operatorID) {
            mScreenShareMarkView.postInvalidate();
        }
    };

    /**
     * 白板标注
     */
    private class ScreenShareMarkView extends View {
        public ScreenShareMarkView(Context context) {
            super(context);
            init();
        }

        public ScreenShareMarkView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public ScreenShareMarkView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init();
        }

        /**
         * Stroke style and anti-aliasing stay fixed; colour and width are set again on each draw,
         * so the 1 dp width here is replaced before any stroke is drawn.
         */
        private void init() {
            mPaint = new Paint();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setAntiAlias(true);
            mPaint.setStrokeWidth(AndroidTool.dip2px(getContext(), 1));
        }

        /**
         * Touches reach the overlay only while marking is enabled; with a null listener they are
         * not consumed here.
         */
        void setMarkEnable(boolean bEnable) {
            mMarkEnable = bEnable;
            if (mMarkEnable) {
                setOnTouchListener(mOnTouchListener);
            } else {
                setOnTouchListener(null);
            }
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Pairs with the unregister in onDetachedFromWindow so mCallback fires only while
            // attached.
            QualerexVideoMeeting.getInstance().registerCallback(mCallback);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            QualerexVideoMeeting.getInstance().unregisterCallback(mCallback);
        }

        @Override
        protected void finalize() throws Throwable {
            QualerexVideoMeeting.getInstance().unregisterCallback(mCallback);
            super.finalize();
        }

        /**
         * Outside mark state newBitmap stays null, so the steps below drop any background and
         * reset the overlay to full size.
         */
        void updateScreenMark() {
            Bitmap newBitmap = null;
            if (QualerexVideoMeeting.getInstance().isMarkedState()) {//如果进入到标注状态
                //已有背景时不更新背景
                if (null != mScreenMarkBGBitMap) {
                    // Freezes the background at the first picture taken in mark state, so marks
                    // keep lining up with what was marked.
                    return;
                }

                newBitmap = getShowPic();
                if (null != newBitmap) {
                    CRLog.i("updateScreenMark bitmap:%dX%d", newBitmap.getWidth(), newBitmap.getHeight());
                } else {
                    CRLog.w("updateScreenMark bitmap is null");
                }
            }
            View parentView = (View) getParent();
            int oldBitmapWidth = 0;
            int oldBitmapHeight = 0;
            int newBitmapWidth = 0;
            int newBitmapHeight = 0;
            if (null != mScreenMarkBGBitMap) {
                oldBitmapWidth = mScreenMarkBGBitMap.getWidth();
                oldBitmapHeight = mScreenMarkBGBitMap.getHeight();
            }
            if (null != newBitmap) {
                newBitmapWidth = newBitmap.getWidth();
                newBitmapHeight = newBitmap.getHeight();
            }

            // With no new picture the old one is recycled and the overlay fills the parent;
            // updateShowScale does nothing without a bitmap, so mShowScale keeps its last value.
            if (null == newBitmap) {
                if (null != mScreenMarkBGBitMap) {
                    mScreenMarkBGBitMap.recycle();
                    mScreenMarkBGBitMap = null;
                }
                mScreenShareMarkView.layout(0, 0, parentView.getWidth(), parentView.getHeight());
            }
            // A non-null new bitmap replaces only a null one here, because a held bitmap made the
            // method return early.
            mScreenMarkBGBitMap = newBitmap;
            if (oldBitmapWidth != newBitmapWidth || oldBitmapHeight != newBitmapHeight) {//背景大小改变的话，需要重新计算缩放比例
                updateShowScale();
            }
            // postInvalidate lets this run from callbacks that are not on the UI thread.
            mScreenShareMarkView.postInvalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {

            // A full redraw starts from opaque black, which fills any area the background bitmap
            // does not cover.
            if (!mBRedrawMarking) {
                canvas.drawColor(0xFF000000);
            }

            // Filter flags smooth the scaled background and the strokes.
            canvas.setDrawFilter(mPaintFlagsDrawFilter);

            //显示背景
            if (null != mScreenMarkBGBitMap) {
                if (!mBRedrawMarking) {
                    Rect src = new Rect(0, 0, mScreenMarkBGBitMap.getWidth(), mScreenMarkBGBitMap.getHeight());
                    // The bitmap is stretched to the overlay's own size, and updateShowScale has
                    // laid the overlay out at the bitmap's aspect ratio, so nothing is distorted.
                    Rect dec = new Rect(0, 0, getWidth(), getHeight());
                    canvas.drawBitmap(mScreenMarkBGBitMap, src, dec, null);
                }


                //------------绘图-----------------
                //是否处于标注状态
                boolean bMarkedState = QualerexVideoMeeting.getInstance().isMarkedState();
                // Marks, stored or live, are drawn only in mark state and only when a background
                // exists.
                if (bMarkedState) {
                    if (!mBRedrawMarking) {
                        drawAllMark(canvas);
                    }
                    //画当前标注点
                    drawMarkingPath(canvas);
                }
            }
            super.onDraw(canvas);
        }

        /**
         * Clears no flags and adds anti-alias and bitmap filtering to every draw call on the
         * canvas.
         */
        private PaintFlagsDrawFilter mPaintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);


        private ScreenMarkData createScreenMarkData(JobType type, ArrayList<PointF> list) {
            ScreenMarkData data = new ScreenMarkData();
            data.userID = QualerexVideoMeeting.getInstance().getMyUserID();
            // Byte layout, big-endian: colour as A,B,G,R at 0..3, width at 4..5, point count at
            // 6..7, then x and y as shorts per point; e.g. 3 points give 4+2+2+12 = 20 bytes.
            short seqSize = (short) list.size();


            //存放颜色4字节、线宽2字节、short类型的点数2字节、所有点的short信息（x,y分别占2字节）
            byte[] seqBuf = new byte[4 + 2 + 2 + 2 * 2 * seqSize];
            int offSet = 0;

            // The ordinal is stored, so JobType's declaration order is part of the data.
            data.type = type.ordinal();

            // Colour bytes go A, B, G, R; drawPenMark reads them back in that same order.
            seqBuf[offSet++] = (byte) Color.alpha(mMarkColor);
            seqBuf[offSet++] = (byte) Color.blue(mMarkColor);
            seqBuf[offSet++] = (byte) Color.green(mMarkColor);
            seqBuf[offSet++] = (byte) Color.red(mMarkColor);

            // Width is written at offset 4, the offset drawPenMark reads it from.
            short2ByteArray(seqBuf, offSet, mMarkWidthPixel);
            offSet += 2;

            // Point count at offset 6, which is POINT_POS.
            short2ByteArray(seqBuf, offSet, seqSize);
            offSet += 2;

            for (short i = 0; i < seqSize; ++i) {
                PointF pointF = list.get(i);

                //获取x,y坐标并记录为发送时的压缩形式
                short xP = (short) pointF.x;
                short yP = (short) pointF.y;
                // Coordinates are cast from float to short, so fractions are dropped; 123.7 is
                // sent as 123.
                short2ByteArray(seqBuf, offSet, xP);
                offSet += 2;
                short2ByteArray(seqBuf, offSet, yP);
                offSet += 2;
            }

            data.mousePosSeq = seqBuf;

            return data;
        }

        /**
         * Consumes every event while marking is enabled; touch positions are divided by mShowScale
         * so points are in bitmap pixels, e.g. a touch at (100, 50) with scale 0.5 stores (200,
         * 100).
         */
        private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mMarkEnable) {
                    float touchX = event.getX();
                    float touchY = event.getY();

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {//点击
                        // A new touch discards any leftover points, so each stroke starts fresh.
                        mMarkingPath.clear();
                        mMarkingPath.add(new PointF(touchX / mShowScale, touchY / mShowScale));//添加轨迹点
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {//移动
                        mMarkingPath.add(new PointF(touchX / mShowScale, touchY / mShowScale));//添加轨迹点

                        // The flag asks onDraw to draw only the live path, skipping the background
                        // and stored marks.
                        mBRedrawMarking = true;
                        ScreenShareMarkView.this.invalidate();
                        mBRedrawMarking = false;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {//停止滑动
                        mMarkingPath.add(new PointF(touchX / mShowScale, touchY / mShowScale));//添加轨迹点

                        // Every local stroke is sent as a pen mark, whatever the JobType values
                        // offer.
                        ScreenMarkData screenMarkData = createScreenMarkData(JobType.JS_PEN, mMarkingPath);
                        //发送标注数据
                        QualerexVideoMeeting.getInstance().sendMarkData(screenMarkData);
                        // Added locally as well, so the sender's own list holds the stroke too.
                        mAllMarkDatas.add(screenMarkData);

                        //如果设置了自动删除标注
                        if (mAutoDeleteMarkTime > 0) {
                            Message delMsg = mMainHandler.obtainMessage(MSG_DELETE_MARK);
                            delMsg.obj = screenMarkData.markID;
                            // Delay in milliseconds; the handler later asks the meeting to delete
                            // this markID.
                            mMainHandler.sendMessageDelayed(delMsg, mAutoDeleteMarkTime * 1000);
                        }

                        //清空当前标注点
                        mMarkingPath.clear();
                        // The repaint redraws the background and stored marks, now including this
                        // stroke, and no live path since it was cleared.
                        mScreenShareMarkView.postInvalidate();
                    }
                    return true;
                }

                return false;
            }
        };

        private void drawMarkingPath(Canvas canvas) {
            // A single point has no segment to draw, so fewer than two points draw nothing.
            if (null == canvas || mMarkingPath.size() <= 1) {
                return;
            }

            mPaint.setColor(mMarkColor);
            mPaint.setStrokeWidth(mMarkWidthPixel);
            Path path = new Path();
            PointF pointFOld = null;
            // Points go back to view pixels by multiplying by mShowScale; each new point adds a
            // quadratic curve with the previous point as control and the midpoint as end,
            // smoothing corners.
            for (PointF pointFNew : mMarkingPath) {
                float xNew = pointFNew.x * mShowScale;
                float yNew = pointFNew.y * mShowScale;

                if (null == pointFOld) {
                    path.moveTo(xNew, yNew);
                } else {
                    float xOld = pointFOld.x * mShowScale;
                    float yOld = pointFOld.y * mShowScale;

                    // The live path ends at the last midpoint, half a segment short of the newest
                    // point.
                    path.quadTo(xOld, yOld, (xOld + xNew) / 2, (yOld + yNew) / 2);
                }
                pointFOld = pointFNew;
            }
            canvas.drawPath(path, mPaint);
        }

        /**
         * Reads a big-endian short: the first byte is the high byte, and masking with 0xFF stops
         * sign extension of each byte.
         */
        private short byteArray2Short(byte[] buff, int startIndex) {
            short high = (short) ((buff[startIndex] & 0xFF) << 8);
            short low = (short) (buff[startIndex + 1] & 0xFF);
            return (short) (high | low);
        }

        /**
         * Byte offset of the point count in mousePosSeq; the colour and width occupy the six bytes
         * before it.
         */
        private static final int POINT_POS = 6;


        /**
         * Writes the high byte first, matching byteArray2Short; e.g. 300 becomes bytes 1 and 44.
         */
        private void short2ByteArray(byte[] buff, int startIndex, short value) {
            buff[startIndex] = (byte) (value >> 8);
            buff[startIndex + 1] = (byte) (value);
        }

        /**
         * Draws every stored mark from the shared static list in list order, so later marks paint
         * over earlier ones.
         */
        private void drawAllMark(Canvas canvas) {
            for (ScreenMarkData screenMarkData : mAllMarkDatas) {
                drawMark(canvas, screenMarkData);
            }
            CRLog.d("drawAllMark:" + mAllMarkDatas.size());
        }

        private void drawMark(Canvas canvas, ScreenMarkData screenMarkData) {
            JobType[] jobTypes = JobType.values();
            // Types outside the JobType range are skipped; only JS_PEN has a drawing routine, so
            // other types draw nothing.
            if (null != canvas && screenMarkData.type >= 0 && screenMarkData.type < jobTypes.length) {
                JobType jobType = jobTypes[screenMarkData.type];
                switch (jobType) {
                    case JS_PEN:
                        drawPenMark(canvas, mPaint, screenMarkData);
                        break;
                }
            }
        }

        private void drawPenMark(Canvas canvas, Paint paint, ScreenMarkData screenMarkData) {
            // Needs at least the eight header bytes, through the point count, before reading
            // anything.
            if (null == screenMarkData.mousePosSeq || screenMarkData.mousePosSeq.length < POINT_POS + 2) {
                return;
            }
            short size = byteArray2Short(screenMarkData.mousePosSeq, POINT_POS);
            // Marks with fewer than two points draw nothing.
            if (size > 1) {
                // Colour bytes are stored A,B,G,R, so index 3 is red and index 1 is blue.
                int a = screenMarkData.mousePosSeq[0] & 0xFF;
                int r = screenMarkData.mousePosSeq[3] & 0xFF;
                int g = screenMarkData.mousePosSeq[2] & 0xFF;
                int b = screenMarkData.mousePosSeq[1] & 0xFF;
                int color = Color.argb(a, r, g, b);

                short width = byteArray2Short(screenMarkData.mousePosSeq, 4);
                mPaint.setColor(color);
                mPaint.setStrokeWidth(width);
                Path path = new Path();
                float xOld = -1;
                float yOld = -1;
                int index = 0;
                // Walks 4-byte x,y pairs from offset 8 until fewer than four bytes remain, so the
                // loop count comes from the buffer length, not from size.
                for (int i = 8, length = screenMarkData.mousePosSeq.length; i + 3 < length; i += 4) {
                    float xNew = byteArray2Short(screenMarkData.mousePosSeq, i) * mShowScale;
                    float yNew = byteArray2Short(screenMarkData.mousePosSeq, i + 2) * mShowScale;
                    if (index <= 0) {
                        path.moveTo(xNew, yNew);
                    } else {
                        path.quadTo(xOld, yOld, (xOld + xNew) / 2, (yOld + yNew) / 2);
                        // When the point index reaches size-1 the curve is carried on to the point
                        // itself, so a stored mark ends exactly at its last point, unlike the live
                        // path.
                        if (index >= size - 1) {
                            path.quadTo((xOld + xNew) / 2, (yOld + yNew) / 2, xNew, yNew);
                        }
                    }

                    xOld = xNew;
                    yOld = yNew;
                    index++;
                }

                canvas.drawPath(path, paint);
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            CRLog.d(TAG + ":onSizeChanged " + w + ":" + h + " from " + oldw + ":" + oldh);
            // A new overlay size recomputes the scale and refits the overlay inside the parent.
            updateShowScale();
        }

        /**
         * Fits the bitmap inside the parent keeping its aspect ratio and centres the overlay; e.g.
         * a 1920x1080 bitmap in a 960x720 parent gives scalew 0.5 and scaleh 0.667, so the scale
         * is 0.5 and the overlay is laid out at (0, 90, 960, 630).
         */
        void updateShowScale() {
            if (null != mScreenMarkBGBitMap && mScreenMarkBGBitMap.getWidth() > 0) {
                int vw = 0;
                int vh = 0;
                View parentView = (View) getParent();
                float scalew = parentView.getWidth() / (mScreenMarkBGBitMap.getWidth() * 1.0f);
                float scaleh = parentView.getHeight() / (mScreenMarkBGBitMap.getHeight() * 1.0f);
                vw = parentView.getWidth();
                vh = parentView.getHeight();
                // The smaller of the two ratios wins, so the bitmap fits in both directions; the
                // other side keeps the parent's full length.
                if (scalew > scaleh) {
                    vw = (int) (mScreenMarkBGBitMap.getWidth() * scaleh);
                    mShowScale = scaleh;
                } else {
                    vh = (int) (mScreenMarkBGBitMap.getHeight() * scalew);
                    mShowScale = scalew;
                }

                // The leftover space is split evenly, leaving equal bars on both sides of the
                // shorter direction.
                int dw = (parentView.getWidth() - vw) / 2;
                int dh = (parentView.getHeight() - vh) / 2;
                mScreenShareMarkView.layout(dw, dh, vw + dw, vh + dh);
            }
        }
    }
}
