/*
 * Shows an update prompt with a title, release notes and upgrade and ignore buttons. Once
 * setProgress is first called, it swaps that prompt for a progress bar with a percentage label.
 * Button clicks go to an UpdateListener. setIgnoreEnabled(false) greys out the ignore button and
 * also makes onKeyDown swallow the back key. The setters return the dialog, so calls can be
 * chained before show.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirafen.couriers.util.StringUtils;
import com.brirafen.jd.courier.R;

public class UpdateDialog extends Dialog {
    private RelativeLayout progressLayout;
    private RelativeLayout contentLayout;
    private TextView positiveButton, ignoreButton;
    private TextView title, content, progressTitle;
    private View rootView;
    private TextView progressSpeed;
    /**
     * Holds 1 while the ignore button is disabled and 0 otherwise; onKeyDown reads it to decide
     * whether to consume back presses.
     */
    private int backKeyBlocked;
    private ProgressBar progressBar;

    private UpdateDialog.UpdateListener listener;

    public UpdateDialog(Context context) {
        this(context, R.style.Dialog);
    }


    public UpdateDialog(Context context, int theme) {
        super(context, theme);
        // This must run before initViews, because findViewById on the dialog only finds the views
        // once this layout is its content.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        setContentView(rootView);
        initViews();
    }

    private void initViews() {
        // Touches outside the dialog never dismiss it.
        setCanceledOnTouchOutside(false);

        title = findViewById(R.id.dialog_title);
        content = findViewById(R.id.dialog_content);

        positiveButton = findViewById(R.id.dialog_pos);
        positiveButton.setText("升级");

        ignoreButton = findViewById(R.id.dialog_nig);
        ignoreButton.setText("忽略");

        progressBar = findViewById(R.id.dialog_progressbar);
        progressLayout = findViewById(R.id.dialog_pro_main);
        contentLayout = findViewById(R.id.dialog_content_main);
        progressSpeed = findViewById(R.id.dialog_progressbar_speed);
        progressTitle = findViewById(R.id.dialog_pro_title);


        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Neither button handler dismisses the dialog, and a click does nothing when no listener
        // has been set.
        ignoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onIgnore();
            }
        });


        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onUpgrade();
            }
        });
    }

    public void setIgnoreEnabled(boolean enabled) {
        ignoreButton.setEnabled(enabled);
        if (enabled) {
            backKeyBlocked = 0;
        } else {
            backKeyBlocked = 1;
        }
    }

    public UpdateDialog setContentText(String name) {
        if (StringUtils.isNotEmpty(name)) {
            // Turns </br> tags into line breaks, so "Faster</br>Smaller" shows on two lines; null
            // or empty text shows the placeholder instead.
            name = name.replace("</br>", "\n").replace(" ", "\n");
            content.setText(name);
        } else {
            content.setText("无");
        }
        return this;
    }

    /**
     * Null or empty text keeps the default label set in initViews.
     */
    public UpdateDialog setPositiveText(String name) {
        if (StringUtils.isNotEmpty(name)) {
            positiveButton.setText(name);
        }
        return this;
    }

    public UpdateDialog setUpdateListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }


    public UpdateDialog setProgressSpeed(int progressSpeed) {
        this.progressSpeed.setText(progressSpeed + "%");
        return this;
    }

    /**
     * The first call hides the notes area and shows the progress area; later calls only update
     * them. The label shows the same value as a percentage, so 45 reads "45%". A value of exactly
     * 100 also switches the progress title to the install prompt.
     */
    public UpdateDialog setProgress(int progress) {
        if (progressLayout.getVisibility() != View.VISIBLE) {
            progressLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }

        if (progress == 100) {
            this.progressTitle.setText("下载完成，点击安装");
        }
        progressBar.setProgress(progress);
        setProgressSpeed(progress);
        return this;
    }

    public UpdateDialog setTitleText(String name) {
        if (StringUtils.isNotEmpty(name)) {
            title.setText(name);
        }
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While blocked, the back key is consumed so the dialog stays up; other keys, and back
        // when unblocked, get Dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && backKeyBlocked == 1) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callbacks for the two buttons, invoked from their click handlers on the UI thread.
     */
    public interface UpdateListener {
        void onUpgrade();

        void onIgnore();
    }
}
