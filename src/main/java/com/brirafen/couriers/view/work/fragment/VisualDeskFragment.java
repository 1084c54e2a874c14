/*
 * Shows a VisualDesk for the desk id given through setDeskId. The desk is sized from the screen,
 * centred horizontally in the ll_desk container, and shows a toast with the chosen box number. The
 * desk is created in onCreateView, so setDeskId must be called before the view is built. It is
 * released in onDestroyView, and onDestroy releases any desk still held.
 */
package com.brirafen.couriers.view.work.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brirafen.couriers.weight.VisualDesk;
import com.brirafen.jd.courier.R;

public class VisualDeskFragment extends Fragment {
  private VisualDesk visualDesk;
  String deskId;
  LinearLayout container;

  public void setDeskId(String deskId) {
    this.deskId = deskId;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_visual_desk, container, false);
    this.container = (LinearLayout) view.findViewById(R.id.ll_desk);

    WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    // The width is two thirds of the screen width, rounded to the nearest pixel, so 1080 pixels
    // gives 720.5, which truncates to 720.
    int width = (int) (1 * metrics.widthPixels / 1.5 + 0.5);
    // Integer math multiplies before dividing, so a height of 1920 gives 1440 with no loss of
    // fraction.
    int height = metrics.heightPixels * 3 / 4;
    // The wrapper layout carries the size and the centring gravity for the desk inside the
    // vertical container.
    LinearLayout temp = new LinearLayout(getActivity());
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
    params.gravity = Gravity.CENTER_HORIZONTAL;
    temp.setLayoutParams(params);

    visualDesk = new VisualDesk(getActivity(), 0, deskId, width, height, null)
        .setShowNumbers(true)
        .setShowStatus(true)
        .setShowSubIndex(false)
        .setOnSelectListener(new VisualDesk.SelectListener() {
          @Override
          public void onSelect(int boxNum) {
            //回调选择的箱门
            Toast.makeText(getActivity(), "boxNum: " + boxNum, Toast.LENGTH_SHORT).show();
          }
        });
    temp.addView(visualDesk);
    this.container.addView(temp);
    return view;
  }
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releasing and then nulling the field makes the later check in onDestroy skip a desk that was
    // already released.
    if (visualDesk != null) {
      visualDesk.release();
      visualDesk = null;
    }
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
    //请在DESTROY时将VisualDesk释放
    if (visualDesk != null) {
      // The desk is normally released in onDestroyView; this releases any desk still held.
      visualDesk.release();
      visualDesk = null;
    }
  }
}
