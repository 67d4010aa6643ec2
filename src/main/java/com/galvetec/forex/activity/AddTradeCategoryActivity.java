/*
 * Shows the trade symbols the server returns for the current user, sorted by the pinyin initial of
 * each Chinese name, with a letter side bar for jumping through the list. Each row can ask the
 * server to add its symbol. Replies come back through BaseActivity on the UI thread, and the
 * request tag tells them apart: 1000 is the list, 1002 is an add. The add path sends the request,
 * queues the row, and when the reply arrives pops that row and redraws it as added.
 */
package com.galvetec.forex.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvetec.forex.adapter.SortAdapter;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.model.TradeCategoryBean;
import com.galvetec.forex.network.http.Param;
import com.galvetec.forex.view.sortlistview.CharacterParser;
import com.galvetec.forex.view.sortlistview.PinyinComparator;
import com.tech.galvetec.answer.view.pinnedListView.SideBar;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.tools.GalveTecTools;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AddTradeCategoryActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        SortAdapter.addSingleCategoryCallBack {

    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_trade_category)
    ListView lvTradeCategory;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.sidrbar)
    SideBar sidrbar;
    private SortAdapter adapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private List<String> sortList;
    /**
     * Row index of the symbol whose add reply is being handled, else of the last symbol sent to
     * "addsymbol"; -1 means none yet. The add reply and onDestroy both read it.
     */
    private int position=-1;
    /** Rows of sent adds still waiting for a reply, oldest first. */
    private final List<Integer> pendingPositions = new ArrayList<>();
    @Override
    protected int getContentViewResourceId() {
        return R.layout.forex_activity_add_trade_category;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.txt_add_trade_category);

        // The request is sent before characterParser and adapter exist. This works because its
        // reply is a Handler message on the UI thread, and that message can't be handled until
        // onCreate returns. By then setData finds both fields set.
        getAllTradeCategory();
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sidrbar.setTextView(dialog);
        adapter = new SortAdapter(this, this);
        lvTradeCategory.setAdapter(adapter);

    }

    @Override
    protected void initListener() {
        lvTradeCategory.setOnItemClickListener(this);
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // This local position shadows the field and does not change it. -1 from
                // getPositionForSection means no row has the touched letter, so the list does not
                // scroll.
                if (position != -1) {
                    lvTradeCategory.setSelection(position);
                }

            }
        });
    }

    private void getAllTradeCategory(){
        MyApplication myApp = MyApplication.getApplication();
        // The reply comes back to onHttpSuccess under tag 1000 and fills the list.
        postRequest(1000,ApiUrl.MY_BASE_URL+"showsymbol",new Param("user_id",myApp.getDigitalid()));
    }

    private void addCateGory(String symbol_id) {
        MyApplication myApp = MyApplication.getApplication();
        // Each call produces exactly one 1002 callback, either success or failure. Both callbacks
        // consume one entry of pendingPositions.
        postRequest(1002,ApiUrl.MY_BASE_URL+"addsymbol",new Param("user_id",myApp.getDigitalid()),
                new Param("symbol_id", symbol_id));

    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        // A failed add still removes the oldest waiting row. This keeps the queue in step with the
        // replies still expected. Tag 1000 failures leave the queue alone.
        if(tag == 1002 && !pendingPositions.isEmpty()){
            pendingPositions.remove(0);
        }
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        GalveTecTools.stopProgress();
        switch (tag){
            case 1000:
                setData(jsonResult,tag);
                break;
            case 1002:
                // If nothing is waiting, position keeps its last value. updateItemAddStatus then
                // acts on that row.
                if(!pendingPositions.isEmpty()){
                    position = pendingPositions.remove(0);
                }
                setData(jsonResult,tag);
                break;
        }
    }
    /**
     * Parses either reply into TradeCategoryBean, and treats status 0 as success. Any exception is
     * caught and shows the error_json toast. That covers bad JSON, a null bean from empty input,
     * and an empty getSelling result, which makes substring(0, 1) throw.
     */
    private void setData(String jsonResult,int tag){
        try {
            TradeCategoryBean infobean = new Gson().fromJson(jsonResult, TradeCategoryBean.class);
            if(infobean.status == 0){
                if(tag == 1000){
                    if(infobean.data==null ||infobean.data.size()<=0){
                        alertToast(infobean.info);
                    }else {
                        sortList = new ArrayList<>();
                        for(TradeCategoryBean.DataBean bean:infobean.data){
                            // Example: if getSelling returns "meiyuan", sortString is "M" and the
                            // row is filed under M. A result starting with "3" fails the [A-Z]
                            // test and is filed under "#".
                            String sortString = characterParser.getSelling(bean.symbol_cn).substring(0, 1).toUpperCase();
                            if (sortString.matches("[A-Z]")) {
                                sortList.add(sortString.toUpperCase());
                                bean.sortLetters = sortString.toUpperCase();
                            } else {
                                sortList.add("#");
                                bean.sortLetters = "#";
                            }
                        }
                        // Reads only sortList, the letters collected in data order, so it does not
                        // matter that it runs before the data is sorted.
                        getSortList();
                        Collections.sort(infobean.data, pinyinComparator);
                        // Rows are sorted before setDate, so the adapter's row indexes follow
                        // pinyinComparator order.
                        adapter.setDate(infobean.data);
                    }
                }else {
                    alertToast(infobean.info);
                    // Only a status-0 add reply marks the row as added. Other statuses only show
                    // info.
                    updateItemAddStatus();
                }

            }else {
                alertToast(infobean.info);
            }
        }catch (Exception e){
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }
    /**
     * Removes duplicate letters, keeping first-seen order, then sorts them: [M, A, M, #] becomes
     * [#, A, M], because '#' sorts before 'A'. SideBar.letters is static, so the new letters apply to
     * every SideBar.
     */
    private void getSortList(){
        List<String> mList = new ArrayList<>();
        Set<String> set = new LinkedHashSet<String>();
        set.addAll(sortList);
        for (Iterator<String> it = set.iterator(); it.hasNext();) {
            mList.add(it.next());
        }
        if(mList!=null && mList.size()>0){
            Collections.sort(mList);
            SideBar.letters = mList.toArray(new String[mList.size()]);
            sidrbar.postInvalidate();
        }
    }

    /**
     * clickPosition is set before the on-screen row is redrawn, because getView reads it while
     * rebuilding that row. Afterwards is_add is set on the data item. position must be a valid
     * index into adapter.getDate().
     */
    private void updateItemAddStatus(){
        if(position>=0){
            adapter.clickPosition=position;
            int startindex = lvTradeCategory.getFirstVisiblePosition();
            int endindex = lvTradeCategory.getLastVisiblePosition();
            if (position >= startindex && position <= endindex) {
                // getChildAt counts from the first visible row. Example: rows 10–19 on screen and
                // position 14 gives child 4, which getView rebuilds in place.
                View view = lvTradeCategory.getChildAt(position - startindex);
                lvTradeCategory.getAdapter().getView(position, view, lvTradeCategory);// getView也会执行，子View响应前面传递过去的clickPosition
            }
            adapter.getDate().get(position).is_add="1";
        }

    }


    /**
     * The back image closes the screen.
     */
    @OnClick(R.id.img_callback)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onDestroy() {
        // The event goes out only if at least one add was sent from this screen.
        if(position!=-1){
            EventBus.getDefault().post(new PublicStringEvent("updateMyCategory"));
        }
        super.onDestroy();
    }

    @Override
    public void addSingleCategory(TradeCategoryBean.DataBean bean) {
        addCateGory(bean.symbol_id);
        // The reply runs later on the UI thread, so recording the row after the call is still in
        // time. Each reply takes the oldest waiting row.
        pendingPositions.add(bean.position);
        position=bean.position;
    }
}
