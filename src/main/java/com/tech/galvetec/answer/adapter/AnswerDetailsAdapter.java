/*
 * Shows the answers to one question as list rows and passes a helpful vote on an answer back to
 * the adapter's owner. The rows come from the adapter's own copy of the answer list, which
 * setDataList fills and addDataList extends. getView binds each ListBean to a recycled or newly
 * inflated row through ViewHolder. A tap on the help area calls YesOnclickListener only for an
 * answer not yet voted on; the owner can then call updateSingleRow, which marks that answer voted,
 * adds one to its count and rebinds just that row. The appointment button, shown for cooperating
 * experts, opens SubmitAppointmentActivity with the tapped answer.
 */
package com.tech.galvetec.answer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.answer.activity.SubmitAppointmentActivity;
import com.tech.galvetec.answer.bean.AnswerDetailsBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘问--问题详情adapter
 */
public class AnswerDetailsAdapter extends BaseAdapter {
    int _talking_data_codeless_plugin_modified;

    private Context context;

    /**
     * 动态创建view
     */
    private LayoutInflater mInflater = null;

    /**
     * 本地数据源
     */
    private List<AnswerDetailsBean.DataBean.ListBean> datas;

    /**
     * Called with the tapped answer and its list position when the user asks to vote. It fires
     * only while that answer's is_vote is 0.
     */
    public interface YesOnclickListener {
        void onYesClick(AnswerDetailsBean.DataBean.ListBean data, int position);
    }

    private YesOnclickListener yesOnclickListener;


    /**
     * Until a listener is set, taps on the help area do nothing, not even the already-voted toast.
     */
    public void seYesOnclickListener(YesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public AnswerDetailsAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // This is zero until setDataList or addDataList has run, so the list asks for no rows
        // before then.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas != null ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    @SuppressLint({"InflateParams", "CutPasteId"})
    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        ViewHolder holder;
        if (contentView == null) {
            contentView = mInflater.inflate(R.layout.item_answer_detail, parent, false);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        final AnswerDetailsBean.DataBean.ListBean data = datas.get(position);
        // With an empty avatar, no load is started and the gray head is set. The gray head also
        // shows while loading and when loading fails.
        if (!TextUtils.isEmpty(data.avatar)) {
            LUtils.getHeadBitmapUtils(context).configDefaultLoadingImage(R.drawable.ic_gray_head).configDefaultLoadFailedImage(R.drawable.ic_gray_head).display(holder.ivHeader, data.avatar);
        } else {
            holder.ivHeader.setImageResource(R.drawable.ic_gray_head);
        }
        holder.tvName.setText(data.user_name);
        holder.tvCity.setText(data.city);
        holder.tvTime.setText(data.add_time);
        holder.tvAnswer.setText(data.content);
        if (data.is_vote == 1) {// 用户已点赞，进行高亮显示
            holder.ivHelp.setImageResource(R.drawable.help_true);
            holder.tvHelp.setTextColor(context.getResources().getColor(R.color.text_color_ff444c));
        } else {
            holder.ivHelp.setImageResource(R.drawable.help_false);
            holder.tvHelp.setTextColor(context.getResources().getColor(R.color.public_text_color_323232));
        }
        // With support_times 12 the label reads "有帮助 12".
        holder.tvHelp.setText("有帮助 " + data.support_times);

        if (data.is_cooperate == 1) {// 合作专家显示认证标志和预约按钮
            holder.ivCertificateFlag.setVisibility(View.VISIBLE);
            holder.btnAppointment.setVisibility(View.VISIBLE);
        } else {
            holder.ivCertificateFlag.setVisibility(View.INVISIBLE);
            holder.btnAppointment.setVisibility(View.INVISIBLE);
        }

        // A new listener is attached on each bind so that it captures this call's data and
        // position. A recycled row therefore reports the item it now shows.
        holder.llHelp.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != yesOnclickListener) {
                    if (data.is_vote == 0) {// 0：没点过；1：点过
                        yesOnclickListener.onYesClick(data, position);
                    } else {
                        GalveTecTools.showToast(context, "对不起！您已经点过赞了！");
                    }
                }
            }
        }));

        holder.btnAppointment.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SubmitAppointmentActivity.class);
                // The whole answer goes along as the "user_data" extra, so ListBean must be
                // Serializable or Parcelable.
                intent.putExtra("user_data", data);
                context.startActivity(intent);
            }
        }));
        return contentView;
    }


    /**
     * Applies a successful vote in place: the item at position gets is_vote 1 and one more
     * support_times, then getView rebinds the on-screen child without notifyDataSetChanged. When
     * position is past the last visible position, neither the item nor any view is changed.
     */
    public void updateSingleRow(ListView listView, int position) {
        int firstVsblPos = listView.getFirstVisiblePosition();
        int lastVsblPos = listView.getLastVisiblePosition();
        if (position <= lastVsblPos) {
            // The child index is the offset from the first visible position plus 2. With first
            // visible 3 and position 5, it reads child 4.
            View view = listView.getChildAt(position - firstVsblPos + 2);

            AnswerDetailsBean.DataBean.ListBean data = getDataList().get(position);
            data.support_times = data.support_times + 1;
            data.is_vote = 1;

            getView(position, view, listView);
        }
    }

    /**
     * 加载本地数据源
     *
     * @param datas 设置适配器本地数据源
     */
    public void setDataList(List<AnswerDetailsBean.DataBean.ListBean> datas) {
        // The items go into a fresh ArrayList, so later changes to the caller's list do not show
        // here. A null argument throws from addAll.
        this.datas = new ArrayList<>();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 加载本地数据源
     *
     * @param datas 加载更多数据放在本地数据源
     */
    public void addDataList(List<AnswerDetailsBean.DataBean.ListBean> datas) {
        // Before any data is set, appending is the same as setDataList.
        if (this.datas == null) {
            setDataList(datas);
            return;
        }

        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 获取本地数据源
     *
     * @return 返回适配器数据源
     */
    public List<AnswerDetailsBean.DataBean.ListBean> getDataList() {
        // Returns the live list, not a copy; updateSingleRow edits its items directly.
        return datas;
    }

    /**
     * 清空数据源
     */
    public void clearDataList() {
        // Skips the redraw when there is nothing to clear.
        if (datas != null && datas.size() > 0) {
            this.datas.clear();
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        @Bind(R.id.iv_header)
        CircleImageView ivHeader;
        @Bind(R.id.iv_certificate_flag)
        ImageView ivCertificateFlag;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_city)
        TextView tvCity;
        @Bind(R.id.btn_appointment)
        Button btnAppointment;
        @Bind(R.id.tv_answer)
        TextView tvAnswer;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_help)
        ImageView ivHelp;
        @Bind(R.id.tv_help)
        TextView tvHelp;
        @Bind(R.id.ll_help)
        LinearLayout llHelp;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
