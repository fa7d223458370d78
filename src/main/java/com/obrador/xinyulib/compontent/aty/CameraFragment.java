/*
 * Takes a photo with a camera view and reads it in two steps. First it tries to decode a QR code:
 * text that contains "xinyulib" and "book", with "&v=android" appended, goes back to the host
 * activity as "url". If no QR result is in by the time decodeQR returns, Chinese text recognition
 * runs. A 15-character card string is split on "-" into "num" and "pwd" extras. Either match sets
 * RESULT_OK and finishes the host activity. The hasSuccess flag links the QR callback to the
 * fallback check, and the camera view follows the fragment's resume and pause.
 */
package com.obrador.xinyulib.compontent.aty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.decode.QRDecode;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.utils.Utils;

public class CameraFragment extends Fragment {

    private JCameraView jCameraView;
    View toastroot;
    /**
     * Reset at each capture and set by the QR callback. The fallback reads it right after decodeQR
     * returns, so it only reflects a result the decoder delivered by then.
     */
    boolean hasSuccess = false;

    public static CameraFragment newInstance() {
        return new CameraFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        jCameraView = (JCameraView) view.findViewById(R.id.jcameraview);
        jCameraView.setTip(" ");
        toastroot=view.findViewById(R.id.toastroot);


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

//设置只能录像或只能拍照或两种都可以（默认两种都可以）
        jCameraView.setFeatures(257);
//JCameraView监听


        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // The camera view's left button closes the whole host activity, not just this
                // fragment.
                getActivity().finish();
            }
        });


        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                hasSuccess = false;
                QRDecode.decodeQR(bitmap, new OnScannerCompletionListener() {
                    @Override
                    public void OnScannerCompletion(Result result, ParsedResult parsedResult, Bitmap bitmap) {
                        Intent data = new Intent();
                        if (result != null) {
                            // Set for any decoded QR code, even one that fails the
                            // "xinyulib"/"book" filter. Such a code skips text recognition and
                            // only resumes the camera, with no toast.
                            hasSuccess = true;
                            String kk = result.getText();

                            // The suffix is added before the filter, so the returned URL always
                            // ends with "&v=android".
                            kk = kk + "&v=android";
                            if (kk.contains("xinyulib")&&kk.contains("book")) {
                                data.putExtra("url", kk);
                                getActivity().setResult(Activity.RESULT_OK, data);
                                getActivity().finish();
                            }
                        }
                    }
                });

                if (!hasSuccess) {
                    ChineseTextRecognizerOptions options = new ChineseTextRecognizerOptions.Builder().build();
                    // A new recognizer is created for each capture and closed in onComplete.
                    final TextRecognizer recognizer = TextRecognition.getClient(options);
                    // A rotation of 0 is passed, so the bitmap is read exactly as the camera
                    // delivered it.
                    InputImage image = InputImage.fromBitmap(bitmap, 0);


                    Task<Text> result = recognizer.process(image)
                            .addOnSuccessListener(new OnSuccessListener<Text>() {
                                @Override
                                public void onSuccess(Text visionText) {
                                    String s2 = Utils.getCardNumAndPwd(visionText.getText());


                                    // Only a result exactly 15 characters long is accepted. For
                                    // example, "aaaaaaa-bbbbbbb" gives num "aaaaaaa" and pwd
                                    // "bbbbbbb". The string must contain "-" for pp[1] to exist.
                                    if (s2.length() == 15) {
                                        String[] pp = s2.split("-");
                                        Intent data = new Intent();

                                        data.putExtra("num", pp[0]);
                                        data.putExtra("pwd", pp[1]);
                                        getActivity().setResult(Activity.RESULT_OK, data);
                                        getActivity().finish();
                                    }else {
                                        ToastManager.showToastLong(toastroot, "未识别到新语听书二维码或者畅听卡");
                                    }

                                }
                            })
                            .addOnCompleteListener(new OnCompleteListener<Text>() {
                                @Override
                                public void onComplete(@NonNull Task<Text> task) {
                                    // Runs after success or failure, so each recognizer is closed
                                    // once its task ends.
                                    recognizer.close();
                                }
                            });
                }

                // Resumes the preview straight away so another shot can be taken, while
                // recognition may still be running.
                jCameraView.onResume();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                //获取视频路径

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        jCameraView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        jCameraView.onPause();
    }
}
