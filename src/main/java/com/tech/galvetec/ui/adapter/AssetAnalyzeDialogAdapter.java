/*
 * Feeds a list that always shows the same three explanation rows, each with a title, an icon and
 * an instruction taken from resources. getView reuses row views through a ViewHolder stored as the
 * view's tag. It then picks each row's resources by position.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tech.galvetec.R;

/**
 * 资产分析说明
 */
public class AssetAnalyzeDialogAdapter extends BaseAdapter {
    private Context context;

    public AssetAnalyzeDialogAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed at three to match cases 0 to 2 in getView; adding a row means changing both.
        return 3;
    }

    @Override
    public Object getItem(int arg0) {
        // The position itself serves as both item and id, since the rows carry no data object.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    private int getPosition(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View converView, ViewGroup container) {
        ViewHolder holder;

        if (converView == null) {
            // With a null parent, the root's layout_ attributes have no container to be resolved
            // against.
            converView = LayoutInflater.from(context).inflate(R.layout.asset_analyze_dialog_iteam, null);
            holder = new ViewHolder(converView);
            // The holder is kept in the tag so that a recycled converView skips the lookups done
            // in ButterKnife.bind.
            converView.setTag(holder);
        } else {
            holder = (ViewHolder) converView.getTag();
        }

        // Every case sets all three views, so nothing from a recycled row carries over.
        switch (getPosition(position)) {
            case 0:
                holder.textAssetAnalyzeDialogTitle.setText(R.string.text_asset_analyze_position_title);
                holder.imageAssetAnalyzeDialogIcon.setImageResource(R.drawable.asset_analyze_position);
                holder.textAssetAnalyzeDialogInstroction.setText(R.string.text_asset_analyze_position_instruction);
                break;
            case 1:
                holder.textAssetAnalyzeDialogTitle.setText(R.string.text_asset_analyze_retreat_title);
                holder.imageAssetAnalyzeDialogIcon.setImageResource(R.drawable.asset_analyze_retreat);
                holder.textAssetAnalyzeDialogInstroction.setText(R.string.text_asset_analyze_retreat_instruction);
                break;
            case 2:
                holder.textAssetAnalyzeDialogTitle.setText(R.string.text_asset_analyze_success_title);
                holder.imageAssetAnalyzeDialogIcon.setImageResource(R.drawable.asset_analyze_success);
                holder.textAssetAnalyzeDialogInstroction.setText(R.string.text_asset_analyze_success_instruction);
                break;
        }

        return converView;
    }

    class ViewHolder {
        @Bind(R.id.text_asset_analyze_dialog_title)
        TextView textAssetAnalyzeDialogTitle;
        @Bind(R.id.image_asset_analyze_dialog_icon)
        ImageView imageAssetAnalyzeDialogIcon;
        @Bind(R.id.text_asset_analyze_dialog_instroction)
        TextView textAssetAnalyzeDialogInstroction;

        ViewHolder(View view) {
            // Fills the three @Bind fields from the given view through the matching ViewBinder.
            ButterKnife.bind(this, view);
        }
    }
}
