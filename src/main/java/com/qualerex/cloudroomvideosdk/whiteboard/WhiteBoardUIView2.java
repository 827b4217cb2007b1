/*
 * Renders one whiteboard page as an Android view, scaled to fit its parent while keeping the
 * page's aspect ratio. Touches are converted to page coordinates and passed to the
 * WhiteBoardHelper2 singleton to build shapes. Adding, undoing, redoing and clearing elements
 * change the local element list and also send the change to QualerexVideoMeeting. Redraws are
 * requested through a main-thread handler, which merges frequent non-urgent requests into one
 * redraw every 50 ms.
 */
package com.qualerex.cloudroomvideosdk.whiteboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.qualerex.cloudroomvideosdk.QualerexVideoMeeting;
import com.qualerex.cloudroomvideosdk.model.SubPageInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/** 白板显示控件 */
@SuppressLint({"ClickableViewAccessibility", "DrawAllocation"})
public class WhiteBoardUIView2 extends View {
	/* 消息对象 */
	private static final int MSG_UPDATE_VIEW = 0;
	
	private static final String TAG = "WhiteBoardUIView";
	
	/* 当前显示的白板id */
	private SubPageInfo mSubPageInfo = null;
	
	/* 白板数据 */
	private WhiteBoardData mWhiteBoardData = null;
	
	/* 背景图片 */
	private Bitmap mBackBitmap = null;
	
	/* 显示绘制中的图形 */
	private BaseElement mDrawingElement = null;
	
	/* 显示缩放 */
	private float mShowScale = 1.0f;
	
	/* 画笔 */
	private Paint mPaint = null;
	
	/* 画布对象 */
	private Canvas mCanvas = null;
	
	/* 撤销图形集合 */
	private ArrayList<BaseElement> mRevokeElements = new ArrayList<BaseElement>();
	
