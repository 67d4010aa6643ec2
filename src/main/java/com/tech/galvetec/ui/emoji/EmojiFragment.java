package com.tech.galvetec.ui.emoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;

/**
 * 表情盘：点击表情在输入框光标处插入它的文本代码（显示为图片），"[delete]" 删除光标前的一个表情或字符。
 * The host binds its input field with setEditTextHolder.
 */
public class EmojiFragment extends Fragment implements AdapterView.OnItemClickListener {

    private EditText m_editText;
    private final List<EmojiBean> m_emojis = EmojiUtils.getEmojiList();

    public void setEditTextHolder(EditText editText) {
        m_editText = editText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return m_emojis.size();
            }

            @Override
            public Object getItem(int position) {
                return m_emojis.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                int pad = (int) (6 * parent.getResources().getDisplayMetrics().density);
                iv.setPadding(pad, pad, pad, pad);
                iv.setImageResource(m_emojis.get(position).getResId());
                return iv;
            }
        });
        grid.setOnItemClickListener(this);
        return grid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (m_editText != null) {
            onEmoji(m_editText, m_emojis.get(position).getName());
        }
    }

    /** Inserts the emoji code at the cursor, or for "[delete]" removes what stands before it. */
    static void onEmoji(EditText editText, String name) {
        Editable editable = editText.getEditableText();
        int end = Math.max(editText.getSelectionStart(), 0);
        if ("[delete]".equals(name)) {
            if (end > 0) {
                editable.delete(end - lengthBefore(editable.subSequence(0, end).toString()), end);
            }
            return;
        }
        SpannableStringBuilder span = new SpannableStringBuilder(name);
        EmojiUtils.setEmoji(span, editText.getContext());
        editable.insert(end, span);
    }

    /** Length of the emoji code that text ends with, else 1 (one character). */
    static int lengthBefore(String text) {
        for (String code : EmojiUtils.EmojiTextArray) {
            if (text.endsWith(code)) {
                return code.length();
            }
        }
        return 1;
    }
}
