/*
 * Backs a list of group members, one row per MemberManagerListBean, and lets the user change a
 * member's grade through one popup anchored at the bottom of the screen. getView binds the name,
 * the nickname and a grade label from isGrade, and wires the row's operate icon to highlight that
 * row and open showPopupWindow. showPopupWindow calls isMemberStatus to set the shared isManager
 * and isKickOut flags. Those flags decide which popup items appear and which target grade an item
 * click passes to MemberManagerCallBack. The popup and its content view are built once in the
 * constructor and reused for every row.
 */
package com.tech.galvetec.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.MemberManagerListBean;
import com.tech.galvetec.utils.LUtils;

import java.util.ArrayList;
import java.util.List;

public class MembersManagerAdapter extends BaseAdapter {
    /**
     * Must be an Activity: showPopupWindow casts it to place the popup and to dim the window.
     */
    private Context context;

    private LayoutInflater mInflater = null;

    private List<MemberManagerListBean> AllPositionList;

    private PopupWindow pop_opera;

    private View mMenuView;

    /**
     * isMemberStatus sets this flag, and isKickOut below, just before the popup shows. The popup's
     * click listeners read both again at click time, so a click acts on the grade of the row that
     * was opened last.
     */
    private boolean isManager = false;// 是否是管理员

    private boolean isKickOut = false;// 是否是踢出状态

    public int type = 0;

    public MembersManagerAdapter(Context context, MemberManagerCallBack callBack) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.callBack = callBack;

        this.AllPositionList = new ArrayList<>();