	/* 主线程更新UI */
	@SuppressLint("HandlerLeak")
	private Handler mMainHandler = new Handler() {
		// Created without an explicit Looper, so it runs on the thread that constructed the view,
		// which lets invalidate be called on the UI thread.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_VIEW:
				try {
					invalidate();
				}
				catch (Exception e) {
				}
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	private PaintFlagsDrawFilter mPaintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	
	// Set only around the layout call in updateShowSize so that onLayout does not call
	// updateShowSize again.
	private boolean mUserLayout = false;
	
	public WhiteBoardUIView2(Context context) {
		super(context);
		init();
	}
	
	public WhiteBoardUIView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public WhiteBoardUIView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(WhiteBoardHelper2.getInstance().sp2px(getContext(), 32/*font*/));
		mPaint.setTextAlign(Paint.Align.CENTER);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	/** 在此UI View中绘制 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (mCanvas == null)
			mCanvas = canvas;
		// This draw already covers any queued refresh, so pending update messages are dropped.
		mMainHandler.removeMessages(MSG_UPDATE_VIEW);
		canvas.drawColor(Color.WHITE);
		canvas.setDrawFilter(mPaintFlagsDrawFilter);
		if (mWhiteBoardData != null) {
			// While a background image is still downloading, neither the background nor the
			// elements are drawn, only the white fill.
			if (!TextUtils.isEmpty(mWhiteBoardData.bkImgID) && mWhiteBoardData.percent < 100) {
				mPaint.setColor(Color.BLACK);
				mPaint.setStyle(Paint.Style.FILL);
				mPaint.setStyle(Paint.Style.STROKE);
			}
			else {
				if (mBackBitmap != null) {
					Rect srcRect = new Rect(0, 0, mBackBitmap.getWidth(), mBackBitmap.getHeight());
					// The bitmap is stretched to the view's full size, which updateShowSize has
					// already matched to the page's aspect ratio.
					Rect showRect = new Rect(0, 0, getWidth(), getHeight());
					canvas.drawBitmap(mBackBitmap, srcRect, showRect, mPaint);
				}
				
				Paint elementPaint = new Paint();
				elementPaint.setStyle(Paint.Style.STROKE);
				elementPaint.setAntiAlias(true);
				ArrayList<BaseElement> elements = mWhiteBoardData.elements;
				for (BaseElement element : elements) {
					element.drawElement(canvas, elementPaint, mShowScale);
				}
			}
		}
		// The in-progress shape is drawn last so it appears above the committed elements.
		if (mDrawingElement != null) {
			mDrawingElement.drawElement(canvas, mPaint, mShowScale);
		}
		super.onDraw(canvas);
	}
	
	/** 处理触摸事件 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Maps view pixels back to page units; for example, with mShowScale 2 a touch at x=300
		// becomes 150.
		int x = (int)((event.getX()) / mShowScale);
		int y = (int)((event.getY()) / mShowScale);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			WhiteBoardHelper2.getInstance().addShape(0, x, y);
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			WhiteBoardHelper2.getInstance().appendShapeDat(0, x, y);
		}
		else if (event.getAction() == MotionEvent.ACTION_UP) {
			
		}
		// Returning true for ACTION_DOWN is what makes Android deliver the later MOVE and UP
		// events of the same gesture.
		return true;
	}
	
	/** 添加绘图元素，添加后修改同步到服务器 */
	public void addElement(BaseElement element) {
		if (mSubPageInfo == null || mWhiteBoardData == null)
			return;
		// The element is sent to the meeting first and then appended locally, so it shows on the
		// next redraw.
		String elementStr = ElementUtils.CoverElementToJson(element);
		QualerexVideoMeeting.getInstance().addBoardElement(mSubPageInfo.page, mSubPageInfo.curPage, elementStr);
		mWhiteBoardData.elements.add(element);
	}
	
	/** 更新Canvas显示尺寸 */
	private void updateShowSize() {
		if (mSubPageInfo == null)
			return;
		/* 更新绘图缩放比例 */
		mShowScale = 1;
		// Assumes the view already has a parent View, which is true once layout or size callbacks
		// fire.
		View parentView = (View)getParent();
		int width = parentView.getWidth(), height = parentView.getHeight();
		float scaleWidth = (float)parentView.getWidth() / mSubPageInfo.width;
		float scaleHeight = (float)parentView.getHeight() / mSubPageInfo.height;
		if (scaleWidth == scaleHeight) {
			mShowScale = scaleWidth;
		}
		else if (scaleWidth > scaleHeight) {
			/* 高度填充 */
			mShowScale = scaleHeight;
			width = (int)(mSubPageInfo.width * scaleHeight);
			height = parentView.getHeight();
		}
		else {
			/* 宽度填充 */
			mShowScale = scaleWidth;
			width = parentView.getWidth();
			height = (int)(mSubPageInfo.height * scaleWidth);
		}
		// Continuing the example, left = (1000-600)/2 = 200 and top = 0, which centres the view.
		// Relayout happens only when the size actually differs.
		if (width != getWidth() || height != getHeight()) {
			int left = (parentView.getWidth() - width) / 2;
			int top = (parentView.getHeight() - height) / 2;
			mUserLayout = true;
			layout(left, top, left + width, top + height);
			mUserLayout = false;
			Log.d(TAG, "updateShowSize width:" + width + " height:" + height + " mShowScale:" + mShowScale);
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateShowSize();
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Layouts triggered from updateShowSize itself are skipped here, which avoids recursion.
		if (changed && !mUserLayout) {
			updateShowSize();
		}
	}
	
	/** 获取当前的白板分页，用于和回调的白板分页比较白板对象是否和当前显示一致 */
	public SubPageInfo getSubPageInfo() {
		return mSubPageInfo;
	}
	
	/** 设置需要显示的白板分页（id,页ID） */
	public void setSubPageInfo(SubPageInfo subPageInfo) {
		// The same page is only refreshed, while a different page resets the undo cache and the
		// background.
		if (mSubPageInfo != null && mSubPageInfo.equals(subPageInfo)) {
			updateWhiteBoardData();/* 与当前显示相同的白板数据 */
		}
		else {
			mSubPageInfo = subPageInfo;
			mRevokeElements.clear();/* 加载新的白板，清空各种缓存 */
			mBackBitmap = null;
			updateWhiteBoardData();
			updateWhiteBoardView(true);
			updateShowSize();
			if (mSubPageInfo != null)
				Log.d(TAG, "setSubPageInfo subPage:" + mSubPageInfo.page.toString() + " title:" + mSubPageInfo.title);
			else
				Log.d(TAG, "setSubPageInfo null");
		}
	}
	
	public void updateWhiteBoardData() {
	}
	
	/** 撤销 */
	public void revokeElement() {
		if (mWhiteBoardData == null)
			return;
		/* 回溯删除一条本地的图形 */
		BaseElement delElement = null;
		// Scans from the end, so the most recently added element that isLocal reports as local is
		// undone. Remote users' elements are never touched.
		for (int i = mWhiteBoardData.elements.size() - 1; i >= 0; i--) {
			BaseElement element = mWhiteBoardData.elements.get(i);
			if (element.isLocal()) {
				delElement = element;
				break;
			}
		}
		if (delElement != null) {
			mRevokeElements.add(delElement);
			mWhiteBoardData.elements.remove(delElement);
			// The delete request takes a list of IDs, so a single element is wrapped in a one-item
			// list.
			ArrayList<String> delElementIDs = new ArrayList<String>();
			delElementIDs.add(delElement.elementID);
			QualerexVideoMeeting.getInstance().delBoardElement(mSubPageInfo.page, mSubPageInfo.curPage, delElementIDs);
		}
		updateWhiteBoardView(true);
	}
	
	/** 重做 */
	public void recoverElement() {
		int size = mRevokeElements.size();
		if (size > 0) {
			BaseElement undoElement = mRevokeElements.get(size - 1);
			// Goes through addElement, so the redone element is sent to the meeting again as a new
			// addition.
			addElement(undoElement);
			mRevokeElements.remove(undoElement);
			updateWhiteBoardView(true);
		}
	}
	
	/** 清空白板数据 */
	public void emptyElement() {
		if (mWhiteBoardData == null)
			return;
		ArrayList<String> elementIDs = new ArrayList<String>();
		for (BaseElement element : mWhiteBoardData.elements) {
			elementIDs.add(element.elementID);
		}
		// All IDs go out in one delete call. The redo list is cleared as well, so cleared elements
		// cannot be redone.
		QualerexVideoMeeting.getInstance().delBoardElement(mSubPageInfo.page, mSubPageInfo.curPage, elementIDs);
		mWhiteBoardData.elements.clear();
		mRevokeElements.clear();
		updateWhiteBoardView(true);
	}
	
	/** 更新白板显示，now：立即更新，否则50ms内的多次更新会合并处理 */
	private void updateWhiteBoardView(boolean now) {
		// Urgent updates replace any queued message and post at once. Otherwise a delayed message
		// is posted only if none is pending, so calls within 50 ms collapse into one redraw.
		if (now) {
			mMainHandler.removeMessages(MSG_UPDATE_VIEW);
			mMainHandler.sendEmptyMessage(MSG_UPDATE_VIEW);
		}
		else if (!mMainHandler.hasMessages(MSG_UPDATE_VIEW))
			mMainHandler.sendEmptyMessageDelayed(MSG_UPDATE_VIEW, 50);
	}
	
	/** 获取白板数据 */
	public WhiteBoardData getWhiteBoardData() {
		return mWhiteBoardData;
	}
	
	/** 更新文件下载状态 */
	public void updateBackPercent() {
		if (mWhiteBoardData != null) {
			boolean finish = mWhiteBoardData.percent >= 100;
			// The file is loaded only when the download has finished and a local path has been
			// given.
			if (finish && !TextUtils.isEmpty(mWhiteBoardData.localPath)) {
				File file = new File(mWhiteBoardData.localPath);
				if (file.isFile() && file.exists()) {
					FileInputStream fis = null;
					ByteArrayOutputStream bos = null;
					try {
						fis = new FileInputStream(file);
						bos = new ByteArrayOutputStream();
						byte[] buffer = new byte[1024];
						int len;
						// Reads the whole file into memory in 1024-byte chunks before decoding.
						while ((len = fis.read(buffer)) != -1) {
							bos.write(buffer, 0, len);
						}
						byte[] usableDat = bos.toByteArray();
						mBackBitmap = BitmapFactory.decodeByteArray(usableDat, 14, usableDat.length - 14/* 去除bmp的头 */);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					finally {
						try {
							fis.close();
							bos.close();
						}
						catch (Exception e1) {
						}
					}
				}
			}
			// Called on every progress report even when nothing was loaded, so progress changes
			// still trigger a redraw.
			updateWhiteBoardView(finish);/* 完成的时候立即刷新，其它情况50ms刷新一次即可 */
		}
	}
}
