/*
 * Wraps the fragment_scanning layout, a FrameLayout whose single bound child is the ScannerView
 * with id scanner_view1, exposed as scannerView1. Both inflate overloads lead to bind, which
 * either returns the binding or throws a NullPointerException naming that id.
 */
package com.obrador.xinyulib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylhyl.zxing.scanner.ScannerView;
import com.obrador.xinyulib.R;

public final class FragmentScanningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScannerView scannerView1;

  private FragmentScanningBinding(@NonNull FrameLayout rootView,
      @NonNull ScannerView scannerView1) {
    this.rootView = rootView;
    this.scannerView1 = scannerView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanningBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params. It must be non-null if attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With one required view, this is the only id that can reach the error message below.
      id = R.id.scanner_view1;
      ScannerView scannerView1 = ViewBindings.findChildViewById(rootView, id);
      if (scannerView1 == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout.
      return new FragmentScanningBinding((FrameLayout) rootView, scannerView1);
    }
    // getResourceName turns the id into its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
