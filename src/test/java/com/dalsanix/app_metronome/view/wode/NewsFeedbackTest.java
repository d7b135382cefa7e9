/*
 * Exercises the feedback screen and the news centre under Robolectric against the shared
 * TestServer. sendFeedback logs in, fills the form, hands the screen two generated PNG files as if
 * the picture selector returned them, submits, and then reads the newest stored feedback back from
 * the server. The first test checks the stored fields and uploaded objects. The second follows
 * that feedback into the news list, opens its details screen and waits until the server marks the
 * message read.
 */
package com.dalsanix.app_metronome.view.wode;

import static com.dalsanix.app_metronome.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.TestServer;
import com.galdaria.lib_common.config.AppData;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** J31 feedback with rating, type, text and images; J30 its message in the news centre. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedbackTest {

    /**
     * Both tests log in with this account, so feedback from an earlier test may already be stored
     * under it.
     */
    static final String PHONE = "13800000002";


    /** Sends a feedback through FeedBackActivity (rating 4, second type, two picked images). */
    static Store.Feedback sendFeedback(String text) throws Exception {
        // The token is stored before the activity is built, so it is already in place when the
        // screen starts and submits.
        AppData.INSTANCE.setLoginToken(TestServer.get().login(PHONE));
        String userId = TestServer.get().user(PHONE).userId;
        // The count taken here lets the check after submit demand exactly one new record, whatever
        // earlier tests left behind.
        int before = TestServer.get().feedback(userId).size();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((RatingBar) activity.findViewById(R.id.rb_rating)).setRating(4);
        // The label follows the rating: setting 4 must show "好".
        assertEquals("好", ((TextView) activity.findViewById(R.id.tv_rating_text)).getText().toString());
        ((RadioButton) activity.findViewById(R.id.rb_type_problem)).setChecked(true);
        ((EditText) activity.findViewById(R.id.et_content)).setText(text);
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = new File(activity.getCacheDir(), "picked" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file holds a real 4×4 PNG, so the upload step has readable image data to
                // send.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            picked.add(media);
        }
        // This imitates the picture selector returning the two files under its CHOOSE_REQUEST
        // code, without opening the selector.
        shadowOf(activity).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                PictureSelector.putIntentResult(picked));
        ViewGroup images = activity.findViewById(R.id.ll_images);
        // The screen adds the images asynchronously; the test expects three children once both are
        // in place.
        waitFor(() -> images.getChildCount() == 3);

        activity.findViewById(R.id.btn_submit).performClick();
        // The screen finishes itself after a successful submit, so isFinishing marks the point
        // where the server has the record.
        waitFor(activity::isFinishing);
        List<Store.Feedback> all = TestServer.get().feedback(userId);
        assertEquals(before + 1, all.size());
        // New records are appended, so the last entry is the one just sent.
        return all.get(all.size() - 1);
    }

    @Test
    public void feedbackSendsRatingTypeTextAndUploadedImages() throws Exception {
        Store.Feedback sent = sendFeedback("节拍器声音太小");
        assertEquals("节拍器声音太小", sent.content);
        assertEquals("4", sent.evaluation);
        // Checking the second type (rb_type_problem) is expected to reach the server as "1".
        assertEquals("1", sent.feedbackType);
        String[] urls = sent.imageUrl.split(",");
        assertEquals(2, urls.length);
        for (String url : urls) {
            // Each URL is cut from "upload/" onward to get the object key, and the server must
            // hold an object under each key.
            assertNotNull(url, TestServer.get().object(url.substring(url.indexOf("upload/"))));
        }
    }

    @Test
    public void sentFeedbackShowsUnreadOpensWithItsImagesAndIsThenRead() throws Exception {
        Store.Feedback sent = sendFeedback("希望增加更多音色");
        KtNewsCenterActivity news = Robolectric.buildActivity(KtNewsCenterActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.rv_common);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Without a measure and layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Child 1 of the row is the element that shows while the message is unread.
        assertEquals(View.VISIBLE, ((ViewGroup) row).getChildAt(1).getVisibility());

        row.performClick();
        // Robolectric records the started intent instead of launching it, so the details screen is
        // built from that intent by hand.
        Intent details = shadowOf(news).getNextStartedActivity();
        assertEquals(KtNewsCenterDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(sent.feedbackId, details.getStringExtra(KtNewsCenterDetailsActivity.FEEDBACK_ID));
        KtNewsCenterDetailsActivity opened = Robolectric.buildActivity(KtNewsCenterDetailsActivity.class, details).setup().get();
        RecyclerView photos = opened.findViewById(R.id.rv_preview_photos_fk);
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        TextView text = opened.findViewById(R.id.tv_feedback_text);
        waitFor(() -> "希望增加更多音色".equals(text.getText().toString()));
        String messageId = details.getStringExtra(KtNewsCenterDetailsActivity.MESSAGE_ID);
        // The read flag is set asynchronously after the details screen loads, hence the wait.
        waitFor(() -> TestServer.get().messages(sent.userId).stream().anyMatch(m -> m.id.equals(messageId) && m.hasRead == 1));
    }
}
