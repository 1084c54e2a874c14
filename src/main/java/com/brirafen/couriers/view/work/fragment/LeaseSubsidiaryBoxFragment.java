/*
 * Shows a list of BoxInfoBean cells in a BoxView and tracks which cells the user picks. The list
 * travels as a Gson JSON string in the "params_one" argument and is parsed back in initViews().
 * initData() splits it by cell position into a left and a right column. The click listener then
 * adds or removes cells in selectedBoxes, which the host reads through getSelectedBoxes().
 */
package com.brirafen.couriers.view.work.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.brirafen.couriers.bean.BoxInfoBean;
import com.brirafen.couriers.utils.JsonUtils;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.view.base.BaseFragment;
import com.brirafen.couriers.weight.BoxView;
import com.brirafen.jd.courier.R;
import com.google.gson.Gson;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class LeaseSubsidiaryBoxFragment extends BaseFragment {

  @BindView(R.id.box)
  BoxView boxView;

  private List<BoxInfoBean> boxes = new ArrayList<>();

  private List<BoxInfoBean> leftBoxes = new ArrayList<>();

  private List<BoxInfoBean> rightBoxes = new ArrayList<>();

  private List<BoxInfoBean> selectedBoxes = new ArrayList<>();

  public static LeaseSubsidiaryBoxFragment newInstance(List<BoxInfoBean> infoBeans) {
    LeaseSubsidiaryBoxFragment fragment = new LeaseSubsidiaryBoxFragment();
    Bundle args = new Bundle();

    // Turning the list into JSON lets it go into the Bundle as a plain string.
    String json = new Gson().toJson(infoBeans);

    args.putString("params_one", json);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_subsidiary_box;
  }

  @Override
  protected void initViews() {
    super.initViews();


    String json = getArguments().getString("params_one");
    // Parsing is skipped when the argument is empty, leaving boxes empty.
    if (StringUtils.isNotEmpty(json)) {
      List<BoxInfoBean> infoBeans = JsonUtils.jsonToList(json, BoxInfoBean.class);
      boxes.addAll(infoBeans);
    }
  }

  @Override
  public void initData(Bundle savedInstanceState) {

    for (int i = 0; i < boxes.size(); i++) {
      // Cells with position 0 go to the left column and any other value to the right; click
      // positions index these two lists, not boxes.
      if (boxes.get(i).getCellPosition() == 0) {
        leftBoxes.add(boxes.get(i));
      } else {
        rightBoxes.add(boxes.get(i));
      }
    }

    // With no boxes, neither the title nor the data is set. Otherwise the title shows only the
    // first box's subsidiary code.
    if (boxes.size() > 0) {
      boxView.setTitle("副柜" + boxes.get(0).getSubsidiaryCode());

      boxView.setData(leftBoxes, rightBoxes);
    }

    boxView.setOnItemClickLinsenter(new BoxView.OnBoxItemClickListener() {
      @Override
      public void onItemClick(int position, boolean sect, boolean isSelected) {
        // isSelected describes the cell before the tap. A selected cell is removed by its CellSN,
        // first match only; an unselected one is appended. sect true picks the left column.
        if (isSelected) {
          for (int i = 0; i < selectedBoxes.size(); i++) {
            if (sect) {
              if (selectedBoxes.get(i).getCellSN().equals(leftBoxes.get(position).getCellSN())) {
                selectedBoxes.remove(i);
                break;
              }
            } else {
              if (selectedBoxes.get(i).getCellSN().equals(rightBoxes.get(position).getCellSN())) {
                selectedBoxes.remove(i);
                break;
              }
            }
          }

        } else {
          if (sect) {
            selectedBoxes.add(leftBoxes.get(position));
          } else {
            selectedBoxes.add(rightBoxes.get(position));
          }

        }

      }
    });
  }

  /**
   * Returns the live list, not a copy, so callers see later taps, and any changes they make affect
   * this fragment.
   */
  public List<BoxInfoBean> getSelectedBoxes() {
    return selectedBoxes;
  }
}
