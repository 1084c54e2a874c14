/*
 * Adds a second path for hardware-scanner input beside BaseScanActivity's own. While a PDA screen
 * that trims is resumed, a raw listener on ScannerManager decodes each scan. Codes the base class
 * would not take are forwarded to onMessage on the UI thread. The two binding fields alias the
 * base binding once initExtraViews has run, and the remaining hooks are defaults a screen may
 * override.
 */
package com.brirafen.couriers.view.base;

import androidx.viewbinding.ViewBinding;

import com.ixnevik.industry.ScannerManager;
import com.lwb.framelibrary.avtivity.contract.BasePresenter;
import com.lwb.framelibrary.avtivity.contract.BaseView;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * Scan screens of the hand-held: on a PDA the hardware scanner feeds onMessage (BaseScanActivity
 * takes waybill-like codes; a screen that trims its input, such as the locker QR login, also
 * gets any other code, trimmed); elsewhere the screen falls back to the camera. The OCR hooks
 * let a screen say whether it reads phone numbers and what it has typed so far.
 */
public abstract class BasePdaScanActivity<VB extends ViewBinding, V extends BaseView, P extends BasePresenter<V>>
        extends BaseScanActivity<VB, V, P> {
    /**
     * Six to thirty letters, digits or hyphens; a scan matching this as a whole is left to
     * BaseScanActivity.
     */
    private static final Pattern CODE = Pattern.compile("[a-zA-Z0-9-]{6,30}");

    protected VB contentBinding;
    protected VB viewBinding;

    private final ScannerManager.IScannerStatusListener rawListener = new ScannerManager.IScannerStatusListener() {
        @Override
        public void onScannerStatusChanage(int status) {
        }

        @Override
        public void onScannerResultChanage(byte[] bytes) {
            // Example: "AB-123456" matches and is skipped here. A five-character code, or text
            // holding a space or a colon, is forwarded.
            String code = new String(bytes, StandardCharsets.UTF_8).trim();
            // Codes that look like waybills already reach onMessage through BaseScanActivity.
            if (!code.isEmpty() && !CODE.matcher(code).matches()) {
                // Posted to the UI thread so that onMessage can touch views.
                runOnUiThread(() -> onMessage(code));
            }
        }
    };

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        // Both fields alias binding and are set only after super.initExtraViews has run.
        contentBinding = binding;
        viewBinding = binding;
    }

    public P getScanPresenter() {
        return getPresenter();
    }

    /** Whether this device is a hand-held with a hardware scanner (setting device.pda, default yes). */
    protected boolean isPdaDevice() {
        // Only the exact text "false" turns this off; an unset property, "FALSE" or "0" all count
        // as a PDA.
        return !"false".equals(System.getProperty("device.pda"));
    }

    protected boolean isOcrEnabled() {
        return true;
    }

    /** Whether scanned text is taken as it is, trimmed, rather than only as a waybill number. */
    protected boolean isTrimEnabled() {
        return false;
    }

    /** The waybill typed so far, which a phone number read by OCR belongs to. */
    protected String getOcrPrefix() {
        return "";
    }

    /** A phone number read by OCR. */
    public void onCodeResult(String result) {
    }

    protected void hideKeyboard() {
        hideSoftKeyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPdaDevice() && isTrimEnabled()) {
            ScannerManager.getInstance().addScannerStatusListener(rawListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removed on every pause, even when onResume did not add it, so a paused screen never
        // receives raw scans.
        ScannerManager.getInstance().removeScannerStatusListener(rawListener);
    }
}
