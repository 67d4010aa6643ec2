/*
 * Lets the user edit chart indicator settings for one stock type: the price-adjustment mode (three
 * exclusive buttons), whether moving averages always show, and the order and on/off state of
 * sub-chart indicators in a draggable list. A BaseStyleSettingBusiness chosen from the "stockType"
 * argument holds all of this state. onActivityCreated creates it and binds the views, and then
 * initView copies its values into the buttons and list. Each user edit writes straight into that
 * business object and sets styleChanged, and onPause persists through saveIndex only when that
 * flag is set. The inner adapter, holder and touch callback share the fragment's business object
 * and check-mark drawables.
 */
package com.quanorio.tougu.module.quotation.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.tougu.fragments.base.BaseFragment;
import com.quanorio.tougu.module.quotation.business.BaseStyleSettingBusiness;
import com.quanorio.tougu.module.quotation.business.QuotationSettingItem;
import com.quanorio.tougu.module.quotation.business.StySettingBusinessFactory;
import com.quanorio.tougu.utils.Utils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.util.List;

import mh.quotationchart.stock.ChartData;

public class QuotationStyleSettingFragment extends BaseFragment implements View.OnClickListener{
    int _talking_data_codeless_plugin_modified;
    /**
     * Source of truth for every setting on this screen; stays null when the arguments carry no
     * "stockType", and then initView and saveIndex do nothing.
     */
    BaseStyleSettingBusiness baseStockIndexSettingBusiness;
    /**
     * 除权
     */
    TextView buttonRsPrior;
    /**
     * 后复权
     */
    TextView buttonRsBack;
    /**
     * 不复权
     */
    TextView buttonRsNone;
    /**
     * Container of the two moving-average buttons, hidden when the business object says the MA
     * style cannot be adjusted.
     */
    LinearLayout maIndexLy;
    /**
     * 均线显示
     */
    TextView buttonMAShow;
    /**
     * 均线不显示
     */
    TextView buttonMAGONE;



    /**
     * Check-mark images shared by every list row; they are loaded in onActivityCreated before
     * initView creates the adapter, so bound rows never see them unset.
     */
    Drawable ICON_CHECK_NOMAL;
    Drawable ICON_CHECK_CHECKED;

    RecyclerView recyclerView;

