/*
 * Shows one subsidiary cabinet's boxes in a two-column BoxView and records which boxes the user
 * taps. newInstance packs the box list as JSON into the arguments. initView parses it back into
 * allBoxes, and initData splits it into left and right columns by cell position before handing
 * both to the view. The click listener then adds or removes entries in selectedBoxes, which
 * callers read through getSelectedBoxes.
 */
package com.brirafen.couriers.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brirafen.couriers.bean.BoxInfoBean;
import com.brirafen.couriers.binding.SubsidiaryBoxBinding;
import com.brirafen.couriers.util.JsonUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.view.base.BaseVBFragment;
import com.brirafen.couriers.weight.BoxView;
import com.google.gson.Gson;
import com.lwb.framelibrary.avtivity.contract.BaseView;
import com.lwb.framelibrary.avtivity.contract.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class BoxSelectFragment extends BaseVBFragment<SubsidiaryBoxBinding, BaseView, BasePresenter<BaseView>> {
    /**
     * Every box passed to newInstance. leftBoxes and rightBoxes hold the same beans in column
     * order, so a column position reported by BoxView indexes straight into one of them.
     */
    private List<BoxInfoBean> allBoxes = new ArrayList<>();
    private List<BoxInfoBean> leftBoxes = new ArrayList<>();
    private List<BoxInfoBean> rightBoxes = new ArrayList<>();

    /**
     * Boxes currently picked, in tap order. Entries are the same bean objects held in leftBoxes or
     * rightBoxes.
     */
    private List<BoxInfoBean> selectedBoxes = new ArrayList<>();

    public static BoxSelectFragment newInstance(List<BoxInfoBean> boxes) {
        BoxSelectFragment fragment = new BoxSelectFragment();
        Bundle args = new Bundle();
        String data = new Gson().toJson(boxes);
        args.putString("params_one", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        String data = getArguments().getString("params_one");
        // An empty or missing string leaves allBoxes empty. initData then sets no title or data
        // but still installs the click listener.
        if (StringUtils.isNotEmpty(data)) {
            List<BoxInfoBean> list = JsonUtils.parseList(data, BoxInfoBean.class);
            allBoxes.addAll(list);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Relies on initView having filled allBoxes beforehand; an empty list gives two empty
        // columns.
        for (int i = 0; i < allBoxes.size(); i++) {
            // Cell position 0 goes to the left column; any other value goes to the right.
            if (allBoxes.get(i).getCellPosition() == 0) {//左
                leftBoxes.add(allBoxes.get(i));
            } else {//右
                rightBoxes.add(allBoxes.get(i));
            }
        }
        if (allBoxes.size() > 0) {
            // The title uses the subsidiary code of the first box only.
            binding.boxView.setTitle("副柜" + allBoxes.get(0).getSubsidiaryCode());
            binding.boxView.setData(leftBoxes, rightBoxes);
        }
        binding.boxView.setOnItemClickLinsenter(new BoxView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, boolean isLeft, boolean isSelected) {
                // isSelected is the box's state before this tap, so true means deselect. The first
                // entry whose cellSN matches is removed and the method returns; if none matches,
                // nothing changes.
                if (isSelected) {//取消状态
                    for (int i = 0; i < selectedBoxes.size(); i++) {
                        if (isLeft) {
                            if (selectedBoxes.get(i).getCellSN().equals(leftBoxes.get(position).getCellSN())) {
                                selectedBoxes.remove(i);
                                return;
                            }
                        } else {
                            if (selectedBoxes.get(i).getCellSN().equals(rightBoxes.get(position).getCellSN())) {
                                selectedBoxes.remove(i);
                                return;
                            }
                        }
                    }
                } else {//选中状态
                    if (isLeft) {
                        selectedBoxes.add(leftBoxes.get(position));
                    } else {
                        selectedBoxes.add(rightBoxes.get(position));
                    }
                }
            }
        });
    }

    /**
     * Returns the live list itself, so later taps keep changing what the caller holds.
     */
    public List<BoxInfoBean> getSelectedBoxes() {
        return selectedBoxes;
    }

    @Override
    public SubsidiaryBoxBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return SubsidiaryBoxBinding.inflate(inflater, container, false);
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

}
