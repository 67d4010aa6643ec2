package com.tech.koufu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tech.galvetec.Driver;
import com.tech.galvetec.community.bean.NewTopicDataBean;
import com.tech.galvetec.ui.activity.ChooseStockActivity;
import com.tech.galvetec.ui.activity.PostingDetailsActivity;
import com.tech.galvetec.ui.activity.SocialJobsTest;
import com.tech.galvetec.ui.activity.TopicTypeDetailsActivity;
import com.tech.galvetec.ui.activity.TopicTypeSelectActivity;
import com.tech.galvetec.ui.record.MediaManager;
import com.tech.galvetec.ui.view.morephoto.PhotoPickerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.OutputStream;

/**
 * Community (job 14) against the stand-in: a post checked for title (1 to 20 characters) and content, with a picked
 * stock and a picture (uploaded to the OSS stand-in), is listed in its topic and opens with it; a reply to it is listed under it and among the user's replies; both deleted, neither is listed. A post started from the top of
 * the forum first has its topic chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishInvitationActivityTest {

    @After
    public void signOut() {
        new SocialJobsTest().signOut();
    }

    @Test
    public void aNewPostAndItsReplyAreListed() {
        SocialJobsTest.signIn("1001");
        Driver d = Driver.open(PublishInvitationActivity.class, new Intent().putExtra("topicTypeId", "12"));
        d.step("tv_right");
        assertEquals("标题不能为空", SocialJobsTest.toastAfter(d, "标题不能为空"));
        d.steps("ed_invitation_title=一二三四五六七八九十一二三四五六七八九十一,tv_right");
        assertEquals("标题字数已经超过了限制", SocialJobsTest.toastAfter(d, "标题字数已经超过了限制"));
        d.steps("ed_invitation_title=后市展望,tv_right");
        assertEquals("内容不能为空", SocialJobsTest.toastAfter(d, "内容不能为空"));

        // a stock picked for the content is shown as "name(code)" and sent as a stock tag
        Driver.click(d.current().findViewById(com.tech.galvetec.R.id.tv_add_market));
        d.settle();
        ShadowActivity.IntentForResult pick = shadowOf(d.current()).getNextStartedActivityForResult();
        assertEquals(ChooseStockActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(d.current()).receiveResult(pick.intent, 3002, new Intent().putExtra("stockCode", "600000")
                .putExtra("stockName", "浦发银行").putExtra("stockType", "sh"));
        EditText message = (EditText) d.byId("ed_invitation_msg");
        assertTrue(message.getText().toString().contains("浦发银行(600000)"));
        message.append("看好");
        // a picture taken with the camera (the phone's camera app)
        d.steps("tv_add_picture,allow,拍照,pick=src/main/res/drawable/home_banner_default.png,photo_picker_done");
        assertEquals(1, ((ViewGroup) d.byId("post_pic_container")).getChildCount());
        d.step("tv_right");
        assertTrue(d.await(() -> d.current().isFinishing()).current().isFinishing());
        assertEquals("发表成功", SocialJobsTest.toastAfter(d, "发表成功"));

        Driver topic = Driver.open(TopicTypeDetailsActivity.class, new Intent().putExtra("home_topic_type_id", "12"));
        assertTrue(SocialJobsTest.shows(topic, "后市展望"));
        topic.step("后市展望");
        assertEquals(PostingDetailsActivity.class, topic.current().getClass());
        assertTrue(SocialJobsTest.shows(topic, "浦发银行"));
        // the post shows its picture, as the OSS stand-in keeps it
        View picture = topic.byId("image_posting_detail_content");
        assertTrue(picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0);

        // the user's replies (我的帖子, 回帖), open before the reply, list it once it is sent
        Driver mine = Driver.open(com.tech.galvetec.ui.activity.HomeCommunityActivity.class, null);
        mine.steps("我的帖子,回帖");
        topic.steps("img_posting_details_write,ed_invitation_msg=同看好,tv_right");
        assertEquals("回复成功", SocialJobsTest.toastAfter(topic, "回复成功"));
        assertTrue(SocialJobsTest.shows(mine, "同看好"));
        assertEquals(PostingDetailsActivity.class, topic.current().getClass());
        topic.step("back");
        topic.step("后市展望");
        assertTrue(SocialJobsTest.shows(topic, "全部评论 （1）"));
        // the reply lies below the post: the list is scrolled to its end, as a user swipes up
        ListView replies = (ListView) topic.byId("posting_details_customlistview");
        replies.scrollListBy(replies.getHeight() / 2);
        assertTrue(topic.texts(), SocialJobsTest.shows(topic, "同看好"));

        // the post's 浏览 counts its openings
        Driver again = Driver.open(TopicTypeDetailsActivity.class, new Intent().putExtra("home_topic_type_id", "12"));
        assertTrue(SocialJobsTest.shows(again, "后市展望"));
        ListAdapter rows = ((ListView) again.byId("public_customlistview")).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof NewTopicDataBean && "后市展望".equals(((NewTopicDataBean) rows.getItem(i)).title)) {
                assertEquals("2", ((NewTopicDataBean) rows.getItem(i)).view_quantity);
            }
        }

        // 删除: the reply leaves the user's replies, the post (the title bar's) its topic
        topic.steps("text_new_topic_iteam_delete,yes");
        assertEquals("删除成功", SocialJobsTest.toastAfter(topic, "删除成功"));
        mine.step("pull=public_customlistview");
        assertTrue(mine.texts(), SocialJobsTest.shows(mine, "当前没有回帖"));
        topic.steps("image_sencond_right,yes");
        assertEquals(TopicTypeDetailsActivity.class, topic.await(() -> topic.current() instanceof TopicTypeDetailsActivity)
                .current().getClass());
        Driver after = Driver.open(TopicTypeDetailsActivity.class, new Intent().putExtra("home_topic_type_id", "12"));
        assertTrue(SocialJobsTest.shows(after, "宁德时代的短线机会"));
        assertFalse(after.texts().contains("后市展望"));
    }

    @Test
    public void aStockAddedToALongTitleIsCutToTheCap() {
        SocialJobsTest.signIn("1001");
        Driver d = Driver.open(PublishInvitationActivity.class, new Intent().putExtra("topicTypeId", "12"));
        d.step("ed_invitation_title");
        EditText title = (EditText) d.byId("ed_invitation_title");
        title.append("一二三四五六七八九十一二三四五六");
        Driver.click(d.current().findViewById(com.tech.galvetec.R.id.tv_add_market));
        d.settle();
        ShadowActivity.IntentForResult pick = shadowOf(d.current()).getNextStartedActivityForResult();
        shadowOf(d.current()).receiveResult(pick.intent, 3002, new Intent().putExtra("stockCode", "600000")
                .putExtra("stockName", "浦发银行").putExtra("stockType", "sh"));
        assertEquals("一二三四五六七八九十一二三四五六浦发银行(", title.getText().toString());
    }

    @Test
    public void aTopicsPosterIsFollowedFromItsListOnceTheSortChanges() {
        SocialJobsTest.signIn("1001");
        Driver d = Driver.open(TopicTypeDetailsActivity.class, new Intent().putExtra("home_topic_type_id", "12"));
        d.steps("tv_title_select,最新发布,宁德时代的短线机会/tv_new_topic_iteam_attention");
        assertEquals("关注成功", SocialJobsTest.toastAfter(d, "关注成功"));
    }

    @Test
    public void aCollectedPostIsListedInMyCollectionWithItsFigures() {
        SocialJobsTest.signIn("1001");
        Driver post = Driver.open(com.tech.galvetec.ui.activity.HomeCommunityActivity.class, null);
        post.steps("白酒板块还能走多远,收藏");
        assertEquals("收藏成功", SocialJobsTest.toastAfter(post, "收藏成功"));
        // 我的 → 我的收藏: the post, its figures labelled as the post lists have them, and 返回 back to 我的
        Driver mine = Driver.open(com.tech.galvetec.ui.activity.MineActivity.class, null);
        mine.step("我的收藏");
        assertTrue(mine.texts(), SocialJobsTest.shows(mine, "白酒板块还能走多远"));
        assertTrue(mine.texts(), mine.texts().replaceAll(" *TextView \"([^\"]*)\"\n", "$1 ")
                .matches("(?s).*浏览： \\d+ 回复： \\d+ 赞： \\d+ .*"));
        mine.step("img_callback");
        assertEquals(com.tech.galvetec.ui.activity.MineActivity.class, mine.current().getClass());
    }

    @Test
    public void postFromTheForumTopHasItsTopicChosenFirst() {
        SocialJobsTest.signIn("1001");
        Driver d = Driver.open(com.tech.galvetec.ui.activity.HomeCommunityActivity.class, null);
        d.step("image_community_publish");
        assertEquals(PublishInvitationActivity.class, d.current().getClass());
        ((EditText) d.byId("ed_invitation_title")).setText("后市展望");
        ((EditText) d.byId("ed_invitation_msg")).setText("看好");
        Driver.click(d.current().findViewById(com.tech.galvetec.R.id.tv_right));
        d.settle();
        Intent next = shadowOf(d.current()).getNextStartedActivity();
        assertEquals(TopicTypeSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("后市展望", next.getStringExtra("title"));
        assertEquals("看好", next.getStringExtra("message"));
    }

    @Test
    public void aPhotoTakenWhileThePickerIsRecreatedIsReturned() throws Exception {
        new Driver(false); // a phone with a camera app
        // the file provider keeps the folders of the test that used it first (another temporary folder)
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(android.support.v4.content.FileProvider.class, "sCache")).clear();
        ActivityController<PhotoPickerActivity> picker = Robolectric.buildActivity(PhotoPickerActivity.class,
                new Intent().putExtra("is_show_camera", true).putExtra("select_mode", 0)).setup();
        ((GridView) picker.get().findViewById(com.tech.galvetec.R.id.photo_picker_grid)).performItemClick(null, 0, 0);
        Intent camera = shadowOf(picker.get()).getNextStartedActivityForResult().intent;
        // the picker is recreated (rotated) while the camera app is open; the camera then writes its picture
        picker.recreate();
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver()
                .openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(1);
        }
        ReflectionHelpers.callInstanceMethod(picker.get(), "onActivityResult", ClassParameter.from(int.class, 100),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
        assertEquals(1, shadowOf(picker.get()).getResultIntent().getStringArrayListExtra("picker_result").size());
    }

    @Test
    public void aVoiceClipFailingAfterAnotherResetsItsOwnViewAndFile() throws Exception {
        // two clips of a post played one after the other; the second fails while it plays
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        java.io.File first = java.io.File.createTempFile("clip1", ".amr"), second = java.io.File.createTempFile("clip2", ".amr");
        for (java.io.File f : new java.io.File[] {first, second}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        View one = new View(a), two = new View(a);
        MediaManager.getInstance().playSound(first.getAbsolutePath(), one);
        MediaManager.getInstance().playSound(second.getAbsolutePath(), two);
        shadowOf(MediaManager.mMediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertTrue(first.exists());
        assertFalse(second.exists());
    }

    @Test
    public void aVoiceClipCutOffWhileDownloadingIsNotKept() throws Exception {
        // the clip's server sends a piece of it and drops the connection
        try (java.net.ServerSocket server = new java.net.ServerSocket(0)) {
            new Thread(() -> {
                try (java.net.Socket s = server.accept()) {
                    java.io.BufferedReader request = new java.io.BufferedReader(new java.io.InputStreamReader(s.getInputStream()));
                    while (!request.readLine().isEmpty()) {
                        // the request's head
                    }
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\n0123456789".getBytes());
                } catch (java.io.IOException ignored) {
                }
            }).start();
            new java.io.File(com.tech.galvetec.utils.Const.RecordPath).mkdirs();
            java.io.File clip = com.tech.galvetec.utils.LUtils.loadAudioByUrl("http://127.0.0.1:" + server.getLocalPort() + "/cut.amr", "cut.amr");
            // no piece is kept as the clip: playing it fails, and the next tap downloads it again
            assertFalse(clip.exists());
        }
    }
}
