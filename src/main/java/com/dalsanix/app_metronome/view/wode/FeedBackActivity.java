/*
 * Picked images are uploaded at once. Their urls arrive through uploadedFile and collect in
 * imageUrls, with a thumbnail added for each. Rating and type live in FeedBackViewModel. submit
 * sends them with the text and the comma-joined urls, and a true feedbackSent closes the screen.
 */
package com.dalsanix.app_metronome.view.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.databinding.ActivityFeedBackBinding;
import com.dalsanix.app_metronome.models.upload.UploadFile;
import com.dalsanix.app_metronome.vm.wode.FeedBackViewModel;
import com.dalsanix.app_metronome.wgiet.GlideEngine;
import com.galdaria.lib_common.base.BaseViewModelActivity;
import com.galdaria.lib_common.utils.GlideUtils;
import com.galdaria.lib_common.utils.TooltipUtils;
import com.galdaria.lib_common.widget.ToolbarHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈: a rating with its words, a type, the text and up to three images (picked, then
 * uploaded); submitting sends them with the uploaded urls, thanks the user and goes back.
 */
public class FeedBackActivity extends BaseViewModelActivity<ActivityFeedBackBinding> {

    /**
     * The picker asks for at most MAX_IMAGES minus the images already uploaded. For example, 1
     * uploaded allows 2 more.
     */
    private static final int MAX_IMAGES = 3;
    /**
     * The request code that onActivityResult matches.
     */
    private static final int REQUEST_IMAGES = 188;

    private FeedBackViewModel viewModel;
    /**
     * Urls are kept in the order uploads finish, not the order images were picked.
     */
    private final List<String> imageUrls = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initToolbar(ToolbarHelper helper) {
        helper.setTitle(getString(R.string.feedback_title));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewModel = getFragmentViewModel(FeedBackViewModel.class);
        dataBind.rbRating.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // The cast drops any fraction, so 3.5 becomes level 3.
            viewModel.updateRating((int) rating);
            // The text is read after updateRating, so it matches the new rating.
            dataBind.tvRatingText.setText(viewModel.getRatingText().get());
        });
        dataBind.rgType.setOnCheckedChangeListener((group, checkedId) ->
                viewModel.setType(group.indexOfChild(group.findViewById(checkedId))));
        dataBind.tvAddImage.setOnClickListener(v -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(false)
                .maxSelectNum(MAX_IMAGES - imageUrls.size())
                .forResult(REQUEST_IMAGES));
        dataBind.btnSubmit.setOnClickListener(v -> submit());
        viewModel.repository.uploadedFile.observe(this, this::onImageUploaded);
        viewModel.repository.feedbackSent.observe(this, sent -> {
            if (sent) {
                finish();
            }
        });
    }

    private void submit() {
        String content = dataBind.etContent.getText().toString().trim();
        // The text is trimmed, so input of only spaces is refused.
        if (TextUtils.isEmpty(content)) {
            TooltipUtils.showToastL(getString(R.string.feedback_hint));
            return;
        }
        // Level and type go as strings. With no images, the joined list is "".
        viewModel.repository.submitFeedback(content, String.valueOf(viewModel.getLevel().get()),
                String.valueOf(viewModel.getType().get()), TextUtils.join(",", imageUrls));
    }

    private void onImageUploaded(UploadFile uploadFile) {
        imageUrls.add(uploadFile.getUrl());
        ImageView image = new ImageView(this);
        // Thumbnails are square, using the add button's layout width for both sides.
        int size = dataBind.tvAddImage.getLayoutParams().width;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        // The margin is 8 pixels, not dp.
        params.setMarginEnd(8);
        // Inserting before the last child keeps the last child of llImages at the end.
        dataBind.llImages.addView(image, dataBind.llImages.getChildCount() - 1, params);
        GlideUtils.loadImg(this, uploadFile.getUrl(), image);
        // Hides the add button once three urls are in.
        if (imageUrls.size() >= MAX_IMAGES) {
            dataBind.tvAddImage.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker is ignored. Each picked path is uploaded as its own request.
        if (requestCode == REQUEST_IMAGES && resultCode == RESULT_OK) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                viewModel.repository.uploadImage(media.getPath());
            }
        }
    }
}
