/*
 * Connects the views of a MyNewsActivity layout to that activity's fields and sends row clicks
 * back to the activity. bind searches the view tree given as source, finds each view by its
 * resource id, casts it to the field's declared type and stores it on target. Seven of those views
 * also get a click listener that calls target.onViewClicked. unbind later clears the same fields.
 * Every lookup is required, so bind must run after the layout has been inflated.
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
import com.tech.galvetec.ui.widiget.MessageMarkView;
import com.tendcloud.dot.DotOnclickListener;

/**
 * The type parameter lets one binder serve MyNewsActivity and any subclass, since it only touches
 * the package-visible fields and the onViewClicked method declared there.
 */
public class MyNewsActivity$$ViewBinder<T extends MyNewsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Assigns 32 fields: the back image, the title, and five views for each of six message
   * categories. Each category is handled as one block in the same order: badge mark, message text,
   * time text, message container, then the clickable row. If an id is missing from source, or a
   * found view is not of the field's type, ButterKnife throws and binding stops part way, leaving
   * earlier fields set and later ones null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each of the seven views that need both a field and a listener, so the looked-up view
    // is cast once and then given its listener.
    View view;
    // The description names both the field and the method because this one lookup serves both;
    // ButterKnife puts it into the exception message when the view is missing.
    view = finder.findRequiredView(source, R.id.img_callback, "field 'imgCallback' and method 'onViewClicked'");
    target.imgCallback = finder.castView(view, R.id.img_callback, "field 'imgCallback'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // it after an earlier click, so a quick double tap does not open two screens. It is handed to
    // DotOnclickListener.getDotOnclickListener, and the listener that call returns is the one set
    // on the view. Each listener captures the final target, so it calls onViewClicked on the
    // activity that was bound.
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    }));
    // Views that only need a field are looked up and cast in one expression; the id is passed
    // again to castView so that a type mismatch error can name it.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.trackRemindMark = finder.castView(finder.findRequiredView(source, R.id.track_remind_mark, "field 'trackRemindMark'"), R.id.track_remind_mark, "field 'trackRemindMark'");
    target.trackRemindMsg = finder.castView(finder.findRequiredView(source, R.id.track_remind_msg, "field 'trackRemindMsg'"), R.id.track_remind_msg, "field 'trackRemindMsg'");
    target.trackRemindTime = finder.castView(finder.findRequiredView(source, R.id.track_remind_time, "field 'trackRemindTime'"), R.id.track_remind_time, "field 'trackRemindTime'");
    target.llTrackRemind = finder.castView(finder.findRequiredView(source, R.id.ll_track_remind, "field 'llTrackRemind'"), R.id.ll_track_remind, "field 'llTrackRemind'");
    // Same pattern as the back button: the row container is both stored and made clickable. All
    // six rows forward to the same onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_track_remind, "field 'rlTrackRemind' and method 'onViewClicked'");
    target.rlTrackRemind = finder.castView(view, R.id.rl_track_remind, "field 'rlTrackRemind'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    }));
    target.socialnoticeMark = finder.castView(finder.findRequiredView(source, R.id.socialnotice_mark, "field 'socialnoticeMark'"), R.id.socialnotice_mark, "field 'socialnoticeMark'");
    target.socialnoticeMsg = finder.castView(finder.findRequiredView(source, R.id.socialnotice_msg, "field 'socialnoticeMsg'"), R.id.socialnotice_msg, "field 'socialnoticeMsg'");
    target.socialnoticeTime = finder.castView(finder.findRequiredView(source, R.id.socialnotice_time, "field 'socialnoticeTime'"), R.id.socialnotice_time, "field 'socialnoticeTime'");
    target.llSocialnotice = finder.castView(finder.findRequiredView(source, R.id.ll_socialnotice, "field 'llSocialnotice'"), R.id.ll_socialnotice, "field 'llSocialnotice'");
    view = finder.findRequiredView(source, R.id.rl_socialnotice, "field 'rlSocialnotice' and method 'onViewClicked'");
    target.rlSocialnotice = finder.castView(view, R.id.rl_socialnotice, "field 'rlSocialnotice'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    }));
    target.pushNewsMark = finder.castView(finder.findRequiredView(source, R.id.push_news_mark, "field 'pushNewsMark'"), R.id.push_news_mark, "field 'pushNewsMark'");
    target.pushNewsMsg = finder.castView(finder.findRequiredView(source, R.id.push_news_msg, "field 'pushNewsMsg'"), R.id.push_news_msg, "field 'pushNewsMsg'");
    target.pushNewsTime = finder.castView(finder.findRequiredView(source, R.id.push_news_time, "field 'pushNewsTime'"), R.id.push_news_time, "field 'pushNewsTime'");
    target.llPushNews = finder.castView(finder.findRequiredView(source, R.id.ll_push_news, "field 'llPushNews'"), R.id.ll_push_news, "field 'llPushNews'");
    view = finder.findRequiredView(source, R.id.rl_push_news, "field 'rlPushNews' and method 'onViewClicked'");
    target.rlPushNews = finder.castView(view, R.id.rl_push_news, "field 'rlPushNews'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    }));
    target.priceRemindsMark = finder.castView(finder.findRequiredView(source, R.id.price_reminds_mark, "field 'priceRemindsMark'"), R.id.price_reminds_mark, "field 'priceRemindsMark'");
    target.priceRemindsMsg = finder.castView(finder.findRequiredView(source, R.id.price_reminds_msg, "field 'priceRemindsMsg'"), R.id.price_reminds_msg, "field 'priceRemindsMsg'");
    target.priceRemindsTime = finder.castView(finder.findRequiredView(source, R.id.price_reminds_time, "field 'priceRemindsTime'"), R.id.price_reminds_time, "field 'priceRemindsTime'");
    target.llPriceReminds = finder.castView(finder.findRequiredView(source, R.id.ll_price_reminds, "field 'llPriceReminds'"), R.id.ll_price_reminds, "field 'llPriceReminds'");
    view = finder.findRequiredView(source, R.id.rl_price_reminds, "field 'rlPriceReminds' and method 'onViewClicked'");
    target.rlPriceReminds = finder.castView(view, R.id.rl_price_reminds, "field 'rlPriceReminds'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    }));
    // The feedback and smart-message blocks keep the same five-view order even though their field
    // names follow a different prefix scheme.
    target.markviewMyNewsFeedback = finder.castView(finder.findRequiredView(source, R.id.markview_my_news_feedback, "field 'markviewMyNewsFeedback'"), R.id.markview_my_news_feedback, "field 'markviewMyNewsFeedback'");
    target.tvFeedbackRemindsMsg = finder.castView(finder.findRequiredView(source, R.id.tv_feedback_reminds_msg, "field 'tvFeedbackRemindsMsg'"), R.id.tv_feedback_reminds_msg, "field 'tvFeedbackRemindsMsg'");
    target.tvFeedbackRemindsTime = finder.castView(finder.findRequiredView(source, R.id.tv_feedback_reminds_time, "field 'tvFeedbackRemindsTime'"), R.id.tv_feedback_reminds_time, "field 'tvFeedbackRemindsTime'");
    target.llFeedbackReminds = finder.castView(finder.findRequiredView(source, R.id.ll_feedback_reminds, "field 'llFeedbackReminds'"), R.id.ll_feedback_reminds, "field 'llFeedbackReminds'");
    view = finder.findRequiredView(source, R.id.rl_feedback_reminds, "field 'rlFeedbackReminds' and method 'onViewClicked'");
    target.rlFeedbackReminds = finder.castView(view, R.id.rl_feedback_reminds, "field 'rlFeedbackReminds'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    }));
    target.markviewSmartMessage = finder.castView(finder.findRequiredView(source, R.id.markview_smart_message, "field 'markviewSmartMessage'"), R.id.markview_smart_message, "field 'markviewSmartMessage'");
    target.tvSmartMessageMsg = finder.castView(finder.findRequiredView(source, R.id.tv_smart_message_msg, "field 'tvSmartMessageMsg'"), R.id.tv_smart_message_msg, "field 'tvSmartMessageMsg'");
    target.tvsmartMessageTime = finder.castView(finder.findRequiredView(source, R.id.tvsmart_message_time, "field 'tvsmartMessageTime'"), R.id.tvsmart_message_time, "field 'tvsmartMessageTime'");
    target.llSmartMessage = finder.castView(finder.findRequiredView(source, R.id.ll_smart_message, "field 'llSmartMessage'"), R.id.ll_smart_message, "field 'llSmartMessage'");
    view = finder.findRequiredView(source, R.id.rl_smart_message_reminds, "field 'rlSmartMessageReminds' and method 'onViewClicked'");
    target.rlSmartMessageReminds = finder.castView(view, R.id.rl_smart_message_reminds, "field 'rlSmartMessageReminds'");
    view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    }));
  }

  /**
   * Nulls each of the 32 fields that bind set, so the activity no longer holds references to the
   * views. The click listeners set in bind stay on the views and are not removed here. Any code
   * that reads these fields afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.imgCallback = null;
    target.tvTitle = null;
    target.trackRemindMark = null;
    target.trackRemindMsg = null;
    target.trackRemindTime = null;
    target.llTrackRemind = null;
    target.rlTrackRemind = null;
    target.socialnoticeMark = null;
    target.socialnoticeMsg = null;
    target.socialnoticeTime = null;
    target.llSocialnotice = null;
    target.rlSocialnotice = null;
    target.pushNewsMark = null;
    target.pushNewsMsg = null;
    target.pushNewsTime = null;
    target.llPushNews = null;
    target.rlPushNews = null;
    target.priceRemindsMark = null;
    target.priceRemindsMsg = null;
    target.priceRemindsTime = null;
    target.llPriceReminds = null;
    target.rlPriceReminds = null;
    target.markviewMyNewsFeedback = null;
    target.tvFeedbackRemindsMsg = null;
    target.tvFeedbackRemindsTime = null;
    target.llFeedbackReminds = null;
    target.rlFeedbackReminds = null;
    target.markviewSmartMessage = null;
    target.tvSmartMessageMsg = null;
    target.tvsmartMessageTime = null;
    target.llSmartMessage = null;
    target.rlSmartMessageReminds = null;
  }
}