    DefaultItemTouchHelpCallback defaultItemTouchHelpCallback;
    ItemTouchHelper itemTouchHelper;
    QuotationStyleAdapter quotationStyleAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout must be set before the getView() lookups below, since every view is found
        // inside it.
        setContent(R.layout.jrj_layout_quotation_index);
        setTitle("指标设置");
        // initIndex has to run before initView, which reads the business object; without a
        // "stockType" argument the buttons are still wired but show no stored state.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("stockType")){
            String stockType = bundle.getString("stockType");
            initIndex(stockType);
        }
        View rootView = getView();

        // Each button's click is registered through DotOnclickListener wrapping this fragment, and
        // onClick dispatches it by view id.
        buttonRsPrior = JRJViewUtils.getView(rootView,R.id.buttonRsPrior);
        buttonRsPrior.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        buttonRsBack =JRJViewUtils.getView(rootView, R.id.buttonRsBack);
        buttonRsBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        buttonRsNone = JRJViewUtils.getView(rootView, R.id.buttonRsNone);
        buttonRsNone.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        maIndexLy = JRJViewUtils.getView(rootView,R.id.maIndexLy);
        buttonMAShow = JRJViewUtils.getView(rootView, R.id.buttonMAShow);
        buttonMAShow.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        buttonMAGONE = JRJViewUtils.getView(rootView, R.id.buttonMAGONE);
        buttonMAGONE.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        recyclerView = JRJViewUtils.getView(rootView, R.id.subChartIndexList);
        ICON_CHECK_NOMAL = getResources().getDrawable(R.drawable.icon_check_normal);
        ICON_CHECK_CHECKED = getResources().getDrawable(R.drawable.icon_check_checked);
        initView();
    }

    /**
     * Copies the business state into the views and wires the list; the buttons looked up in
     * onActivityCreated must already exist, because setRsStyle and setMaStyle touch them.
     */
    private void initView() {
        if (baseStockIndexSettingBusiness != null) {
            setRsStyle(baseStockIndexSettingBusiness.getRsStyle());
            // setMaStyle runs only when the MA row is shown; otherwise the MA buttons keep their
            // layout defaults.
            if (baseStockIndexSettingBusiness.canAdjustMaStyle()){
                maIndexLy.setVisibility(View.VISIBLE);
                setMaStyle(baseStockIndexSettingBusiness.isMaAlwaysEnable());
            }else{
                maIndexLy.setVisibility(View.GONE);
            }
            // With a vertical LinearLayoutManager, getMovementFlags below allows dragging up and
            // down and swiping left and right.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
            // The adapter keeps the list returned here, while the touch callbacks below edit the
            // list returned by getSubIndexList() and then notify the adapter of the same position
            // change.
            quotationStyleAdapter = new QuotationStyleAdapter(baseStockIndexSettingBusiness.getSubIndexList());
            recyclerView.setAdapter(quotationStyleAdapter);

            defaultItemTouchHelpCallback = new DefaultItemTouchHelpCallback(new OnItemTouchCallbackListener() {
                @Override
                public void onSwiped(int adapterPosition) {
                    // Runs only if swiping has been enabled on the callback, whose isCanSwipe
                    // starts false; it removes the row at that adapter position and marks the
                    // settings dirty.
                    if (baseStockIndexSettingBusiness.getSubIndexList()!=null){
                        baseStockIndexSettingBusiness.getSubIndexList().remove(adapterPosition);
                        quotationStyleAdapter.notifyItemRemoved(adapterPosition);
                        setStyleChanged(true);
                    }
                }

                @Override
                public boolean onMove(int srcPosition, int targetPosition) {
                    // Example: with rows [A, B, C], dragging 0 to 2 removes A to give [B, C], then
                    // inserts at 2 to give [B, C, A]. Returning true tells ItemTouchHelper the
                    // move was applied; a null list refuses it.
                    if (baseStockIndexSettingBusiness.getSubIndexList()!=null){
                        // Removing and reinserting matches notifyItemMoved, which shifts the rows in between.
                        baseStockIndexSettingBusiness.getSubIndexList().add(targetPosition, baseStockIndexSettingBusiness.getSubIndexList().remove(srcPosition));
                        quotationStyleAdapter.notifyItemMoved(srcPosition, targetPosition);
                        setStyleChanged(true);
                        return true;
                    }
                    return false;
                }
            });
            itemTouchHelper = new ItemTouchHelper(defaultItemTouchHelpCallback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
    }
    /**
     * Public entry point for persisting; does nothing when no business object was created.
     */
    public void saveIndex(){
        if (baseStockIndexSettingBusiness!= null){
            baseStockIndexSettingBusiness.saveIndex();
        }
    }

    /**
     * Picks the business implementation for the stock type through StySettingBusinessFactory,
     * replacing any earlier one.
     */
    public void initIndex(String stockType) {
        baseStockIndexSettingBusiness = StySettingBusinessFactory.getStyleSettingBusinessByStockType(stockType);
    }

    /**
     * Ignores a tap on the state already in effect, so styleChanged is set only by a real change;
     * tapping show while MA is already always enabled does nothing.
     */
    private void updateMaStyle(boolean toShow){
        if (baseStockIndexSettingBusiness!= null && baseStockIndexSettingBusiness.isMaAlwaysEnable()!=toShow){
            baseStockIndexSettingBusiness.setMAAlwysEnable(toShow);
            setMaStyle(toShow);
            setStyleChanged(true);
        }
    }

    /**
     * Clears both buttons and then selects one, so exactly one of them appears selected.
     */
    private void setMaStyle(boolean toShow) {
        buttonMAGONE.setSelected(false);
        buttonMAShow.setSelected(false);
        if (toShow)
            buttonMAShow.setSelected(true);
        else
            buttonMAGONE.setSelected(true);
    }

    private void updateRsStyle(ChartData.RightStyle rightStyle){
        // Comparing ordinals is the same as comparing the enum constants; picking the current mode
        // again does not mark the settings dirty.
        if (baseStockIndexSettingBusiness!= null && baseStockIndexSettingBusiness.getRsStyle().ordinal()!=rightStyle.ordinal()){
            baseStockIndexSettingBusiness.setRsStatus(rightStyle);
            setRsStyle(rightStyle);
            setStyleChanged(true);
        }
    }

    /**
     * All three buttons are cleared first; a RightStyle other than the three cases below leaves
     * none selected.
     */
    private void setRsStyle(ChartData.RightStyle rightStyle){
        buttonRsPrior.setSelected(false);
        buttonRsBack.setSelected(false);
        buttonRsNone.setSelected(false);
        switch (rightStyle){
            case rsNone:
                buttonRsNone.setSelected(true);
                break;
            case rsBack:
                buttonRsBack.setSelected(true);
                break;
            case rsPrior:
                buttonRsPrior.setSelected(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base fragment sees the click first; ids not matched below are left to it.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.buttonRsPrior) { //除权
            updateRsStyle(ChartData.RightStyle.rsPrior);
        }else if(id == R.id.buttonRsBack) { // 后复权
            updateRsStyle(ChartData.RightStyle.rsBack);
        }else if(id == R.id.buttonRsNone){ //不复权
            updateRsStyle(ChartData.RightStyle.rsNone);
        }else if(id == R.id.buttonMAShow){ // 均线显示
            updateMaStyle(true);
        }else if(id == R.id.buttonMAGONE){ // 均线不显示
            updateMaStyle(false);
        }
    }
    /**
     * Dirty flag set by every edit path here (both button groups, check toggles, drags and swipes)
     * and read in onPause.
     */
    private boolean styleChanged =false;

    public boolean isStyleChanged() {
        return styleChanged;
    }

    public void setStyleChanged(boolean styleChanged) {
        this.styleChanged = styleChanged;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Edits are persisted whenever the screen leaves the foreground, but only if something
        // changed.
        if (isStyleChanged()){
            saveIndex();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean showMASetting() {
        return false;
    }

    /**
     * Adapter over the business object's sub-index list. A row whose item is null, or whose guide
     * style the business object does not contain, is still created but collapsed, so adapter
     * positions keep matching list indices for drags.
     */
    class QuotationStyleAdapter extends RecyclerView.Adapter<QuotationStyleHolder>{

        List<QuotationSettingItem> list;

        QuotationStyleAdapter(List<QuotationSettingItem> list){
            this.list = list;
        }

        @Override
        public QuotationStyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.jrj_quotation_style_item,parent,false);
            return new QuotationStyleHolder(view);
        }

        @Override
        public void onBindViewHolder(QuotationStyleHolder holder, int position) {
            QuotationSettingItem item = list.get(position);
            // A hidden row keeps whatever item its holder last had, but it cannot be tapped
            // because it is gone and zero-sized.
            if (item!= null && baseStockIndexSettingBusiness.contansStyle(item.getGuideStyle())){
                holder.setVisibility(true);
                holder.quotationSettingItem = item;
                holder.styleName.setText(item.getIndexName());
                if (item.isVip()){
                    holder.styleName.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.jrj_icon_guide_vip,0);
                }else{
                    holder.styleName.setCompoundDrawablesWithIntrinsicBounds(0,0, 0,0);
                }
                // Only styles with an op function show the check button, and its parent is toggled
                // so the whole button area disappears; an index value of 1 means checked, any
                // other value unchecked.
                if (baseStockIndexSettingBusiness.guideStyleHasOpFunction(item.getGuideStyle())){
                    ((View) holder.styleOpButton.getParent()).setVisibility(View.VISIBLE);
                    if (item.getIndexValue() == 1){
                        holder.styleOpButton.setImageDrawable(ICON_CHECK_CHECKED);
                    }else {
                        holder.styleOpButton.setImageDrawable(ICON_CHECK_NOMAL);
                    }
                }else{
                    ((View) holder.styleOpButton.getParent()).setVisibility(View.GONE);
                }
            }else{
                holder.setVisibility(false);
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields an empty list rather than a crash.
            return list==null?0:list.size();
        }
    }

    /**
     * Row view holder. quotationSettingItem is assigned on bind and read by the check button's
     * listener at click time, so a recycled holder acts on its current item.
     */
    class QuotationStyleHolder extends RecyclerView.ViewHolder {

        public QuotationStyleHolder(View itemView) {
            super(itemView);
            styleName = JRJViewUtils.getView(itemView, R.id.styleName);
            styleSortImg = JRJViewUtils.getView(itemView, R.id.styleSortImg);
            styleOpButton = JRJViewUtils.getView(itemView, R.id.styleOpButton);
            styleOpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles between 1 and 0, and any value other than 1 becomes 1; the image is
                    // updated directly instead of rebinding the row, and the change marks the
                    // settings dirty.
                    if (quotationSettingItem.getIndexValue() == 1){
                        quotationSettingItem.setIndexValue(0);
                        styleOpButton.setImageDrawable(ICON_CHECK_NOMAL);
                    }else{
                        quotationSettingItem.setIndexValue(1);
                        styleOpButton.setImageDrawable(ICON_CHECK_CHECKED);
                    }
                    setStyleChanged(true);
                }
            });
        }

        TextView styleName;
        ImageView styleSortImg;
        ImageView styleOpButton;
        QuotationSettingItem quotationSettingItem;

        /**
         * Shows a row at 49.5dp tall and full width, or hides it with zero width and height so the
         * collapsed row leaves no gap in the list.
         */
        public void setVisibility(boolean visibility) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (visibility){
                // The cast holds because onCreateViewHolder inflates with the RecyclerView as
                // parent, which gives the item RecyclerView.LayoutParams.
                RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) layoutParams;
                layoutParams1.height = Utils.Dp2Px(getContext(),49.5f);
                layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
                itemView.setLayoutParams(layoutParams1);
            }else{
                itemView.setVisibility(View.GONE);
                RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) layoutParams;
                layoutParams1.height = 0;
                layoutParams1.width = 0;
                itemView.setLayoutParams(layoutParams1);
            }
        }
    }
    /**
     * Receives adapter positions from DefaultItemTouchHelpCallback; onMove returns whether the
     * move was applied.
     */
    interface OnItemTouchCallbackListener {
        boolean onMove(int srcPosition, int targetPosition);
        void onSwiped(int adapterPosition);
    }


    /**
     * Forwards drag and swipe results to a listener. Long-press drag starts enabled and swipe
     * starts disabled; with a null listener, moves are refused and swipes ignored.
     */
    class DefaultItemTouchHelpCallback extends ItemTouchHelper.Callback {

        private OnItemTouchCallbackListener onItemTouchCallbackListener;
        private boolean isCanDrag = true;
        private boolean isCanSwipe = false;

        public DefaultItemTouchHelpCallback(OnItemTouchCallbackListener onItemTouchCallbackListener) {
            this.onItemTouchCallbackListener = onItemTouchCallbackListener;
        }

        public void setOnItemTouchCallbackListener(OnItemTouchCallbackListener onItemTouchCallbackListener) {
            this.onItemTouchCallbackListener = onItemTouchCallbackListener;
        }

        /**
         * 设置Item是否可拖拽的标志.
         *
         * @param dragEnable true:拖拽;false:不拖拽.
         */
        public void setDragEnable(boolean dragEnable) {
            isCanDrag = dragEnable;
        }

        /**
         * 设置Item是否可滑动的标志.
         *
         * @param swipeEnable true:滑动;false:不滑动.
         */
        public void setSwipeEnable(boolean swipeEnable) {
            isCanSwipe = swipeEnable;
        }

        /**
         * Item是否可拖拽.
         *
         * @return true:可拖拽;false:不可拖拽.
         */
        @Override
        public boolean isLongPressDragEnabled() {
            return isCanDrag;
        }

        /**
         * Item是否可滑动.
         *
         * @return true:可滑动;false:不可滑动.
         */
        @Override
        public boolean isItemViewSwipeEnabled() {
            return isCanSwipe;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so it must be tested first or grids
            // would get the linear flags; grids drag in all four directions and never swipe.
            if (layoutManager instanceof GridLayoutManager) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            } else if (layoutManager instanceof LinearLayoutManager) {
                final int linearLayoutManagerOrientation = ((LinearLayoutManager) layoutManager).getOrientation();
                int dragFlags = 0;
                int swipeFlags = 0;
                // Drag runs along the scroll axis and swipe across it: a vertical list drags up
                // and down and swipes left and right, and a horizontal one does the reverse.
                if (linearLayoutManagerOrientation == LinearLayoutManager.HORIZONTAL) {
                    dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                } else if (linearLayoutManagerOrientation == LinearLayoutManager.VERTICAL) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                }
                return makeMovementFlags(dragFlags, swipeFlags);
            }
            // Any other layout manager gets 0, which allows no drag or swipe.
            return 0;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
            if (onItemTouchCallbackListener != null) {
                // Positions are read from the two view holders at the moment of the move and
                // passed on unchanged.
                return onItemTouchCallbackListener.onMove(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
            }
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            if (onItemTouchCallbackListener != null) {
                onItemTouchCallbackListener.onSwiped(viewHolder.getAdapterPosition());
            }
        }
    }
    /**
     * Builds its own DefaultItemTouchHelpCallback around the given listener, whereas initView
     * creates the callback and the ItemTouchHelper separately.
     */
    class DefaultItemTouchHelper extends ItemTouchHelper {

        private DefaultItemTouchHelpCallback itemTouchHelpCallback;

        public DefaultItemTouchHelper(OnItemTouchCallbackListener onItemTouchCallbackListener) {
            super(new DefaultItemTouchHelpCallback(onItemTouchCallbackListener));
        }
    }

}
