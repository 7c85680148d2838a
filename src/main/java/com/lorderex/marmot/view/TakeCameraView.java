/*
 * Shows a bitmap scaled to screen width and centered vertically, dims everything outside a crop
 * box, and lets the user drag the box or resize it by its handles. The box lives in two shared
 * corner arrays, top and bottom, in view pixels. setBitmap must run first, since it builds the
 * scaled bitmap and seeds these corners through getDefaultDistrict. Each touch-down classifies the
 * finger position with getPointType, and each move passes the start, previous and current points
 * to getDynamicDistrict, which rewrites the corners before a redraw. getCutRect reads the corners
 * back as a normalized Rect.
 */
package com.lorderex.marmot.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.lorderex.marmot.R;
import com.lorderex.marmot.utils.HardWare;

public final class TakeCameraView extends View implements View.OnTouchListener {
	private int width;
	private int height;
	int rw;
	int rh;
	/**
	 * Height of the bitmap once scaled to screen width rw with its aspect ratio kept; the image
	 * band on screen spans (rh - new_rh) / 2 to rh - (rh - new_rh) / 2.
	 */
	private int new_rh;
	private Bitmap CameraBitmap;
	private Bitmap showBmp;
	String TAG = "TakeCameraView";
	Matrix matrix = new Matrix();
	Paint paintBmp = new Paint();
	Paint paintLine = new Paint();
	Paint mPaint = new Paint();
	Paint paintCir = new Paint();
	/**
	 * Two opposite corners of the crop box as {x, y}; onDraw and getCutRect accept either
	 * ordering, while getPointType assumes top is the upper-left one.
	 */
	private int top[] = { 0, 0 };
	private int bottom[] = { 0, 0 };
	int viewW, viewH;
	/**
	 * Units of the enforced aspect ratio; equal values make resized boxes square, and they also
	 * scale the minimum (10x) and default (20x) box sizes.
	 */
	int baseW = 30;
	int baseH = 30;
	/**
	 * Largest allowed box and its bounds, recomputed by getDefaultDistrict from the scaled image;
	 * resizes must stay within these.
	 */
	int MaxDistrictW = 0;
	int MaxDistrictH = 0;
	int MinDistrictW = baseW * 10;
	int MinDistrictH = baseH * 10;
	int MaxDistrictTop[] = { 0, 0 };
	int MaxDistrictBottom[] = { 0, 0 };
	/**
	 * Tolerance in pixels around an edge or corner within which a touch still counts as grabbing
	 * it.
	 */
	int MaxOffset = 30;
	
	int StartPointType = PointType.Inner;
	/**
	 * Finger-down position; a value of {0, 0} makes ACTION_MOVE ignore the gesture.
	 */
	int StartPoint[] = {0,0};
	int EndPoint[] = {0,0};
	int LastPoint[] = {0,0};

	private int action_mode = ActionMode.None;
	private int cutStyle = CutPictureType.Full;
	SurfaceHolder mHolder;

	private final int maskColor = getResources().getColor(
			R.color.transparent_40_black);

	public interface PointType {
		int Outter = -1;
		int Inner = 0;
		int LeftTop = 1;
		int RightTop = 2;
		int LeftBottom = 3;
		int RightBottom = 4;
		int TopLine = 5;
		int BottomLine = 6;
		int LeftLine = 7;
		int RightLine = 8;
	}

	public interface ActionMode {
		int None = 0;
		int Move = 1;
		int Select = 2;
	}

	/**
	 * 剪裁图片类型
	 * */
	public interface CutPictureType {
		/*** 完整图片 */
		int Full = 0;
		/*** 正方形 */
		int Square = 1;
	}

	public TakeCameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setAntiAlias(true);
		mPaint.setColor(maskColor);

		paintLine.setAntiAlias(true);
		paintLine.setColor(Color.WHITE);
		paintLine.setStyle(Paint.Style.STROKE);
		paintLine.setStrokeWidth(5);

