/*
 * Draws one whiteboard sub-page as an Android View: a white fill, then a stretched background
 * bitmap, the stored elements and the stroke being drawn, all scaled by mShowScale. Touches build
 * a HandPenElement in page coordinates; on release it gets an ID, is sent to QualerexVideoMeeting
 * and appended to the page's WhiteBoardData. setSubPageInfo picks the page, fetches its data from
 * WhiteBoardHelper and resets the undo stack and background, while updateShowSize fits the page's
 * aspect ratio into the parent and centres the view. Redraws are not called directly but posted
 * through mMainHandler, so bursts of moves merge into one invalidate.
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

/**
 * UI view for white board
 * 
 */
@SuppressLint({"ClickableViewAccessibility", "DrawAllocation"}) 
public class WhiteBoardUIView extends View {
	private static final String TAG="WhiteBoardUIView";
	private static final int MSG_UPDATE_VIEW = 0;
	
	private SubPageInfo mSubPageInfo = null;		// sub page info
	private WhiteBoardData mWhiteBoardData = null;	// white board data
	private Bitmap mBackBitmap = null;				// back image
	private BaseElement mDrawingElement = null;		// current drawing element
	// Factor from page units to view pixels, set by updateShowSize; touch points are divided by it
	// and elements are drawn multiplied by it.
	private float mShowScale = 1.0f;				// show scale
	private Paint mPaint = null;
	private Canvas mCanvas = null;
	// Undo stack filled by revokeElement; the last entry is the next one recoverElement restores,
	// and it is emptied on page change or emptyElement.
	private ArrayList<BaseElement> mRevokeElements = new ArrayList<BaseElement>();	// revoke element records
    
