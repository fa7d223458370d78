/*
 * Wraps a ScannerView that fills the QR tab of ScanningAty. When a code is decoded, it puts the
 * scanned text plus "&v=android" into the host activity's result as "url" and finishes the host
 * with a slide-out animation. The fragment forwards resume and pause to the scanner and logs,
 * rather than crashes, when the camera calls throw.
 */
package com.obrador.xinyulib.compontent.aty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;
import com.obrador.xinyulib.R;

public class ScanningFragment extends Fragment implements OnScannerCompletionListener {

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;
	private ScannerView mScannerView;

	/**
	 * Takes no arguments; no argument bundle is set.
	 */
	public static ScanningFragment newInstance() {
		return new ScanningFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_scanning, container, false);
		// Kept so onViewCreated and the lifecycle methods can configure and drive the scanner.
		this.mScannerView = (ScannerView) view.findViewById(R.id.scanner_view1);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Decoded results come back to OnScannerCompletion; the frame colour and laser line image
		// are set before scanning starts.
		this.mScannerView.setOnScannerCompletionListener(this);
		this.mScannerView.setLaserFrameBoundColor(this.getResources().getColor(R.color.colorAccent));
		this.mScannerView.setLaserLineResId(R.mipmap.saomiao);
		this.mScannerView.setDrawText(" ", true);
	}

	@Override
	public void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
		Intent intent = new Intent();
		// Same result format as ScanningAty: "abc" is returned as "abc&v=android".
		intent.putExtra("url", rawResult.getText() + "&v=android");
		this.getActivity().setResult(Activity.RESULT_OK, intent);
		this.getActivity().finish();
		this.getActivity().overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The null check covers a resume before onCreateView has stored the view.
		if (this.mScannerView != null) {
			try {
				this.mScannerView.onResume();
			} catch (Exception e) {
				Log.e("ScanningAty", "没有相机");
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (this.mScannerView != null) {
			try {
				this.mScannerView.onPause();
			} catch (Exception e) {
				Log.e("ScanningAty", "没有相机");
			}
		}
	}
}