        // Inflated once with no parent and shared by every row. Each showPopupWindow call looks
        // its items up again and replaces their listeners.
        mMenuView = mInflater.inflate(R.layout.pop_permiss_manager_layout, null);
        pop_opera = new PopupWindow(mMenuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop_opera.setContentView(mMenuView);
        // Width is 90% of the value LUtils.getWidthPixels returns, truncated to int. For example,
        // 1080 gives 972.
        pop_opera.setWidth((int) (LUtils.getWidthPixels(context) * 0.9));//宽高设置，按比例展示
        pop_opera.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        pop_opera.setFocusable(true);
        // 设置弹出窗体动画效果
        pop_opera.setAnimationStyle(R.style.mypopwindow_anim_style);
        pop_opera.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public int getCount() {
        // Reports 0 rather than failing when the list is null.
        return AllPositionList != null ? AllPositionList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Has no bounds check; position is expected to come from the list within getCount.
        return AllPositionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.lv_item_member_manager, parent, false);
            holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            holder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            holder.tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
            holder.tv_operate = (TextView) convertView.findViewById(R.id.tv_operate);
            holder.iv_operate = (ImageView) convertView.findViewById(R.id.iv_operate);
            holder.lin_memman = (LinearLayout) convertView.findViewById(R.id.lin_memman);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyApplication myApp = MyApplication.getApplication();
        // The bean is captured as final so the click listener below uses this row's grade and
        // user_id even after the view is recycled.
        final MemberManagerListBean listBean = (MemberManagerListBean) getItem(position);

        holder.tv_username.setText(listBean.user_name);
        holder.tv_rank.setText(isGrade(listBean.grade));

        holder.iv_operate.setTag(holder.lin_memman);

        // 设置选中背景
        if (m_position == position) {
            // Both branches set a background, so a recycled row drops an old highlight. Only the
            // row whose position equals m_position is shaded gray.
            holder.lin_memman.setBackgroundResource(R.color.gray_bg);
        } else {
            holder.lin_memman.setBackgroundResource(R.color.white);
        }
        // 判断标识显示和隐藏
        if ("1".equals(listBean.grade) || "-1".equals(listBean.grade) || myApp.getDigitalid().equals(listBean.user_id)) {
            // Creator ("1"), pending ("-1") and the signed-in user's own row (getDigitalid equal
            // to user_id) show "----" and no operate control, so the popup cannot be opened for
            // them. The icon's parent is hidden rather than the icon alone.
            holder.tv_operate.setVisibility(View.VISIBLE);
            ((View) holder.iv_operate.getParent()).setVisibility(View.GONE);
            holder.tv_operate.setText("----");
        } else {
            holder.tv_operate.setVisibility(View.GONE);
            ((View) holder.iv_operate.getParent()).setVisibility(View.VISIBLE);
        }

        // A null or empty nick hides the view. Otherwise the nick is wrapped in full-width
        // parentheses.
        if (TextUtils.isEmpty(listBean.nick)) {
            holder.tv_nickname.setVisibility(View.GONE);
        } else {
            holder.tv_nickname.setVisibility(View.VISIBLE);
            holder.tv_nickname.setText("（" + listBean.nick + "）");
        }

        holder.iv_operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the tapped position and redraws all rows so only this one is highlighted,
                // then opens the popup.
                m_position = position;
                notifyDataSetChanged();
                showPopupWindow(view, listBean.grade, listBean.user_id);
            }
        });
        return convertView;
    }

    /**
     * 获取身份标识
     *
     * @param m_grade
     * @return
     */
    private String isGrade(String m_grade) {
        // Maps a grade code to its label. Null, empty or any code other than "0", "1", "2", "-1"
        // and "-2" yields "", for example "3" gives "".
        String str = "";
        if (!TextUtils.isEmpty(m_grade)) {
            if ("0".equals(m_grade)) {
                str = "普通成员";
            } else if ("1".equals(m_grade)) {
                str = "创建者";
            } else if ("2".equals(m_grade)) {
                str = "管理员";
            } else if ("-1".equals(m_grade)) {
                str = "待审核成员";
            } else if ("-2".equals(m_grade)) {
                str = "已踢成员";
            }
        } else {
            str = "";
        }
        return str;
    }

    /**
     * 判断重要的身份状态
     *
     * @param m_grade
     */
    private void isMemberStatus(String m_grade) {
        // Only "2" sets isManager and only "-2" sets isKickOut. An empty grade or any other code
        // leaves both flags as they were.
        if (!TextUtils.isEmpty(m_grade)) {
            if ("0".equals(m_grade)) {
                isManager = false;
                isKickOut = false;
            } else if ("1".equals(m_grade)) {
                isManager = false;
                isKickOut = false;
            } else if ("2".equals(m_grade)) {
                isManager = true;
                isKickOut = false;
            } else if ("-1".equals(m_grade)) {
                isManager = false;
                isKickOut = false;
            } else if ("-2".equals(m_grade)) {
                isManager = false;
                isKickOut = true;
            }
        }
    }

    /**
     * 显示popupWindow
     */
    private void showPopupWindow(View view, final String m_grade, final String uid) {
        // Looked up on each show because the same popup view serves every row.
        TextView tv_pop_set_administrator = (TextView) mMenuView.findViewById(R.id.tv_pop_set_administrator);
        TextView tv_pop_kickout = (TextView) mMenuView.findViewById(R.id.tv_pop_kickout);
        TextView tv_pop_permiman_cancel = (TextView) mMenuView.findViewById(R.id.tv_pop_permiman_cancel);

        //设置popupwindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        pop_opera.showAtLocation(((Activity) context).getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        //设置popupwindow透明度
        WindowManager.LayoutParams params = ((Activity) context).getWindow()
                .getAttributes();
        // Dims the whole activity window to 40% opacity while the popup is open. The dismiss
        // listener below restores it to 1.
        params.alpha = 0.4f;
        ((Activity) context).getWindow().setAttributes(params);

        // 判断显示
        isMemberStatus(m_grade);
        // Three outcomes. A manager sees only "set to regular member" and the kick item is hidden.
        // A member who is neither managed nor kicked sees both "set as manager" and "kick out". A
        // kicked member sees only "undo kick". The manager case skips both branches below because
        // isManager is true and isKickOut is false.
        if (isManager) {
            tv_pop_set_administrator.setVisibility(View.VISIBLE);
            tv_pop_set_administrator.setText("置为普通成员");
            tv_pop_kickout.setVisibility(View.GONE);
        }
        if (!isManager && !isKickOut) {
            // 显示两项
            tv_pop_kickout.setVisibility(View.VISIBLE);
            tv_pop_set_administrator.setVisibility(View.VISIBLE);
            tv_pop_set_administrator.setText("置为管理员");
            tv_pop_kickout.setText("踢出");
        } else if (isKickOut) {
            tv_pop_kickout.setVisibility(View.VISIBLE);
            tv_pop_set_administrator.setVisibility(View.GONE);
            tv_pop_kickout.setGravity(Gravity.CENTER);
            tv_pop_kickout.setText("撤销踢出");
        }

        // 事件点击
        tv_pop_set_administrator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the target grade code in isGrade's scheme: "0" demotes a manager to a
                // regular member, "2" promotes to manager.
                if (isManager) {
                    callBack.setMemberManagerCallBack("0", uid);
                } else {
                    callBack.setMemberManagerCallBack("2", uid);
                }
                pop_opera.dismiss();
            }
        });
        tv_pop_kickout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "0" restores a kicked member to a regular member. "-2" kicks the member out.
                if (isKickOut) {
                    callBack.setMemberManagerCallBack("0", uid);
                } else {
                    callBack.setMemberManagerCallBack("-2", uid);
                }
                pop_opera.dismiss();
            }
        });

        tv_pop_permiman_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop_opera.dismiss();
            }
        });

        // 设置点击窗口外部消失
        pop_opera.setBackgroundDrawable(new ColorDrawable(0));
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On ACTION_UP, a touch above the top edge of lin_pop_memman dismisses the popup.
                // Returning true consumes every touch on the popup view.
                int height = mMenuView.findViewById(R.id.lin_pop_memman).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        pop_opera.dismiss();
                    }
                }
                return true;
            }
        });

        pop_opera.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.4 dimming applied when the popup was shown.
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Caches the row's child views in the convertView tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        public TextView tv_username,tv_nickname, tv_rank, tv_operate;
        public ImageView iv_operate;
        private LinearLayout lin_memman;
    }

    /**
     * Starts at -1, so no row is highlighted before the first tap.
     */
    private int m_position = -1;//点击的位置

    //设置回调
    public interface MemberManagerCallBack {
        /**
         * grade is the target grade code ("0", "2" or "-2" from the popup). uid is the member's
         * user_id.
         */
        void setMemberManagerCallBack(String grade, String uid);
    }

    private MemberManagerCallBack callBack;

    /*******************
     * 分割线 以下是适配器交互
     ******************/
    public void setDataList(List<MemberManagerListBean> list) {
        // Copies the entries into a fresh list, so later changes to the caller's list are not
        // seen. A null argument throws from addAll.
        AllPositionList = new ArrayList<>();
        AllPositionList.addAll(list);
        notifyDataSetChanged();
    }

    public void addDataList(List<MemberManagerListBean> list) {
        // Falls back to setDataList only when no list exists yet; otherwise it appends and
        // redraws.
        if (AllPositionList == null) {
            setDataList(list);
        } else {
            AllPositionList.addAll(list);

            notifyDataSetChanged();
        }
    }

    public void deleteDataList() {
        // Empties the shared list in place, so a list obtained from getAllPositionList is emptied
        // too.
        AllPositionList.clear();
        notifyDataSetChanged();
    }

    public List<MemberManagerListBean> getAllPositionList() {
        // Returns the live internal list, not a copy.
        return AllPositionList;
    }
}
