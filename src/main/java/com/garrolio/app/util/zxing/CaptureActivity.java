/*
 * Scans QR codes from the camera preview. The camera lives from onResume to onPause, and
 * surfaceCreated attaches it to the SurfaceView as its preview display. Each preview frame goes to
 * onPreviewFrame, which tries to decode it as a QR code from its luminance bytes. On the first
 * decoded text, it stops further frames, lets JumpToActivity handle the text, opens it in
 * OutLinksActivity if that declines, and finishes.
 */
package com.garrolio.app.util.zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;

import com.garrolio.new_garrolio.R;
import com.garrolio.outLinksView.OutLinksActivity;
import com.garrolio.util.ADTopBarView;
import com.garrolio.util.JumpToActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫描二维码: decodes the camera's preview frames; a site link opens its screen, any other text
 * opens in OutLinksActivity.
 */
@SuppressWarnings("deprecation")
public class CaptureActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {

	private Camera camera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_capture);
		ADTopBarView topBar = new ADTopBarView(this);
		topBar.btnBack.setVisibility(View.VISIBLE);
		topBar.setTitleText(getResources().getString(R.string.scan));
		((SurfaceView) findViewById(R.id.sv_capture)).getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The camera is opened on every resume and released on every pause, so it is held only
		// while this screen is in front.
		camera = Camera.open();
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	@Override
	protected void onPause() {
		// The callback is removed before release, so no more frames arrive for a released camera.
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Uses the camera opened in onResume, so onResume must have run before the surface is
			// created.
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The decoder reads the first width*height bytes of the frame as luminance, with no crop;
		// for example, a 640x480 preview gives a 307200-byte Y plane.
		Camera.Size size = camera.getParameters().getPreviewSize();
		String text;
		// Decodes the whole frame; any ReaderException just drops this frame and waits for the
		// next.
		try {
			text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data,
					size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
		} catch (ReaderException e) {
			return; // 这一帧没有二维码
		}
		// Cleared at once, so no further frame is decoded and no second screen is launched before
		// finish takes effect.
		camera.setPreviewCallback(null);
		// A false result means the text was not taken as an in-app link, so it opens as a web page
		// with the text as both url and title.
		if (!JumpToActivity.getInstance().getJumpType(this, text)) {
			Intent intent = new Intent(this, OutLinksActivity.class);
			intent.putExtra("url", text);
			intent.putExtra("title", text);
			startActivity(intent);
		}
		finish();
	}
}
