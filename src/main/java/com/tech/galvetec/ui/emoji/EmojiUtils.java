/*
 * Turns plain message text into styled Android text. Bracketed codes such as "[1f60a]" become
 * inline emoji images, self-closing <stock .../> tags become clickable "name(code)" labels, and an
 * optional user-name prefix becomes a link to a user page. The public handler methods build a
 * SpannableStringBuilder, pass it through setEmoji and then setStockClickable, and hand the result
 * to a TextView or EditText. The emoji lookup reads the shared static emojiList, which is built
 * from two parallel arrays. Bitmaps are decoded from resources at roughly 18dp using a two-pass
 * sampled decode.
 */
package com.tech.galvetec.ui.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.activity.UserDetailActivity1;
import com.tech.galvetec.utils.LUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class EmojiUtils {

    /**
     * Drawable ids for the emoji picker. Entry i pairs with EmojiTextArray[i], so both arrays must
     * stay in the same order and EmojiTextArray must be at least as long as this one.
     */
    public static final int[] EmojiResArray = {

            R.drawable.emoji_1f60a,
            R.drawable.emoji_1f60c,
            R.drawable.emoji_1f60d,
            R.drawable.emoji_1f60f,
            R.drawable.emoji_1f601,
            R.drawable.emoji_1f602,
            R.drawable.emoji_1f603,
            R.drawable.emoji_1f604,
            R.drawable.emoji_1f609,
            R.drawable.emoji_1f618,
            R.drawable.emoji_1f61a,
            R.drawable.emoji_1f61c,
            R.drawable.emoji_1f61d,
            R.drawable.emoji_1f61e,
            R.drawable.emoji_1f612,
            R.drawable.emoji_1f613,
            R.drawable.emoji_1f614,
            R.drawable.emoji_1f616,
            R.drawable.emoji_1f62a,
            R.drawable.emoji_1f62d,

            R.drawable.emoji_1f620,
            R.drawable.emoji_1f621,
            R.drawable.emoji_1f622,
            R.drawable.emoji_1f623,
            R.drawable.emoji_263a,
            R.drawable.emoji_1f628,
            R.drawable.emoji_1f630,
            R.drawable.emoji_1f631,
            R.drawable.emoji_1f632,
            R.drawable.emoji_1f633,
            R.drawable.emoji_1f637,
            R.drawable.emoji_1f3b5,
            R.drawable.emoji_1f3c6,
            R.drawable.emoji_1f004,
            R.drawable.emoji_1f4a3,
            R.drawable.emoji_1f4a9,
            R.drawable.emoji_1f4aa,
            R.drawable.emoji_1f35a,
            R.drawable.emoji_1f37b,
            R.drawable.emoji_1f44a,

            R.drawable.emoji_1f44c,
            R.drawable.emoji_1f44d,
            R.drawable.emoji_1f44e,
            R.drawable.emoji_1f44f,
            R.drawable.emoji_1f47b,
            R.drawable.emoji_1f47c,
            R.drawable.emoji_1f52b,
            R.drawable.emoji_1f64f,

            R.drawable.emoji_1f319,
            R.drawable.emoji_1f339,
            R.drawable.emoji_1f382,
            R.drawable.emoji_1f437,
            R.drawable.emoji_1f440,
            R.drawable.emoji_1f444,
            R.drawable.emoji_1f446,
            R.drawable.emoji_1f447,
            R.drawable.emoji_1f451,
            R.drawable.emoji_1f489,

            R.drawable.emoji_1f494,
            R.drawable.emoji_1f525,
            R.drawable.emoji_1f680,
            R.drawable.emoji_26bd,
            R.drawable.emoji_261d,
            R.drawable.emoji_270a,
            R.drawable.emoji_270b,
            R.drawable.emoji_270c,
            R.drawable.emoji_2600,
            R.drawable.emoji_2615,
            R.drawable.emoji_delete


    };

    /**
     * Text codes matched by setEmoji, index-aligned with EmojiResArray. Every entry is enclosed in
     * square brackets without whitespace, so each one can be matched by setEmoji's pattern.
     */
    public static final String[] EmojiTextArray = {
            "[1f60a]",
            "[1f60c]",
            "[1f60d]",
            "[1f60f]",
            "[1f601]",
            "[1f602]",
            "[1f603]",
            "[1f604]",
            "[1f609]",
            "[1f618]",
            "[1f61a]",
            "[1f61c]",
            "[1f61d]",
            "[1f61e]",
            "[1f612]",
            "[1f613]",
            "[1f614]",
            "[1f616]",
            "[1f62a]",
            "[1f62d]",

            "[1f620]" ,
            "[1f621]" ,
            "[1f622]" ,
            "[1f623]" ,
            "[263a]"  ,
            "[1f628]" ,
            "[1f630]" ,
            "[1f631]" ,
            "[1f632]" ,
            "[1f633]" ,
            "[1f637]" ,
            "[1f3b5]" ,
            "[1f3c6]" ,
            "[1f004]" ,
            "[1f4a3]" ,
            "[1f4a9]" ,
            "[1f4aa]" ,
            "[1f35a]" ,
            "[1f37b]" ,
            "[1f44a]" ,

            "[1f44c]" ,
            "[1f44d]" ,
            "[1f44e]" ,
            "[1f44f]" ,
            "[1f47b]" ,
            "[1f47c]" ,
            "[1f52b]" ,
            "[1f64f]" ,

            "[1f319]" ,
            "[1f339]" ,
            "[1f382]" ,
            "[1f437]" ,
            "[1f440]" ,
            "[1f444]" ,
            "[1f446]" ,
            "[1f447]" ,
            "[1f451]" ,
            "[1f489]" ,

            "[1f494]" ,
            "[1f525]" ,
            "[1f680]" ,
            "[26bd]"  ,
            "[261d]"  ,
            "[270a]"  ,
            "[270b]"  ,
            "[270c]"  ,
            "[2600]"  ,
            "[2615]"  ,
            "[delete]"

    };


    /**
     * Built when the class is loaded. setEmoji reads this field directly instead of calling
     * getEmojiList, so setting it to null would make setEmoji throw rather than trigger a rebuild.
     */
    public static ArrayList<EmojiBean> emojiList = generateEmojis();

    /**
     * Rebuilds the list only when the field is null. Otherwise it returns the same shared
     * instance, so changes made by callers are seen everywhere.
     */
    public static ArrayList<EmojiBean> getEmojiList() {
        if (emojiList == null) {
            emojiList = generateEmojis();
        }
        return emojiList;
    }

    /**
     * 初始化表情列表，用于表情盘的显示
     *
     * @return
     */
    public static ArrayList<EmojiBean> generateEmojis() {
        ArrayList<EmojiBean> emojis = new ArrayList<EmojiBean>();
        // Pairs each resource with the text at the same index. A text array shorter than the
        // resource array would throw ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < EmojiResArray.length; i++) {
            EmojiBean emojiBean = new EmojiBean();
            emojiBean.setId(EmojiResArray[i]);
            emojiBean.setName(EmojiTextArray[i]);
            emojis.add(emojiBean);
        }

        // Inserts an extra [delete] bean just before the last element. The list therefore holds
        // one more entry than the arrays, and its last two entries both use emoji_delete.
        emojis.add(emojis.size() - 1, new EmojiBean(R.drawable.emoji_delete, "[delete]"));
        return emojis;
    }

    /**
     * 文本转为*可识别表情* 的文本
     * 文字中的替换图片
     *
     * @param textView
     * @param text
     */
    public static void handlerEmojiText(TextView textView, String text, Context context) {
        // Emoji spans are applied before stock tags are rewritten. Any exception is printed and
        // the TextView is left unchanged.
        try {
            SpannableStringBuilder span = new SpannableStringBuilder(text);
            EmojiUtils.setEmoji(span, context);
            setStockClickable(span, context);
            textView.setText(span);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 带用户名的text
     */
    public static void handlerEmojiText(Context context, TextView textView, String text, String userName,String userID) {
        try {
            SpannableStringBuilder span = new SpannableStringBuilder(text);
            // The name prefix is inserted first, so the emoji and stock scans that follow also
            // cover the prefix text.
            setUerNameClick(span, context, userName,userID);
            EmojiUtils.setEmoji(span, context);
            setStockClickable(span, context);
            textView.setText(span);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null or empty name. Otherwise it prepends the trimmed name plus a
     * full-width colon and makes that whole prefix clickable. For example, " Ann " becomes "Ann：",
     * and the span covers offsets 0 to 4.
     */
    private static void setUerNameClick(final SpannableStringBuilder spannable, final Context context, final String userName, final String userID) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        String uName = String.format("%s：", userName.trim());

        spannable.insert(0, uName);
        spannable.setSpan(new CommunityClickSpan(new OnTextViewClickListener() {
            @Override
            public void clickTextView() {

                // The extras carry the id and name given to this method. The cast below requires
                // context to be an Activity, and it fails at click time, not at setup.
                Intent mIntent = new Intent(context, UserDetailActivity1.class);
                mIntent.putExtra("userid", userID);
                mIntent.putExtra("username", userName);
                LoginActivity.CToLogin.toStartActivity((Activity) context, mIntent, (Handler) null);
            }

            @Override
            public void setStyle(TextPaint ds) {
                // Runs after ClickableSpan's default styling. This color replaces the default link
                // color, and the underline is removed.
                ds.setColor(context.getResources().getColor(R.color.color_0049b1));
                ds.setUnderlineText(false);
            }
        }), 0, 0 + uName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }


    /**
     * 过滤掉代码
     *
     * @param text
     */
    public static String filterPropertyText(String text, Context context) {
        // A null or empty input returns "" without parsing.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            SpannableStringBuilder span = new SpannableStringBuilder(text);
            EmojiUtils.setEmoji(span, context);
            setStockClickable(span, context);
            // toString drops the image and click spans. Emoji codes therefore remain as bracketed
            // text, while stock tags have already been replaced with "name(code)" text.
            return span.toString();
        } catch( Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 插入代表表情的图片
     *
     * @param spannable
     * @param context
     */
    public static void setEmoji(final SpannableStringBuilder spannable, final Context context) {
        // The lazy \S+? stops at the first closing bracket. For example, "hi[1f60a]!" gives the
        // key "[1f60a]" at start 2 and end 9. Bracketed text with no matching bean, such as
        // "[abc]", is left as plain text.
        Pattern p = Pattern.compile("\\[(\\S+?)\\]");
        // The matcher scans a snapshot of the text. Adding spans does not change the characters,
        // so m.start() and m.end() stay valid for the builder.
        Matcher m = p.matcher(spannable.toString());
        while (m.find()) {
            // Linear search of the shared list. The first bean whose name equals the key wins, and
            // the break stops the search.
            Iterator<EmojiBean> iterator = emojiList.iterator();
            String key = m.group();
            while (iterator.hasNext()) {
                EmojiBean emojiBean = iterator.next();
                if (key.equals(emojiBean.getName())) {

                    // Each match decodes its own bitmap, with 18dp converted to pixels as both the
                    // target width and height.
                    spannable.setSpan(
                            new ImageSpan(context, decodeSampledBitmapFromResource(context.getResources(), emojiBean.getResId(), LUtils.dip2px(context, 18), LUtils.dip2px(context, 18))),
                            m.start(),
                            m.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    break;
                }
            }
        }
    }


    /**
     * 设置股票可点击
     *
     * @param span
     * @param context
     */
    public static void setStockClickable(final SpannableStringBuilder span, final Context context) {

        // Matches self-closing tags whose content has no '<' or '/' characters. For example,
        // <stock name="X" code="ab123" zqlb="1"/> is matched, but an attribute value containing
        // '/' is not.
        Matcher m = Pattern.compile("<([^</]+)/>").matcher(span.toString());
        while (m.find()) {
            String inner_xml_string = m.group();
            if (!TextUtils.isEmpty(inner_xml_string)) {
                // The position is searched in the current text, not taken from m.start(). Earlier
                // replacements change the text length, which makes the snapshot offsets stale.
                // indexOf finds the first occurrence still present, so identical tags are handled
                // one by one from the left.
                int start = span.toString().indexOf(inner_xml_string);
                int end = inner_xml_string.length() + start;
                Document document2 = EmojiUtils.stringToDoc(inner_xml_string);
                // Markup that does not parse is skipped and stays in the text as written.
                if (document2 == null) {
                    continue;
                }
                Element res_img_element = document2.getDocumentElement();

                // getAttribute returns "" for an absent attribute, so a missing name or zqlb shows
                // up as empty strings, not null.
                if ("stock".equals(res_img_element.getTagName()) && res_img_element.hasAttributes()) {
                    final String stockName = res_img_element.getAttribute("name");
                    String code = res_img_element.getAttribute("code");
                    final String zqlb = res_img_element.getAttribute("zqlb");

                    // The length check uses the trimmed code, but the substrings below use the
                    // untrimmed value.
                    if (!TextUtils.isEmpty(code) && code.toString().trim().length() >= 2) {

                        // The first two characters are the type and the rest is the code. For
                        // example, "ab123" splits into type "ab" and code "123".
                        final String stockType = code.substring(0, 2);
                        final String stockCode = code.substring(2, code.length());

                        // The span is set over the tag's range before that range is replaced with
                        // the label text.
                        span.setSpan(new CommunityClickSpan(new OnTextViewClickListener() {
                            @Override
                            public void setStyle(TextPaint ds) {
                                ds.setColor(context.getResources().getColor(R.color.stockMsgColor));
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void clickTextView() {

                                MyApplication.getApplication().goQuotation(context, stockName, stockCode, stockType, zqlb);

                            }

                        }), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The tag is replaced with a visible label. Using the earlier example, the
                        // tag becomes "X(123)", which shifts every later offset.
                        span.replace(start, end, stockName + "(" + stockCode + ")");

                    }

                }
            }

        }

    }


    /**
     * 字符串转换为XML
     *
     * @param document2
     * @return
     */
    public static Document stringToDoc(String document2) {
        // Parses one fragment as a complete XML document. The caller relies on a null return to
        // mean "not usable markup."
        StringReader strReader = null;
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            // 禁止DOCTYPE声明，防止外部实体注入；解析器不支持该特性时忽略
            try {
                docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            // Any exception from building the parser or parsing the string is caught below, and
            // null is returned.
            DocumentBuilder dBuilder = docBuilderFactory.newDocumentBuilder();
            strReader = new StringReader(document2);
            return dBuilder.parse(new InputSource(strReader));
        } catch (Exception ex) {
            return null;
        } finally {
            // The reader is closed whether parsing succeeded or failed.
            if (strReader != null) {
                strReader.close();
            }
            strReader = null;
        }
    }


    /**
     * 文本中的表情代码转为表情图片并设置到输入框
     */
    public static void handlerEmojiEditText(EditText editText, String text, Context context) {
        // Handles emoji only. Stock tags in an edit box keep their raw markup.
        try {
            SpannableStringBuilder span = new SpannableStringBuilder(text);
            EmojiUtils.setEmoji(span, context);
            editText.setText(span);
            // LinkMovementMethod routes touch events to any ClickableSpan in the field's text.
            editText.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 计算inSampleSize，用于压缩图片
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的宽度
        int width = options.outWidth;
        // Uses the bounds filled in by a decode with inJustDecodeBounds set to true.
        int height = options.outHeight;
        // A value of 1 means full size. It is kept when the image already fits within both
        // requested dimensions.
        int inSampleSize = 1;

        // The smaller rounded ratio is chosen, so the result is never smaller than the request
        // along the less-oversized side. For example, with 100x60 and a 36x36 request, the ratios
        // are round(2.78)=3 and round(1.67)=2, which gives 2.
        if (width > reqWidth || height > reqHeight) {
            // 计算出实际宽度和目标宽度的比率
            int widthRatio = Math.round((float) width / (float) reqWidth);
            int heightRatio = Math.round((float) height / (float) reqHeight);
            // The decoder may round this value down to a power of two.
            inSampleSize = Math.min(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    /**
     * 根据计算的inSampleSize，得到压缩后图片
     *
     * @param res
     * @param resId  图片的资源id
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass allocates no pixels and returns null. It only fills outWidth and outHeight.
        options.inJustDecodeBounds = true;
        // This pass exists only to read the image size from options.
        BitmapFactory.decodeResource(res, resId, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        // The second pass decodes the pixels at the reduced sample size.
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);

        return bitmap;
    }

    /**
     * Forwards click and style callbacks to a listener, so each caller can set its own action and
     * color.
     */
    private static class CommunityClickSpan extends ClickableSpan {

        private OnTextViewClickListener mListener;

        public CommunityClickSpan(OnTextViewClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.clickTextView();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link color and underline first. The listener's settings
            // then override them.
            super.updateDrawState(ds);
            mListener.setStyle(ds);
        }

    }

    /**
     * Callbacks supplied by each span's creator: one to handle the tap and one to style the text
     * paint.
     */
    private interface OnTextViewClickListener {
        void clickTextView();

        void setStyle(TextPaint ds);
    }
}