	// handler that refreshes the view
	private Handler mMainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The Handler was built without a Looper, so invalidate runs on the looper of the
			// thread that created the view; any exception from it is swallowed.
			switch (msg.what) {
			case MSG_UPDATE_VIEW:
				try {
					invalidate();
				} catch (Exception e) {
				}
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	public WhiteBoardUIView(Context context) {
		super(context);
		init();
	}

	public WhiteBoardUIView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WhiteBoardUIView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setAntiAlias(true);
        mPaint.setTextSize(WhiteBoardHelper.getInstance().sp2px(getContext(), 32));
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
	
	// paint flags to draw
    private PaintFlagsDrawFilter mPaintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    
	@Override
	protected void onDraw(Canvas canvas) {
		if(mCanvas == null) {
			mCanvas = canvas;
		}
		
		// This frame already shows the latest state, so a queued redraw would only repeat it.
		mMainHandler.removeMessages(MSG_UPDATE_VIEW);
		
		// init background
		canvas.drawColor(Color.WHITE);
		canvas.setDrawFilter(mPaintFlagsDrawFilter);

		// While a background image ID is set and its download is below 100 percent, neither the
		// bitmap nor the stored elements are drawn, only the white fill and the live stroke.
		if (mWhiteBoardData != null) {
			// background image still loading
			if(!TextUtils.isEmpty(mWhiteBoardData.bkImgID) && mWhiteBoardData.percent < 100) {
				mPaint.setColor(Color.BLACK);
				mPaint.setStyle(Paint.Style.FILL);
				mPaint.setStyle(Paint.Style.STROKE);
			} else {
				// draw background
				if(mBackBitmap != null) {
					// The whole bitmap is stretched onto the full view rectangle, ignoring its own
					// aspect ratio.
					Rect srcRect = new Rect(0, 0, mBackBitmap.getWidth(), mBackBitmap.getHeight());
	                Rect showRect = new Rect(0, 0, getWidth(), getHeight());
	                canvas.drawBitmap(mBackBitmap, srcRect, showRect, mPaint);
				}
				
				Paint tmpPaint = new Paint();
				tmpPaint.setStyle(Paint.Style.STROKE);
				tmpPaint.setAntiAlias(true);
				// draw elements
				for (BaseElement element : mWhiteBoardData.elements) {
					element.drawElement(canvas, tmpPaint, mShowScale);
		        }
			}
		}
		
		// The live stroke is drawn last so it sits above the background and the stored elements.
		if(mDrawingElement != null) {
			mDrawingElement.drawElement(canvas, mPaint, mShowScale);
		}

		super.onDraw(canvas);
	}

	/**
	 * on touch event
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// View pixels become page units; at scale 0.5625 a touch at x 540 maps to 960.
		int touchX = (int)(event.getX() / mShowScale);
		int touchY = (int)(event.getY() / mShowScale);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mDrawingElement = new HandPenElement(touchX, touchY, WhiteBoardHelper.getInstance().getElementPixel());
			mDrawingElement.color = WhiteBoardHelper.getInstance().getElementColor();
			mDrawingElement.setLocal(true);
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if(mDrawingElement != null) {
				mDrawingElement.onTouchMove(touchX, touchY);
				updateWhiteBoardView(false);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if(mDrawingElement != null) {
				// The ID is assigned only on release, so a stroke cancelled before ACTION_UP is
				// never sent and never gets an ID.
				mDrawingElement.elementID = QualerexVideoMeeting.getInstance().createElementID();
				this.addElement(mDrawingElement);
                // release
                mDrawingElement = null;
				updateWhiteBoardView(false);
			}
		}
		return true;
	}
	
	/**
	 * add element
	 * @param element
	 */
	public void addElement(BaseElement element) {
		// With no page or no data loaded the element is dropped without being sent or stored.
		if(mSubPageInfo != null && mWhiteBoardData != null) {
			String elementStr = ElementUtils.CoverElementToJson(element);
			QualerexVideoMeeting.getInstance().addBoardElement(mSubPageInfo.page, mSubPageInfo.curPage, elementStr);
			mWhiteBoardData.elements.add(element);
		}
	}
	
	/**
	 * updateShowSize
	 */
	private void updateShowSize() {
		// Picks the smaller of the two parent/page ratios so the whole page fits, then shrinks the
		// other side to keep the page's shape.
		if(mSubPageInfo != null) {
			mShowScale = 1.0f;
			// get parent size
			View PView = (View)getParent();
			int w = PView.getWidth();
			int h = PView.getHeight();
			// adapter screen size
			float pScaleW = (float)(PView.getWidth()) / mSubPageInfo.width;
			float pScaleH = (float)(PView.getHeight()) / mSubPageInfo.height;
			if(pScaleW == pScaleH) {
				mShowScale = pScaleW;
			} else if(pScaleW > pScaleH) {
				mShowScale = pScaleH;
				w = (int)(mSubPageInfo.width * mShowScale);
				h = PView.getHeight();
			} else {
				// Example: parent 1080x1920, page 1920x1080 gives pScaleW 0.5625 and pScaleH about
				// 1.78, so the scale is 0.5625, w 1080 and h (int)607.5 = 607.
				mShowScale = pScaleW;
				w = PView.getWidth();
				h = (int)(mSubPageInfo.height * mShowScale);
			}
			// set layout
			if(w != getWidth() || h != getHeight()) {
				// Centres the view in the parent; in the example t is (1920-607)/2 = 656 and b is
				// 1263.
				int l = (PView.getWidth() - w)/2;
				int t = (PView.getHeight() - h)/2;
				int r = l + w;
				int b = t + h;
				// user layout
				mUserLayout = true;
				// mUserLayout is set around this call so the onLayout it triggers does not run
				// updateShowSize again.
				this.layout(l, t, r, b);
				mUserLayout = false;
				Log.d(TAG, "updateShowSize width:" + w + " height:" + h + " mShowScale:" + mShowScale);
			}
		}
	}

	/* (non-Javadoc)
	 * @see android.view.View#onSizeChanged(int, int, int, int)
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateShowSize();
	}
	
	private boolean mUserLayout = false;
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if(changed && !mUserLayout) {
			updateShowSize();
		}
	}

	/**
	 * get subPage Info
	 * @return
	 */
	public SubPageInfo getSubPageInfo() {
		return mSubPageInfo;
	}

	/**
	 * set subPage Info
	 * @param subPageInfo
	 */
	public void setSubPageInfo(SubPageInfo subPageInfo) {
		// Reselecting the same page only refreshes its data and keeps the undo stack and
		// background bitmap.
		if (mSubPageInfo != null && mSubPageInfo.equals(subPageInfo)) {
			updateWhiteBoardData();
		} else {
			mSubPageInfo = subPageInfo;
			// clear reocrds
			mRevokeElements.clear();
			// clear background
			mBackBitmap = null;
			updateWhiteBoardData();
			updateWhiteBoardView(true);
			updateShowSize();
			if(mSubPageInfo != null) {
				Log.d(TAG, "setSubPageInfo subPage:" + mSubPageInfo.page.toString() + " title:" + mSubPageInfo.title);
			} else {
				Log.d(TAG, "setSubPageInfo null");
			}
		}
	}
	
	public void updateWhiteBoardData() {
		// A null page clears the data, so onDraw shows only the white fill.
		if (mSubPageInfo == null) {
			mWhiteBoardData = null;
		} else {
			mWhiteBoardData = WhiteBoardHelper.getInstance().getWhiteBoardData(mSubPageInfo.page, mSubPageInfo.curPage);
			updateBackPercent();
		}
	}
	
	/**
	 * revoke element
	 */
	public void revokeElement() {
		if (mWhiteBoardData != null) {
			BaseElement findElement = null;
			// Scans from the newest element back and takes the first local one, so elements from
			// other users are never revoked.
			for (int i = mWhiteBoardData.elements.size() - 1; i >= 0; i--) {
				BaseElement tmp = mWhiteBoardData.elements.get(i);
				if (tmp.isLocal()) {
					findElement = tmp;
					break;
				}
			}
			// delete element
			if(findElement != null) {
				// save to list
				mRevokeElements.add(findElement);
				// delete from contents
				mWhiteBoardData.elements.remove(findElement);
				// delete from qualerex
				ArrayList<String> elementIDs = new ArrayList<String>();
				elementIDs.add(findElement.elementID);
				// The removal is sent by element ID; the redraw below runs even when no local
				// element was found.
				QualerexVideoMeeting.getInstance().delBoardElement(mSubPageInfo.page, mSubPageInfo.curPage, elementIDs);
			}
			updateWhiteBoardView(true);
		}
	}
	
	public void recoverElement() {
		int listSize = mRevokeElements.size();
		// Restores the most recent revoked element through addElement, reusing its old elementID;
		// it leaves the stack even if addElement drops it because no page is loaded.
		if ( listSize > 0 ) {
			// get eleement need recover
			BaseElement recoverElement = mRevokeElements.get(listSize - 1);
			// add element
			this.addElement(recoverElement);
			// delete from revoke list
			mRevokeElements.remove(recoverElement);
			updateWhiteBoardView(true);
		}
	}

	// Deletes every element on the page, local or not, in one call, and clears the undo stack so
	// none of them can be recovered.
	public void emptyElement() {
		if (mWhiteBoardData != null) {
			ArrayList<String> elementIDs = new ArrayList<String>();
			for (BaseElement element : mWhiteBoardData.elements) {
				elementIDs.add(element.elementID);
            }
			// delete from qualerex
			QualerexVideoMeeting.getInstance().delBoardElement(mSubPageInfo.page, mSubPageInfo.curPage, elementIDs);
			mWhiteBoardData.elements.clear();
			mRevokeElements.clear();
			updateWhiteBoardView(true);
		}
	}
	
	// With now set, any pending redraw is dropped and one is queued at once. Otherwise a delayed
	// redraw is queued only if none is waiting, so bursts collapse into one.
	private void updateWhiteBoardView(boolean now) {
		if (now) {
			mMainHandler.removeMessages(MSG_UPDATE_VIEW);
			mMainHandler.sendEmptyMessage(MSG_UPDATE_VIEW);
		} else {
			if(!mMainHandler.hasMessages(MSG_UPDATE_VIEW)) {
				mMainHandler.sendEmptyMessageDelayed(MSG_UPDATE_VIEW, 50);
			}
		}
	}

	/**
	 * get white board data
	 * @return
	 */
	public WhiteBoardData getWhiteBoardData() {
		return mWhiteBoardData;
	}
	
	/**
	 * update back image
	 */
	public void updateBackPercent() {
		// The bitmap is reloaded only once the download reaches 100 percent; below that the
		// previous bitmap is kept.
		boolean finish = false;
		if (mWhiteBoardData != null) {
			if(mWhiteBoardData.percent >= 100) {
				finish = true;
			}
			if(finish && !TextUtils.isEmpty(mWhiteBoardData.localPath)) {
				File tmpFile = new File(mWhiteBoardData.localPath);
				if(tmpFile.isFile() && tmpFile.exists()) {
					FileInputStream fis = null;
			        ByteArrayOutputStream baos = null;
					try {
						fis = new FileInputStream(tmpFile);
						baos = new ByteArrayOutputStream();
						byte[] buffer = new byte[1024];
			            int len;
			            // The whole file is read into memory in 1024-byte chunks before decoding.
			            while ((len = fis.read(buffer)) != -1) {
			            	baos.write(buffer, 0, len);
			            }
			            byte[] array = baos.toByteArray();
			            // image data starts after a 14-byte header
			            Bitmap photo = BitmapFactory.decodeByteArray(array, 14, array.length-14);
			            // set back image
			            mBackBitmap = photo;
					} catch (Exception e) {
						// On a read or decode error the old bitmap stays in place.
						e.printStackTrace();
					} finally {
						try {
							fis.close();
							baos.close();
				        } catch (Exception e) {
						}
					}
				}
			}
			// A finished download redraws at once; otherwise a delayed redraw is queued if none is
			// waiting.
			updateWhiteBoardView(finish);
		}
	}
}
