package com.talsavik.distribution.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

import com.talsavik.distribution.AppTestCase;
import com.talsavik.distribution.R;
import com.talsavik.distribution.app.Constants;

/** The crop screen fits the picture to its frame, follows drag and pinch, and saves the framed part. */
public class ClipHeadImageActivityTest extends AppTestCase {

	/** Writes a 200x200 PNG (left half red, right half blue) to file, as a camera or gallery would. */
	public static File writePicture(File file) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLUE);
		canvas.clipRect(0, 0, 100, 200);
		canvas.drawColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Runs the crop screen the intent starts, presses "完成" and returns its result. */
	public static Intent crop(Intent intent) {
		ClipHeadImageActivity clip = start(intent);
		assertEquals("完成", text(clip, R.id.tv_title_right));
		click(clip, R.id.tv_title_right);
		assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
		return shadowOf(clip).getResultIntent();
	}

	private static ClipHeadImageActivity open() throws Exception {
		File picture = writePicture(new File(app().getFilesDir(), "pick.png"));
		return start(new Intent(app(), ClipHeadImageActivity.class).putExtra("bitmap", picture.getPath()));
	}

	/** Where the picture's corners are on screen. */
	private static RectF shown(ClipHeadImageActivity clip) {
		RectF rect = new RectF(0, 0, 200, 200);
		((ImageView) clip.findViewById(R.id.iv_pic)).getImageMatrix().mapRect(rect);
		return rect;
	}

	private static void touch(ClipHeadImageActivity clip, int action, float... xy) {
		int n = xy.length / 2;
		PointerProperties[] ids = new PointerProperties[n];
		PointerCoords[] at = new PointerCoords[n];
		for (int i = 0; i < n; i++) {
			ids[i] = new PointerProperties();
			ids[i].id = i;
			at[i] = new PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		clip.findViewById(R.id.iv_pic).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void dragMovesAndPinchScalesThePicture() throws Exception {
		ClipHeadImageActivity clip = open();
		assertEquals("剪切图片", text(clip, R.id.tv_title));
		RectF fitted = shown(clip);

		touch(clip, MotionEvent.ACTION_DOWN, 100, 100);
		touch(clip, MotionEvent.ACTION_MOVE, 130, 120);
		touch(clip, MotionEvent.ACTION_UP, 130, 120);
		assertEquals(fitted.left + 30, shown(clip).left, 0.01);
		assertEquals(fitted.top + 20, shown(clip).top, 0.01);

		// two fingers 100 px apart spread to 200 px: twice the size
		float width = shown(clip).width();
		touch(clip, MotionEvent.ACTION_DOWN, 100, 200);
		touch(clip, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 200, 200);
		touch(clip, MotionEvent.ACTION_MOVE, 50, 200, 250, 200);
		assertEquals(2 * width, shown(clip).width(), 0.01);
	}

	@Test
	public void fitsThePictureToTheFrameAndSavesTheFrameOnly() throws Exception {
		ClipHeadImageActivity clip = open();
		// the 200 px picture fills the frame: 40 px in from each side, centred from top to bottom
		int width = clip.findViewById(R.id.iv_pic).getWidth();
		int height = clip.findViewById(R.id.iv_pic).getHeight();
		int frame = width - 2 * 40;
		RectF fitted = shown(clip);
		assertEquals(40, fitted.left, 0.01);
		assertEquals(width - 40, fitted.right, 0.01);
		assertEquals((height - frame) / 2, fitted.top, 0.01);
		assertEquals(frame, fitted.height(), 0.01);

		// the crop folder is made when missing; the saved picture is the frame's square
		File folder = new File(Constants.CLIP_HEAD_IMAGE_FILE);
		File[] old = folder.listFiles();
		for (int i = 0; old != null && i < old.length; i++) {
			old[i].delete();
		}
		folder.delete();
		assertFalse(folder.exists());
		click(clip, R.id.tv_title_right);
		assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
		assertTrue(clip.isFinishing());
		String saved = shadowOf(clip).getResultIntent().getStringExtra("bitmap");
		assertTrue(saved, saved.endsWith(".jpg"));
		assertEquals(folder, new File(saved).getParentFile());
		Bitmap bitmap = BitmapFactory.decodeFile(saved);
		assertEquals(frame, bitmap.getWidth());
		assertEquals(frame, bitmap.getHeight());

		// back leaves without a result
		ClipHeadImageActivity again = open();
		click(again, R.id.ll_back);
		assertTrue(again.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
		assertNull(shadowOf(again).getResultIntent());

		// a file where the folder goes: nothing saved, so no result either
		ClipHeadImageActivity unsaved = open();
		for (File file : folder.listFiles()) {
			file.delete();
		}
		folder.delete();
		new FileOutputStream(folder).close();
		click(unsaved, R.id.tv_title_right);
		folder.delete();
		assertTrue(unsaved.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(unsaved).getResultCode());
		assertNull(shadowOf(unsaved).getResultIntent());
	}
}
