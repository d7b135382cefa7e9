/*
 * Shows a two-column grid of cartoon entries that come from a view model's repository, and reloads
 * the whole list on pull-to-refresh. initView sets up the refresh layout, the adapter and the view
 * model in that order. It then subscribes to the repository's list and starts the first load, so
 * every list that arrives replaces the grid and ends any running refresh. Tapping an item opens
 * the video player with the URL of that item and of every item after it, joined by commas, so
 * playback can continue through the rest of the list.
 */
package com.dalsanix.app_metronome.view.curriculum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.galdaria.lib_common.bar.Eyes;
import com.galdaria.lib_common.base.BaseAdapter;
import com.galdaria.lib_common.base.BaseViewHoder;
import com.galdaria.lib_common.base.BaseViewModelActivity;
import com.galdaria.lib_common.widget.ToolbarHelper;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.databinding.ActivityCartoonBinding;
import com.dalsanix.app_metronome.databinding.RvItemCartoonBinding;
import com.dalsanix.app_metronome.models.curriculum.CartoonDataBean;
import com.dalsanix.app_metronome.vm.curriculum.CartoonViewModel;

import java.util.List;

/**
 * @Description:卡通
 */
public class CartoonActivity extends BaseViewModelActivity<ActivityCartoonBinding> {

    /**
     * Created in initRecyclerView; showList uses it, so it must exist before any list arrives.
     */
    private BaseAdapter<CartoonDataBean, RvItemCartoonBinding> adapter;
    private CartoonViewModel viewModel;

    private void initRefreshLayout() {
        dataBind.smartRefresh.setEnableLoadMore(false);
        dataBind.smartRefresh.setRefreshFooter(new BallPulseFooter(this));
        // A refresh only asks for new data; the spinner is stopped later in showList when the list
        // comes back.
        dataBind.smartRefresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    private void initRecyclerView() {
        adapter = new BaseAdapter<CartoonDataBean, RvItemCartoonBinding>(this) {

            // Builds the player's queue from the tapped item to the end of the list, each URL
            // followed by a comma. With four items and a tap on index 2, the extra is
            // "url2,url3,".
            private void playVideo(int position, View v) {
                Intent player = new Intent(CartoonActivity.this, CartoonVideoPlayerActivity.class);

                StringBuffer videoPaths = new StringBuffer();
                for (int i = position; i < getDataList().size(); i++) {
                    videoPaths.append(getDataList().get(i).getVideoUrl() + ",");
                }
                player.putExtra("videoPath", videoPaths.toString());
                CartoonActivity.this.startActivity(player);
            }

            @Override
            public void setPresentor(BaseViewHoder<RvItemCartoonBinding> holder, final int position) {
                holder.getBinding().tvTitle.setText(getDataList().get(position).getName());
                Glide.with(CartoonActivity.this).load(getDataList().get(position).getIconUrl()).into(holder.getBinding().ivCover);

                //跳转到视频播放页面
                holder.itemView.setOnClickListener(v -> {
                    // Uses the position captured when this row was bound.
                    playVideo(position, v);
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.rv_item_cartoon;
            }
        };
        // Two columns, so each cartoon cover takes half the screen width.
        dataBind.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        dataBind.recyclerView.setAdapter(adapter);
    }

    private void initViewModel() {
        viewModel = getFragmentViewModel(CartoonViewModel.class);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_cartoon;
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Eyes.translucentStatusBar(this, true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Order matters: observeData needs viewModel, and the observer calls showList, which needs
        // adapter.
        initRefreshLayout();
        initRecyclerView();
        initViewModel();
        observeData();
        loadData();

        dataBind.back.setOnClickListener(view -> onBackClick(view));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void observeData() {
        // Each list delivered here replaces what is shown; nothing is appended.
        viewModel.cartoonRepository.cartoonList.observe(this, list -> showList(list));
    }

    private void showList(List<CartoonDataBean> cartoonDataBeans) {
        // Clearing first means a refresh replaces the grid instead of adding the same items twice.
        adapter.clear();

        //关闭刷新
        if (dataBind.smartRefresh.isRefreshing()) {
            dataBind.smartRefresh.finishRefresh();
        }
        // Load-more is disabled in initRefreshLayout, so this branch only matters if that setting
        // changes.
        if (dataBind.smartRefresh.isLoading()) {
            dataBind.smartRefresh.finishLoadMore();
        }
        adapter.addAll(cartoonDataBeans);
    }

    private void loadData() {
        // The result is not returned here; it reaches the screen through the list observed in
        // observeData.
        viewModel.cartoonRepository.loadCartoonList();
    }
}
