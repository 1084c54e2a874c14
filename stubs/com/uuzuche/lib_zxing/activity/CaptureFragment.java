// Stand-in for the unserved com.uuzuche.lib_zxing scan library: written from the app's calls.
// The frames the camera stand-in sees (com.lwb.zxing.lib.CaptureManager.scan) are decoded by the
// com.lwb.zxing stand-in while this fragment is resumed; the text goes to the analyze callback.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lwb.zxing.lib.CaptureManager;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private CaptureManager captureManager;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
        this.analyzeCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        captureManager = new CaptureManager(requireActivity(), null, null);
        captureManager.setOnCaptureCallback(result -> {
            // The bitmap is always null here, while the library hands over the scanned frame.
            if (analyzeCallback != null) analyzeCallback.onAnalyzeSuccess(null, result);
            return false;
        });
        captureManager.onCreate();
        int layout = getArguments() == null ? 0 : getArguments().getInt(CodeUtils.LAYOUT_ID);
        // Without a layout argument this shows an empty view, while the library inflates its own
        // capture layout.
        return layout == 0 ? new View(requireContext()) : inflater.inflate(layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        captureManager.onDestroy();
    }
}
