/*
 * Connects a MineActivity instance to the views of its inflated layout. bind looks up each view by
 * resource id, casts it to the field's declared type and stores it on the target. For twenty of
 * the thirty views it also attaches a click listener. Every attached listener forwards to the
 * single target.onViewClicked, which chooses its action from the clicked view's id, so an id wired
 * here needs a matching case there to have any effect. unbind later nulls the same thirty fields.
 * bind must run after the layout exists in source and before the activity reads any of these
 * fields.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.ui.widiget.MessageMarkView;
import com.tendcloud.dot.DotOnclickListener;

/**
 * The bound T extends MineActivity, so one binder serves MineActivity or any subclass. It touches
 * only the fields and the onViewClicked method declared on MineActivity.
 */
public class MineActivity$$ViewBinder<T extends MineActivity> implements ButterKnife.ViewBinder<T> {
  int _talking_data_codeless_plugin_modified;

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The shared local view holds each looked-up view long enough to cast it into a field and then
    // attach a listener to the same object. Views that get no listener are looked up and cast
    // inline instead.
    View view;
    // findRequiredView throws if the id is not found in source, and the quoted description goes
    // into the error message. A layout edit that drops img_callback therefore makes binding fail
    // at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    // castView casts to the field's type. If the layout declares a different widget class for this
    // id, the cast fails and the description names the field.
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // ButterKnife's DebouncingOnClickListener calls doClick only while its shared enabled flag is
    // set. It clears the flag and posts a reset to the view, so two taps in the same frame yield
    // one doClick, even on different bound views. The wrapped listener is then passed through
    // DotOnclickListener.getDotOnclickListener, and the listener it returns is the one the view
    // keeps.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view passed to doClick is the clicked view itself. onViewClicked reads its id, so
        // for this listener it sees R.id.img_callback and finishes the activity.
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.image_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = finder.castView(view, R.id.image_right, "field 'imgRight'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    // messageMark gets no listener. MineActivity only shows or hides it, based on the unread
    // message count it fetches.
    target.messageMark = finder.castView((View) finder.findRequiredView(source, R.id.tv_msg, "field 'messageMark'"), R.id.tv_msg, "field 'messageMark'");
    // The whole top header is a click target; its case in onViewClicked opens the personal data
    // screen.
    view = finder.findRequiredView(source, R.id.rl_mine_top, "field 'rlMineTop' and method 'onViewClicked'");
    target.rlMineTop = finder.castView(view, R.id.rl_mine_top, "field 'rlMineTop'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    // From here through tvMinePosting the views are display-only: the avatar and the text fields.
    // MineActivity fills them from the login state and from the my-info reply.
    target.imageMineHead = finder.castView((View) finder.findRequiredView(source, R.id.image_mine_head, "field 'imageMineHead'"), R.id.image_mine_head, "field 'imageMineHead'");
    target.tvMineUserNick = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_user_nick, "field 'tvMineUserNick'"), R.id.tv_mine_user_nick, "field 'tvMineUserNick'");
    target.tvMineSignature = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_signature, "field 'tvMineSignature'"), R.id.tv_mine_signature, "field 'tvMineSignature'");
    target.tvMineFans = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_fans, "field 'tvMineFans'"), R.id.tv_mine_fans, "field 'tvMineFans'");
    target.tvMineAttention = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_attention, "field 'tvMineAttention'"), R.id.tv_mine_attention, "field 'tvMineAttention'");
    target.tvMineOptional = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_optional, "field 'tvMineOptional'"), R.id.tv_mine_optional, "field 'tvMineOptional'");
    target.tvMinePosting = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_posting, "field 'tvMinePosting'"), R.id.tv_mine_posting, "field 'tvMinePosting'");
    // The four counter blocks (fans, attention, optional, posting) are clickable as whole
    // LinearLayouts. They are separate from the TextViews showing the numbers, which were bound
    // above without listeners.
    view = finder.findRequiredView(source, R.id.ll_mine_fans, "field 'llMineFans' and method 'onViewClicked'");
    target.llMineFans = finder.castView(view, R.id.ll_mine_fans, "field 'llMineFans'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.ll_mine_attention, "field 'llMineAttention' and method 'onViewClicked'");
    target.llMineAttention = finder.castView(view, R.id.ll_mine_attention, "field 'llMineAttention'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.ll_mine_optional, "field 'llMineOptional' and method 'onViewClicked'");
    target.llMineOptional = finder.castView(view, R.id.ll_mine_optional, "field 'llMineOptional'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.ll_mine_posting, "field 'llMinePosting' and method 'onViewClicked'");
    target.llMinePosting = finder.castView(view, R.id.ll_mine_posting, "field 'llMinePosting'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    // Each menu row from here to rl_mine_setting routes to its own case in onViewClicked. Some of
    // those cases check login first and others do not; that choice is made there, not here.
    view = finder.findRequiredView(source, R.id.rl_mine_learning, "field 'rlMineLearning' and method 'onViewClicked'");
    target.rlMineLearning = finder.castView(view, R.id.rl_mine_learning, "field 'rlMineLearning'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.rl_mine_training, "field 'rlMineTraining' and method 'onViewClicked'");
    target.rlMineTraining = finder.castView(view, R.id.rl_mine_training, "field 'rlMineTraining'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.rl_mine_user_details, "field 'rlMineUserDetails' and method 'onViewClicked'");
    target.rlMineUserDetails = finder.castView(view, R.id.rl_mine_user_details, "field 'rlMineUserDetails'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.rl_mine_my_competition, "field 'rlMineMyCompetition' and method 'onViewClicked'");
    target.rlMineMyCompetition = finder.castView(view, R.id.rl_mine_my_competition, "field 'rlMineMyCompetition'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.rl_mine_collect, "field 'rlMineCollect' and method 'onViewClicked'");
    target.rlMineCollect = finder.castView(view, R.id.rl_mine_collect, "field 'rlMineCollect'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.rl_mine_invite, "field 'rlMineInvite' and method 'onViewClicked'");
    target.rlMineInvite = finder.castView(view, R.id.rl_mine_invite, "field 'rlMineInvite'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.rl_mine_feed_back, "field 'rlMineFeedBack' and method 'onViewClicked'");
    target.rlMineFeedBack = finder.castView(view, R.id.rl_mine_feed_back, "field 'rlMineFeedBack'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.rl_mine_online_help, "field 'rlMineOnlineHelp' and method 'onViewClicked'");
    target.rlMineOnlineHelp = finder.castView(view, R.id.rl_mine_online_help, "field 'rlMineOnlineHelp'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.rl_mine_about, "field 'rlMineAbout' and method 'onViewClicked'");
    target.rlMineAbout = finder.castView(view, R.id.rl_mine_about, "field 'rlMineAbout'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.rl_mine_setting, "field 'rlMineSetting' and method 'onViewClicked'");
    target.rlMineSetting = finder.castView(view, R.id.rl_mine_setting, "field 'rlMineSetting'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    // rl_mine_bbx_content, tv_mine_bbx_name and tv_mine_bbx_introdution are three separate click
    // targets. In onViewClicked the two text views share one case that opens the box home URL. The
    // container opens the charge URL behind a login check.
    view = finder.findRequiredView(source, R.id.rl_mine_bbx_content, "field 'rlMineBbxContent' and method 'onViewClicked'");
    target.rlMineBbxContent = finder.castView(view, R.id.rl_mine_bbx_content, "field 'rlMineBbxContent'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    view = finder.findRequiredView(source, R.id.tv_mine_bbx_name, "field 'tvMineBbxName' and method 'onViewClicked'");
    target.tvMineBbxName = finder.castView(view, R.id.tv_mine_bbx_name, "field 'tvMineBbxName'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    // The id spelled tv_mine_bbx_introdution is bound to the field tvMineBbxIntro, and
    // onViewClicked matches that same id spelling. Renaming the id means changing both places.
    view = finder.findRequiredView(source, R.id.tv_mine_bbx_introdution, "field 'tvMineBbxIntro' and method 'onViewClicked'");
    target.tvMineBbxIntro = finder.castView(view, R.id.tv_mine_bbx_introdution, "field 'tvMineBbxIntro'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    }));
    // llMineBbxRight and imgMineBbxOpen are display-only. MineActivity shows exactly one of them,
    // depending on the box status in the my-info reply.
    target.llMineBbxRight = finder.castView((View) finder.findRequiredView(source, R.id.ll_mine_bbx_right, "field 'llMineBbxRight'"), R.id.ll_mine_bbx_right, "field 'llMineBbxRight'");
    target. imgMineBbxOpen = finder.castView((View) finder.findRequiredView(source, R.id.image_mine_bbx_open, "field 'imgMineBbxOpen'"), R.id.image_mine_bbx_open, "field 'imgMineBbxOpen'");

  }

  /**
   * Nulls the thirty fields assigned in bind, in the same order, so the activity's fields no
   * longer reach the views. The click listeners set in bind stay on the views. Any field added to
   * bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.imgCallback = null;
    target.imgRight = null;
    target.messageMark = null;
    target.rlMineTop = null;
    target.imageMineHead = null;
    target.tvMineUserNick = null;
    target.tvMineSignature = null;
    target.tvMineFans = null;
    target.tvMineAttention = null;
    target.tvMineOptional = null;
    target.tvMinePosting = null;
    target.llMineFans = null;
    target.llMineAttention = null;
    target.llMineOptional = null;
    target.llMinePosting = null;
    target.rlMineLearning = null;
    target.rlMineTraining = null;
    target.rlMineUserDetails = null;
    target.rlMineMyCompetition = null;
    target.rlMineCollect = null;
    target.rlMineInvite = null;
    target.rlMineFeedBack = null;
    target.rlMineOnlineHelp = null;
    target.rlMineAbout = null;
    target.rlMineSetting = null;
    target.rlMineBbxContent = null;
    target.tvMineBbxName = null;
    target.tvMineBbxIntro = null;
    target.llMineBbxRight = null;
    target.imgMineBbxOpen = null;
  }
}