		paintCir.setAntiAlias(true);
		paintCir.setColor(Color.WHITE);
		paintCir.setStyle(Paint.Style.FILL);
		
		box=new Rect();

		Rect rt = new Rect();
		getWindowVisibleDisplayFrame(rt);
		rw = HardWare.getScreenWidth(context);
		rh = HardWare.getScreenHeight(context);

		// The first box covers the whole screen until setBitmap replaces it with the default
		// district.
		bottom[0] = rw;
		bottom[1] = rh;
	}

	public void setCutStyle(final int style) {
		cutStyle = style;
	}
    Rect box;
	@Override
	protected void onDraw(Canvas canvas) {
		try {
			int xOffset = (0);
			// Centers the bitmap vertically, matching the image band bounds used elsewhere; e.g.
			// rh 1920 and new_rh 810 put it at y 555.
			int yOffset = (rh - new_rh) / 2;
			canvas.drawBitmap(showBmp, xOffset, yOffset, paintBmp);
			

			/** 绘制四个矩形
			 */
			if ( bottom[0] >top[0]  && bottom[1]>top[1]) {
				// Four dimming strips: full width above and below the box, then left and right of
				// it between its edges. The other branches repeat this for each way the corners
				// may be ordered, and an empty width or height draws no mask.
				box.set(0, 0, rw, top[1]);
				canvas.drawRect(box, mPaint);
				box.set(0, top[1], top[0], bottom[1]);
				canvas.drawRect(box, mPaint);
				box.set(0, bottom[1], rw, rh);
				canvas.drawRect(box, mPaint);
				box.set(bottom[0], top[1], rw, bottom[1]);
				canvas.drawRect(box, mPaint);
			}
			else if (bottom[0]>top[0] && bottom[1]<top[1]) {
				box.set(0, 0, rw, bottom[1]);
				canvas.drawRect(box, mPaint);
				box.set(0, bottom[1], top[0], top[1]);
				canvas.drawRect(box, mPaint);
				box.set(0, top[1], rw, rh);
				canvas.drawRect(box, mPaint);
				box.set(bottom[0], bottom[1], rw, top[1]);
				canvas.drawRect(box, mPaint);
			}
			else if (bottom[0]<top[0] && bottom[1]>top[1]) {
				box.set(0, 0, rw, top[1]);
				canvas.drawRect(box, mPaint);
				box.set(0, top[1], bottom[0], bottom[1]);
				canvas.drawRect(box, mPaint);
				box.set(0, bottom[1], rw, rh);
				canvas.drawRect(box, mPaint);
				box.set(top[0], top[1], rw, bottom[1]);
				canvas.drawRect(box, mPaint);
			}
			else if (bottom[0]<top[0] && bottom[1]<top[1]) {
				box.set(0, 0, rw, bottom[1]);
				canvas.drawRect(box, mPaint);
				box.set(0, bottom[1], bottom[0], top[1]);
				canvas.drawRect(box, mPaint);
				box.set(0, top[1], rw, rh);
				canvas.drawRect(box, mPaint);
				box.set(top[0], bottom[1], rw, top[1]);
				canvas.drawRect(box, mPaint);
			}
			canvas.clipRect(0, 0, rw, rh);
			/** 绘制矩形
			 */
			canvas.drawRect(top[0], top[1], bottom[0], bottom[1], paintLine);

			/** 绘制小圆圈 */
			if (CutPictureType.Square == cutStyle) {
				// Square style marks the four corners, the only handles getPointType recognizes in
				// that mode; full style marks the edge midpoints instead.
				canvas.drawCircle(top[0], top[1], 15f, paintCir);
				canvas.drawCircle(top[0], bottom[1], 15f, paintCir);
				canvas.drawCircle(bottom[0], top[1], 15f, paintCir);
				canvas.drawCircle(bottom[0], bottom[1], 15f, paintCir);
			} else {
				canvas.drawCircle((bottom[0] + top[0]) / 2, top[1], 15f,
						paintCir);
				canvas.drawCircle((bottom[0] + top[0]) / 2, bottom[1], 15f,
						paintCir);
				canvas.drawCircle(top[0], (bottom[1] + top[1]) / 2, 15f,
						paintCir);
				canvas.drawCircle(bottom[0], (bottom[1] + top[1]) / 2, 15f,
						paintCir);
			}
			super.onDraw(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// View size is cached on the first touch for the vertical limit in RegulateDistrict.
		if (0 == viewW || 0 == viewH) {
			viewW = getWidth();
			viewH = getHeight();
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			
			int point[] = { x, y};
			// The grab type is fixed for the whole gesture, and later moves reuse it.
			StartPointType = getPointType(point);
			
			
			
			// All three points start at the touch, so the first move's delta is measured from
			// here.
			EndPoint[0] = x;  LastPoint[0] = x; StartPoint[0] = x;			
			EndPoint[1] = y;  LastPoint[1] = y; StartPoint[1] = y;			
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if(0==StartPoint[0] && 0==StartPoint[1]){
				return true;}
			
			int x = (int) event.getX();
			int y = (int) event.getY();
			
			
			// LastPoint keeps the previous sample, so moves apply incremental deltas rather than
			// the total offset from StartPoint.
			LastPoint[0] = EndPoint[0]; LastPoint[1] = EndPoint[1]; 
			
			EndPoint[0] = x; EndPoint[1] = y; 
			getDynamicDistrict( StartPoint, LastPoint, EndPoint,top, bottom);
			invalidate();
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 这个事件不会被触发，只是实现OnTouchListener底层事件
	 *
	 * @param view    所处的界面
	 * @param mEvents 事件
	 * @return
	 */
	@Override
	public boolean onTouch(View view, MotionEvent mEvents) {
		return false;
	}

	public Rect getCutRect() {
		Rect rt = new Rect();
		// Normalizes the corners so that left < right and top < bottom; if either pair is equal,
		// no branch matches and an empty Rect is returned.
		if (bottom[0] > top[0] && bottom[1] > top[1]) {
			rt.left = top[0];
			rt.top = top[1];
			rt.right = bottom[0];
			rt.bottom = bottom[1];
		} else if (bottom[0] > top[0] && bottom[1] < top[1]) {
			rt.left = top[0];
			rt.top = bottom[1];
			rt.right = bottom[0];
			rt.bottom = top[1];
		} else if (bottom[0] < top[0] && bottom[1] > top[1]) {
			rt.left = bottom[0];
			rt.top = top[1];
			rt.right = top[0];
			rt.bottom = bottom[1];
		} else if (bottom[0] < top[0] && bottom[1] < top[1]) {
			rt.left = bottom[0];
			rt.top = bottom[1];
			rt.right = top[0];
			rt.bottom = top[1];
		}
		return rt;
	}

	public boolean setBitmap(Bitmap bmp) {
		boolean ret = false;
		if ((null != bmp)) {
			try {
				CameraBitmap = bmp;
				width = CameraBitmap.getWidth();
				height = CameraBitmap.getHeight();
				// e.g. rw 1080 and a 4000x3000 bitmap give new_rh 1080 * 3000 / 4000 = 810.
				new_rh = rw * height / width;
				try {
					showBmp = Bitmap.createScaledBitmap(CameraBitmap, rw,
							new_rh, true);
				} catch (OutOfMemoryError error) {
					// Out of memory returns false before the crop box is reset, so the previous
					// scaled bitmap and corners stay in place.
					return ret;
				}
				//这个位置先设置为默认值，需要切图在设置
				getDefaultDistrict(CameraBitmap, top, bottom);

			} catch (Exception e) {
				e.printStackTrace();
			}
			ret = true;
		}
		return ret;
	}

	public void setAction(final int mode) {
		action_mode = mode;
	}

	/**
	 * <project> 获取默认选择区域的坐标值
	 * 
	 * @param bmp
	 *            对应的图像文件
	 * 
	 */
	public void getDefaultDistrict(Bitmap bmp, int tops[], int bottoms[]) {
		if (null != bmp) {
			CameraBitmap = bmp;
			width = CameraBitmap.getWidth();
			height = CameraBitmap.getHeight();

			// 图片按比例压缩到目标尺寸
			new_rh = rw * height / width;

			/*** 正方形显示 */
			if (CutPictureType.Square == cutStyle) {
				// Square style caps the box at the image's on-screen height in both directions,
				// because baseW equals baseH; full style caps it at the whole scaled image.
				MaxDistrictH = new_rh;
				MaxDistrictW = new_rh * baseW / baseH;
			}
			/** 满宽显示 */
			else {
				MaxDistrictW = rw;
				MaxDistrictH = new_rh;
			}
			// Vertical limits match the centered image band; horizontally the box may span the
			// full screen width.
			MaxDistrictTop[1] = (rh-MaxDistrictH)/2;
			MaxDistrictBottom[1]= rh - (rh-MaxDistrictH)/2;
			MaxDistrictTop[0]=0;
			MaxDistrictBottom[0] = rw;

			/*** 等比例放大初始显示框大小 */
			int DistrictH = baseH * 20;
			// The default box is 600x600; an image shorter than 600 px on screen starts with the
			// maximum box instead.
			int DistrictW = baseW * 20;

			/*** 如果图片尺寸比定义尺寸小，则显示大小为原始图片大小 */
			if (new_rh < DistrictH) {
				DistrictH = MaxDistrictH;
				DistrictW = MaxDistrictW;
			}

			/*** 保持图片居中 */
			tops[1] = (rh - DistrictH) / 2;
			// Centers the box; e.g. rw 1080, rh 1920 and a 600 px box give corners (240, 660) and
			// (840, 1260).
			bottoms[1] = tops[1] + DistrictH;
			tops[0] = (rw - DistrictW) / 2;
			bottoms[0] = tops[0] + DistrictW;
		}
	}

	
	public void RegulateDistrict( int tops[], int bottoms[]) { 
		// Moves the box back inside the image band and the screen width while keeping its size;
		// each clamp shifts both corners by the same amount.
		int curW = bottoms[0] - tops[0];
		int curH = bottoms[1] - tops[1];
		
		Boolean bOutOfBound = (tops[0] >= 0 && tops[1]>=(rh-new_rh)/2 &&  bottoms[0] < rw && bottoms[1] >= (rh-(rh-new_rh)/2));
		if(tops[0]<0) {tops[0]=0; bottoms[0] = tops[0]+curW;}			
		if(tops[1]<(rh-new_rh)/2) {tops[1] = (rh-new_rh)/2; bottoms[1] = tops[1]+curH;}

		// The right and bottom limits sit one pixel inside the band.
		if(bottoms[0]>rw-1) {bottoms[0] = rw-1; tops[0] = bottoms[0]-curW;}
		if(bottoms[1]> rh-(rh-new_rh)/2-1){bottoms[1]=rh-(rh-new_rh)/2-1;tops[1] =  bottoms[1]-curH; }
		
		// These last clamps keep the box within the view's own height. They run after the
		// image-band clamps, so they win when both apply.
		if(tops[1]<=0) {tops[1] = 0; bottoms[1] = tops[1]+curH; }
		if(bottoms[1]>=viewH){bottoms[1]=viewH;tops[1] =  bottoms[1]-curH;}
	}
	
	
	private boolean isOutOfBound(int point[]) {
		// Bounds are inclusive, so a point exactly on the edge of the maximum district still
		// counts as inside.
		return (point[0] < MaxDistrictTop[0]  || point[1] <MaxDistrictTop[1]
				|| point[0] > MaxDistrictBottom[0]  || point[1] > MaxDistrictBottom[1]);
	}

	private int getPointType(int point[]) {
		// Anything not matched below stays Inner, which getDynamicDistrict treats as a move.
		int pointType = PointType.Inner;
		// 不是内切图，正方向裁剪才有效
		if (CutPictureType.Square != cutStyle) {
			/** 操作上切边 */
			if (point[1] >= top[1] - MaxOffset
					&& point[1] <= top[1] + MaxOffset && point[0] > top[0]
					&& point[0] < bottom[0]) {
				// Full style only grabs edges, and only strictly between the box's other two
				// sides. A touch near a corner, or anywhere else even outside the box, is Inner.
				pointType = PointType.TopLine;
			}
			/** 操作下切边 */
			else if (point[1] >= bottom[1] - MaxOffset
					&& point[1] <= bottom[1] + MaxOffset && point[0] > top[0]
					&& point[0] < bottom[0]) {
				pointType = PointType.BottomLine;
			}
			/** 操作左切边 */
			else if (point[0] >= top[0] - MaxOffset
					&& point[0] <= top[0] + MaxOffset && point[1] > top[1]
					&& point[1] < bottom[1]) {
				pointType = PointType.LeftLine;
			}
			/** 操作右切边 */
			else if (point[0] >= bottom[0] - MaxOffset
					&& point[0] <= bottom[0] + MaxOffset && point[1] > top[1]
					&& point[1] < bottom[1]) {
				pointType = PointType.RightLine;
			}
		} 
		//正方向裁剪
		else {
			// Square style first rejects touches beyond the tolerance ring around the box or
			// outside the maximum district, then checks the corners in order; a touch near an edge
			// but not a corner is Inner.
			if(point[0]<top[0]-MaxOffset|| point[0]>bottom[0]+MaxOffset
					|| point[1]<top[1]-MaxOffset || point[1] > bottom[1]+MaxOffset
					|| isOutOfBound(point)
					)
				pointType = PointType.Outter;
			
			/** 操作左上角 */
			else if (point[0] >= top[0] - MaxOffset
					&& point[0] <= top[0] + MaxOffset && point[1] >= top[1]
					- MaxOffset && point[1] <= top[1] + MaxOffset) {
				pointType = PointType.LeftTop;
			}
			/** 操作右上角 */
			else if (point[0] >= bottom[0] - MaxOffset
					&& point[0] <= bottom[0] + MaxOffset && point[1] >= top[1]
					- MaxOffset && point[1] <= top[1] + MaxOffset) {
				pointType = PointType.RightTop;
			}
			/** 操作右下角 */
			else if (point[0] >= bottom[0] - MaxOffset
					&& point[0] <= bottom[0] + MaxOffset
					&& point[1] >= bottom[1] - MaxOffset
					&& point[1] <= bottom[1] + MaxOffset) {
				pointType = PointType.RightBottom;
			}
			/** 操作左下角 */
			else if (point[0] >= top[0] - MaxOffset
					&& point[0] <= top[0] + MaxOffset && point[1] >= bottom[1]
					- MaxOffset && point[1] <= bottom[1] + MaxOffset) {
				pointType = PointType.LeftBottom;
			}
		}

		return pointType;
	}
	

	public void getDynamicDistrict(int startPoint[],int lastPoint[] , int endPoint[], int tops[], int bottoms[]) {
		
		//如果起始点非框线起点，退出。直接返回且不处理框线
		if(StartPointType==PointType.Outter) return;
		
		// 内部按下为移动，边线或角点按下为缩放
		if( StartPointType==PointType.Inner)
			action_mode = ActionMode.Move;
		else
			action_mode = ActionMode.Select;
		Log.d(TAG, "startpoint,x="+startPoint[0]+",y="+startPoint[1]);
		Log.d(TAG, "endpoint,x="+endPoint[0]+",y="+endPoint[1]);
	    
		// Works on copies, so a rejected resize returns early and leaves the live corners
		// untouched.
		int mTops[] = { tops[0], tops[1] };
		int mBottoms[] = { bottoms[0], bottoms[1] };
		
		/*** 放大或者缩小 */
		if (ActionMode.Select == action_mode) {
			/*** 如果超过界面大小，立即退出 */
			if (!isOutOfBound(endPoint)) {
				/*** 根据点的位置，不同点计算不同数值 */
				switch (StartPointType) {
				// Each handle moves only the coordinates it owns, and the opposite corner or edge
				// stays fixed.
				case PointType.LeftTop:
					mTops[0] = endPoint[0];
					mTops[1] = endPoint[1];
					break;
				case PointType.RightTop:
					mTops[1] = endPoint[1];
					mBottoms[0] = endPoint[0];
					break;
				case PointType.LeftBottom:
					mBottoms[1] = endPoint[1];
					mTops[0] = endPoint[0];
					break;
				case PointType.RightBottom:
					mBottoms[0] = endPoint[0];
					mBottoms[1] = endPoint[1];
					break;
				case PointType.TopLine:
					mTops[1] = endPoint[1];
					break;
				case PointType.BottomLine:
					mBottoms[1] = endPoint[1];
					break;
				case PointType.LeftLine:
					mTops[0] = endPoint[0];
					break;
				case PointType.RightLine:
					mBottoms[0] = endPoint[0];
					break;
				default:
					break;
				}
			}else {
				return;
			}
			
			// e.g. a corner drag giving 500x400 passes the 300 minimum, and trimming then makes it
			// 400x400 because 30*500 > 30*400. Negative sizes from crossing the corners fail the
			// minimum, so resizes keep top above and left of bottom.
			int curW = mBottoms[0] - mTops[0];
			int curH = mBottoms[1] - mTops[1];
			if(curW <MinDistrictW || curH <MinDistrictH
					|| curW >	MaxDistrictW || curH >  MaxDistrictH){
				Log.d(TAG, "is out of shape, curW="+curW +", curH="+curH);
				return; 
			}
			/*** 保持期望的比例，取较小者 */
			if (baseH * curW > baseW * curH) {
				curW = baseW * curH / baseH;
			} else {
				curH = baseH * curW / baseW;
			}

			/*** 根据保持比例的大小，调整方框的尺寸 */
			switch (StartPointType) {
			case PointType.LeftTop:
				mTops[0] = mBottoms[0] - curW;
				mTops[1] = mBottoms[1] - curH;
				break;
			case PointType.RightTop:
				mTops[1] = mBottoms[1] - curH;
				mBottoms[0] = mTops[0] + curW;
				break;
			case PointType.LeftBottom:
				mBottoms[1] = mTops[1] + curH;
				mTops[0] = mBottoms[0] - curW;
				break;
			case PointType.RightBottom:
				mBottoms[0] = mTops[0] + curW;
				mBottoms[1] = mTops[1] + curH;
				break;
			default:
				break;
			}
		}
		/*** 框选区域移动 */
		else if (ActionMode.Move == action_mode) {
			// The delta since the previous sample moves the box with the finger step by step;
			// RegulateDistrict then pulls it back inside the image.
			int detx = endPoint[0] - lastPoint[0];
			int dety = endPoint[1] - lastPoint[1];	
			mTops[0] += detx;
			mBottoms[0] += detx;

			mTops[1] += dety;
			mBottoms[1] += dety;
			
			RegulateDistrict(mTops, mBottoms);
		}
		
		//处理相对控件的坐标系
		tops[0] = mTops[0]; tops[1] = mTops[1];
		bottoms[0] = mBottoms[0]; bottoms[1] = mBottoms[1];

		Log.d(TAG, " getDynamicDistrict, cur:" + mTops[0] + "/" + mTops[1] + "/" + mBottoms[0] + "/"
				+ mBottoms[1]);	
		Log.d(TAG, " getDynamicDistrict, global:" + tops[0] + "/" + tops[1] + "/" + bottoms[0] + "/"
				+ bottoms[1]);	
	}
}
