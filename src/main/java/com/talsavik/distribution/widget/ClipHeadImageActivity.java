/*
 * Lets the user pan and pinch-zoom an image behind the square crop frame, then saves the framed
 * square as a JPEG and returns its path. onCreate decodes the image named by the "bitmap" extra
 * and registers a layout listener; fitImage sizes and centers the image to cover the square.
 * onTouch rebuilds currentMatrix from savedMatrix, which each gesture snapshots at its start. The
 * Done button renders the view, crops the square at horizontalMargin and verticalOffset, and
 * returns the file path under the same "bitmap" key.
 */
package com.talsavik.distribution.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.Constants;
import com.talsavik.distribution.util.BitmapUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClipHeadImageActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
	private LinearLayout backLayout;
	private TextView titleView;
	private TextView rightButton;
	private ImageView imageView;
	private Matrix savedMatrix = new Matrix();
	private Matrix currentMatrix = new Matrix();
	boolean fitPending = true;
	/**
	 * 0 means no gesture, 1 a one-finger drag, 2 a two-finger zoom.
	 */
	private int touchMode = 0;
	private PointF startPoint = new PointF();
	private PointF midPoint = new PointF();
	private float oldDist = 1f;
	private ClipBorderView borderView;
	private int horizontalMargin;
	/**
	 * Top edge of the crop square in view pixels, set by fitImage and used when saving.
	 */
	private int verticalOffset;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clip_head);

		// 获取图片地址
		String path = getIntent().getStringExtra("bitmap");
		imageView = (ImageView) findViewById(R.id.iv_pic);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		borderView = (ClipBorderView) findViewById(R.id.cv_border);

		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		rightButton = (TextView) findViewById(R.id.tv_title_right);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("剪切图片");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("完成");

		backLayout.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		imageView.setOnTouchListener(this);

		ViewTreeObserver vto = imageView.getViewTreeObserver();// 界面加载完成后初始化matrix
		vto.addOnGlobalLayoutListener(new ClipHeadLayoutListener(this));

		// The border view has not drawn yet, so this returns its initial 40, converted here as dp
		// to match the 40dp the border uses when it draws.
		horizontalMargin = borderView.getHorizontalPadding();
		horizontalMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalMargin, getResources().getDisplayMetrics());

		imageView.setImageBitmap(BitmapUtil.decodeBitmap(path, width - horizontalMargin * 2, height - (width - horizontalMargin * 2)));

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Each gesture starts from a snapshot, so moves apply the total offset from the press
			// point rather than per-event deltas.
			savedMatrix.set(currentMatrix);// 设置矩阵
			startPoint.set(event.getX(), event.getY());
			touchMode = 1;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Pointers closer than 10px are ignored, which also keeps oldDist away from zero in
			// the later division.
			if (oldDist > 10f) {
				savedMatrix.set(currentMatrix);
				midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				touchMode = 2;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture; a remaining finger does not pan until a new
			// press.
			touchMode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// 平移事件
			if (touchMode == 1) {
				currentMatrix.set(savedMatrix);
				currentMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
			}
			// 缩放事件
			else if (touchMode == 2) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					currentMatrix.set(savedMatrix);
					// Scale is relative to the finger spacing at gesture start, about the midpoint
					// fixed then: 100px growing to 150px gives 1.5.
					float scale = newDist / oldDist;
					currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		}
		view.setImageMatrix(currentMatrix);
		// Returning true keeps this view receiving the rest of the gesture's events.
		return true;
	}

	/**
	 * Distance between the first two pointers; the event must hold at least two.
	 */
	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	public final boolean fitImage() {
		boolean changed = false;

		Drawable drawable = imageView.getDrawable();

		if (drawable != null) {
			// Same formula as the border view's clipTop, so both describe the same square when the
			// margins agree.
			verticalOffset = (imageView.getHeight() - (imageView.getWidth() - horizontalMargin * 2)) / 2;
			int canvasWidth = imageView.getWidth();
			int canvasHeight = imageView.getHeight();
			int drawableWidth = drawable.getIntrinsicWidth();
			int drawableHeight = drawable.getIntrinsicHeight();

			// Drawables without an intrinsic size report -1, are left unfitted and make this
			// return false.
			if (drawableWidth >= 0 && drawableHeight >= 0) {
				float scale = 1.0f;
				// 图片宽度小于剪切框时按宽度缩放
				if (drawableWidth < (canvasWidth - horizontalMargin * 2) && drawableHeight > (imageView.getHeight() - verticalOffset * 2)) {
					scale = (canvasWidth * 1.0f - horizontalMargin * 2) / drawableWidth;
				}

				if (drawableHeight < canvasHeight - verticalOffset * 2 && drawableWidth > canvasWidth - horizontalMargin * 2) {
					scale = (canvasHeight * 1.0f - verticalOffset * 2) / drawableHeight;
				}

				// Smaller in both directions: enlarge by the larger factor so the image covers the
				// box.
				if (drawableWidth < (canvasWidth - horizontalMargin * 2) && drawableHeight < (canvasHeight - verticalOffset * 2)) {
					float sx = (canvasWidth * 1.0f - horizontalMargin * 2) / drawableWidth;
					float sy = (canvasHeight * 1.0f - verticalOffset * 2) / drawableHeight;
					scale = Math.max(sx, sy);
				}

				// Larger in both: take the larger, less shrinking factor; box 560x560 and image
				// 1000x800 give max(0.56, 0.7) = 0.7, i.e. 700x560, which still covers the box.
				if (drawableWidth > (canvasWidth - horizontalMargin * 2) && drawableHeight > (canvasHeight - verticalOffset * 2)) {
					float sx = (canvasWidth * 1.0f - horizontalMargin * 2) / drawableWidth;
					float sy = (1.0f * canvasHeight - verticalOffset * 2) / drawableHeight;
					scale = Math.max(sx, sy);
				}
				// 居中并缩放
				savedMatrix.postTranslate((canvasWidth - drawableWidth) / 2, (canvasHeight - drawableHeight) / 2);
				savedMatrix.postScale(scale, scale, canvasWidth / 2, canvasHeight / 2);

				// Copied into currentMatrix so the first touch starts from the fitted position.
				currentMatrix.set(savedMatrix);
				imageView.setImageMatrix(savedMatrix);
				changed = true;
			}
		}
		return changed;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.tv_title_right:
			File save_file = new File(Constants.CLIP_HEAD_IMAGE_FILE);
			if (!save_file.exists()) {
				// mkdir creates only the last directory level.
				save_file.mkdir();
			}
			String saveFilePath = Constants.CLIP_HEAD_IMAGE_FILE;
			String saveFileName = System.currentTimeMillis() + ".jpg";
			// The name is appended with no separator, so the file lands inside the directory only
			// if the constant ends with one.
			saveFilePath += saveFileName;
			File file = new File(saveFilePath);
			try {
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
				Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				// Renders the view as shown, with the user's matrix applied, into a bitmap the
				// size of the view.
				imageView.draw(canvas);
				// Crops the square under the frame, x from horizontalMargin and y from
				// verticalOffset with side width minus both margins, and writes it at JPEG quality
				// 100.
				Bitmap.createBitmap(bitmap, horizontalMargin, verticalOffset, imageView.getWidth() - horizontalMargin * 2, imageView.getWidth()
						- horizontalMargin * 2).compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
				bos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// Nothing was saved, so the screen closes without a result.
				finish();
				break;
			} catch (IOException e) {
				e.printStackTrace();
				finish();
				break;
			}
			Intent retLocalIntent = new Intent();
			retLocalIntent.putExtra("bitmap", saveFilePath);
			// The caller reads the saved path from the "bitmap" extra.
			setResult(RESULT_OK, retLocalIntent);
			finish();
			break;
		}
	}
}
