package com.quanorio.tougu.module.quotation.fragment;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.DeviceStatus;
import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.jsonbean.HangqingDetailsDataBean;
import com.quanorio.tougu.module.quotation.dialog.TradeBuyOrSellDialog;
import com.quanorio.tougu.module.quotation.dialog.TradeBuySellResultDialog;
import com.quanorio.tougu.module.quotation.dialog.TradeBuySellSureDialog;
import com.quanorio.tougu.module.quotation.dialog.TradeSelectCompeDialog;
import com.quanorio.tougu.module.quotation.interfaces.TradeBuyOrSellRequestCallBack;
import com.quanorio.tougu.module.quotation.jsonbean.BuyBean;
import com.quanorio.tougu.module.quotation.jsonbean.TradeBuySellResultBean;
import com.quanorio.tougu.module.quotation.jsonbean.TradeGroupInfoBean;
import com.quanorio.tougu.module.quotation.jsonbean.TradeIndexHqBean;
import com.quanorio.tougu.module.quotation.jsonbean.TradeMyCompetitionDataBean;
import com.quanorio.tougu.module.quotation.listener.QuotationTimeLineDataChangeInterface;
import com.quanorio.tougu.module.quotation.utils.CommonUtils;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.utils.DdclUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;
import com.ypy.eventbus.EventBus;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public abstract class QuotationsBaseFragment extends AbstractQuotationFragment implements AppOper, QuotationTimeLineDataChangeInterface, TradeBuyOrSellRequestCallBack {

    protected float curPrice;
    protected float preClose;
    private boolean isChoose;

    /**
     * 大赛买卖
     */
    private TradeBuyOrSellDialog tradeBuyOrSellDialog;
    private TradeBuySellSureDialog tradeBuySellSureDialog;
    private TradeBuySellResultDialog tradeResultDialog;


    /**
     * 买买入类型 1：买 ，2：卖
     */
    private int buySellType = 1;
    private int marketValue;
    private String webIdString = "";
    private String groupIdString = "";
    /**
     * 当前大赛名称
     */
    private String groupNameString = "";
    /**
     * 当前地区名称
     */
    private String areaString = "";
    /**
     * 买数量
     */
    private String dialogStockNumString;
    /**
     * 买价格
     */
    private String dialogStockPriceString;
    private String orderIdString = "";
    /**
     * 交易判断不允许点击状态
     */
    private String noClickStatusString = "";
    private String noClickMsgString = "";

    /**
     * 底部大盘指数
     */
    private TradeIndexHqBean indexHqBean;
    /**
     * 底部指数
     */
    private TextView tvBottomIndexName;
    private TextView tvBottomIndexHq;
    private TextView tvBottomZdf;

    private TextView stockWarningTextView;
    private TextView chooseStockTextView;


    private String selectIndexCodeString = "sh000001";

    /**
     * 请求cofool接口
     */
    private void requestTalrinexUrl(final int type) {
        //talrinex 协议
        String talrinexUrl = JrjMyApplication.getContext().getSharedPreferences("talrinex_sp", Context.MODE_PRIVATE).getString("app_current_domainconfig", "http://app.talrinex.com/");

        talrinexUrl = talrinexUrl + "Home/APP/";
        String url = "";
        Map<String, String> params = new HashMap<String, String>();
        if (type == 1) {
            //行情
            url = talrinexUrl + "quotation";
            params.put("stock_code", m_strStockCode + "");
            params.put("user_id", talrinexUserInfo.digitalid);
            params.put("stock_type", actual_stock_type.toLowerCase());
        } else if (type == 2) {
            //加自选
            url = talrinexUrl + "addZixuangu";
            params.put("stock_code", m_strStockCode + "");
            params.put("user_id", talrinexUserInfo.digitalid);
            params.put("stock_name", m_strStockName + "");
            params.put("stock_type", actual_stock_type.toLowerCase() + "");
        } else if (type == 3) {
            //删除自选
            url = talrinexUrl + "removeZixuangu";
            params.put("stock_code", m_strStockCode + "");
            params.put("user_id", talrinexUserInfo.digitalid);
            params.put("stock_name", m_strStockName + "");
            params.put("stock_type", actual_stock_type.toLowerCase() + "");
        } else if (type == 4) {
            //买入可用余额
            url = talrinexUrl + "getBalance";
            params.put("web_id", webIdString + "");
            params.put("userid", groupIdString + "X" + talrinexUserInfo.digitalid);
            params.put("stock_code", m_strStockCode + "");
        } else if (type == 5) {
            //卖出可用数量
            url = talrinexUrl + "getStockAmount";
            params.put("web_id", webIdString + "");
            params.put("userid", groupIdString + "X" + talrinexUserInfo.digitalid);
            params.put("stock_code", m_strStockCode + "");
        } else if (type == 6) {
            //买入委托 or 卖出委托 1:买，其他：卖
            if (buySellType == 1) {
                url = talrinexUrl + "doStockBuy";
            } else {
                url = talrinexUrl + "doStockSell";
            }
            params.put("web_id", webIdString + "");
            params.put("stock_code", m_strStockCode + "");
            params.put("user_name", talrinexUserInfo.userName);
            params.put("group_id", groupIdString);
            params.put("order_amount", dialogStockNumString);
            params.put("order_price", dialogStockPriceString);
            params.put("userid", groupIdString + "X" + talrinexUserInfo.digitalid);
            params.put("type", marketValue + "");

        } else if (type == 7) {
            //大赛列表
            url = talrinexUrl + "tradeGroupList";
            params.put("user_id", talrinexUserInfo.digitalid + "");
            params.put("group_id", groupIdString);
            params.put("type", String.valueOf(buySellType));
            params.put("stock_code", m_strStockCode);


        } else if (type == 8) {
            //初始
            url = talrinexUrl + "getTradGroup";
            params.put("user_id", talrinexUserInfo.digitalid + "");
            params.put("trad_type", String.valueOf(buySellType));
            params.put("stock_code", m_strStockCode);
        } else if (type == 9) {
            //指数行情
            url = talrinexUrl + "zxgPageHq";
        } else if (type == 10) {
            //撤单
            url = talrinexUrl + "doRevoke";
            params.put("web_id", webIdString + "");
            params.put("userid", groupIdString + "X" + talrinexUserInfo.digitalid);
            params.put("id", orderIdString + "");

        } else if (type == 11) {
            //查询委托
            url = talrinexUrl + "getEntrustStatus";
            params.put("web_id", webIdString + "");
            params.put("entrust_id", orderIdString + "");

        }
        params.put("page_id", getClass().getSimpleName() + "");
        params.put("my_name", talrinexUserInfo.userName + "");
        params.put("my_id", talrinexUserInfo.digitalid + "");
        params.put("dev_id", DeviceStatus.getInstance(mActivity).getDevMessage() + "");
        String key = DdclUtils.getMd5KeyString(params);
        params.put("key", key);
        params.put("version", DdclUtils.getVersionName(mActivity) + "");
        params.put("token", talrinexUserInfo.token + "");

        // 1: POST
        send(new StringRequest(1, url, params, new RequestHandlerListener<String>(getContext()) {
            @Override
            public void onSuccess(String tag, String response) {
                setTalrinexData(type, response);
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                if (type == 2 || type == 3 || type == 4 || type == 5 || type == 6) {
                    showDialog(request);
                }

            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
                if (type == 2 || type == 3 || type == 4 || type == 5 || type == 6) {
                    hideDialog(request);
                }
            }

            @Override
            public void onFailure(String tag, int code, String errorMessage, Object errorIndicator) {
                super.onFailure(tag, code, errorMessage, errorIndicator);
            }
        }));

    }

    /**
     * cofool数据
     *
     * @param type
     * @param responsed
     */
    public void setTalrinexData(int type, String responsed) {
        HangqingDetailsDataBean jrjJsonBean;
        try {
            if (type == 4 || type == 5) {
                //买可用数量 or 卖可用数量
                BuyBean dataBean = new Gson().fromJson(responsed, BuyBean.class);
                if (dataBean.status == 0 && dataBean.data != null) {
                    showTradeBuyOrSellDialog(dataBean);
                } else {
                    JrjMyApplication.get().makeShortToast(dataBean.info);
                }
                return;

            } else if (type == 6 || type == 11) {
                //买入委托 or 卖出委托
                TradeBuySellResultBean dataBean = new Gson().fromJson(responsed, TradeBuySellResultBean.class);
                if (dataBean.status == 0 && dataBean.data != null) {
                    if (tradeResultDialog == null) {
                        tradeResultDialog = new TradeBuySellResultDialog(getContext());
                        tradeResultDialog.setClickRevokeCallBack(new TradeBuySellResultDialog.ClickBtnCallBack() {
                            @Override
                            public void clickRefersh(String orderId) {
                                orderIdString = orderId;
                                requestTalrinexUrl(11);

                            }

                            @Override
                            public void clickCloseAllDialog() {
                                dismissAllDialog(tradeBuyOrSellDialog, tradeBuySellSureDialog, tradeResultDialog);
                            }
                        });
                    }
                    dataBean.data.webIdString = webIdString;
                    dataBean.data.uidString = groupIdString + "X" + talrinexUserInfo.digitalid;
                    dataBean.data.areaString = areaString;
                    tradeResultDialog.showDialog(dataBean.data, m_strStockName, m_strStockCode);

                }
                if (tradeResultDialog != null) {
                    tradeResultDialog.imageRefresh.clearAnimation();
                }
                JrjMyApplication.get().makeShortToast(dataBean.info);
                return;
            } else if (type == 7) {
                //大赛数据
                TradeMyCompetitionDataBean dataBean = new Gson().fromJson(responsed, TradeMyCompetitionDataBean.class);
                if (dataBean.status == 0 && dataBean.data != null) {
                    final TradeSelectCompeDialog tradeSelectCompeDialog = new TradeSelectCompeDialog(getContext());
                    tradeSelectCompeDialog.showDialog(dataBean.data, groupIdString, groupNameString);
                    tradeSelectCompeDialog.setClickItemCallBack(new TradeSelectCompeDialog.SelectCompetitionCallBack() {
                        @Override
                        public void clickCompetitionItem(TradeMyCompetitionDataBean.DataBean itemBean) {
                            tradeSelectCompeDialog.dismiss();
                            if (itemBean != null) {
                                groupIdString = itemBean.group_id;
                                webIdString = itemBean.web_id;
                                groupNameString = itemBean.name;
                                areaString = itemBean.area;
                                if (tradeBuyOrSellDialog != null) {
                                    tradeBuyOrSellDialog.titleTextView.setText(itemBean.name);
                                }
                                if (buySellType == 1) {
                                    requestTalrinexUrl(4);
                                } else {
                                    requestTalrinexUrl(5);
                                }
                            } else {
                                JrjMyApplication.get().makeShortToast("选择大赛数据错误");
                            }
                        }

                    });
                } else {
                    JrjMyApplication.get().makeShortToast(dataBean.info);
                }

                return;
            } else if (type == 8) {
                //交易初始化
                TradeGroupInfoBean dataBean = new Gson().fromJson(responsed, TradeGroupInfoBean.class);
                if (dataBean.status == 0 && dataBean.data != null) {
                    groupNameString = dataBean.data.name;
                    webIdString = dataBean.data.web_id;
                    groupIdString = dataBean.data.group_id;
                    areaString = dataBean.data.area;
                    if (buySellType == 1) {
                        requestTalrinexUrl(4);
                    } else {
                        requestTalrinexUrl(5);
                    }
                } else {
                    JrjMyApplication.get().makeShortToast(dataBean.info);
                }
                return;

            } else if (type == 9) {
                //指数
                indexHqBean = new Gson().fromJson(responsed, TradeIndexHqBean.class);
                if (indexHqBean.status == 0 && indexHqBean.data != null) {
                    setBottomHqData(selectIndexCodeString);
                } else {
                    JrjMyApplication.get().makeShortToast(indexHqBean.info);
                }
                return;

            } else {
                //行情
                jrjJsonBean = new Gson().fromJson(responsed, HangqingDetailsDataBean.class);
                if (jrjJsonBean.status != 0) {
                    JrjMyApplication.get().makeShortToast(jrjJsonBean.info);
                    return;
                }
            }
            if (type == 2) {
                //加自选，失败时不做任何提示
                try {
                    Class<?> clazz = Class.forName("com.tech.galvetec.bean.OptionalStockEvent");
                    Object optionalStockEvent = clazz.newInstance();

                    Field field = optionalStockEvent.getClass().getDeclaredField("stock_code");
                    field.set(optionalStockEvent, DdclUtils.getStockMarket(m_strStockMarket).toLowerCase() + m_strStockCode);

                    Field field6 = optionalStockEvent.getClass().getDeclaredField("state");
                    field6.set(optionalStockEvent, 1);

                    Field field8 = optionalStockEvent.getClass().getDeclaredField("stock_type");
                    field8.set(optionalStockEvent, DdclUtils.getStockMarket(m_strStockMarket));

                    EventBus.getDefault().post(optionalStockEvent);
                    setChoose(1, chooseStockTextView);
                    JrjMyApplication.get().makeShortToast(jrjJsonBean.info);
                } catch (Exception e) {

                }

            } else if (type == 3) {
                //删除自选，失败时不做任何提示
                try {
                    Class<?> clazz = Class.forName("com.tech.galvetec.bean.OptionalStockEvent");
                    Object optionalStockEvent = clazz.newInstance();

                    Field field = optionalStockEvent.getClass().getDeclaredField("stock_code");
                    field.set(optionalStockEvent, DdclUtils.getStockMarket(m_strStockMarket).toLowerCase() + m_strStockCode);

                    Field field6 = optionalStockEvent.getClass().getDeclaredField("state");
                    field6.set(optionalStockEvent, 0);

                    Field field8 = optionalStockEvent.getClass().getDeclaredField("stock_type");
                    field8.set(optionalStockEvent, DdclUtils.getStockMarket(m_strStockMarket));

                    EventBus.getDefault().post(optionalStockEvent);
                    setChoose(0, chooseStockTextView);
                    JrjMyApplication.get().makeShortToast(jrjJsonBean.info);
                } catch (Exception e) {

                }
            } else {
                if (type == 1) {
                    //行情信息
                    //交易状态
                    if (jrjJsonBean.data.is_trade_time_new != null) {
                        noClickStatusString = jrjJsonBean.data.is_trade_time_new.statusX;
                        noClickMsgString = jrjJsonBean.data.is_trade_time_new.msg;
                    }
                    JrjMyApplication.isFirstTradeDayInWeek = jrjJsonBean.data.isFirstTradeDayInWeek;
                    JrjMyApplication.isFirstTradeDayInMonth = jrjJsonBean.data.isFirstTradeDayInMonth;
                    if ("1".equals(jrjJsonBean.data.isAlertStock)) {
                        stockWarningTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.jrj_title_bar_background));
                        stockWarningTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.jrj_stock_warning_checked), null, null);
                    } else {
                        stockWarningTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.jrj_color_333333));
                        stockWarningTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.jrj_stock_warning), null, null);
                    }

                    setChoose(jrjJsonBean.data.zixuangu, chooseStockTextView);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            JrjMyApplication.get().makeShortToast("数据返回格式错误");
        }

    }

    /**
     * 底部指数行情
     *
     * @param indexCode
     */
    private void setBottomHqData(String indexCode) {
        if ("sh000001".equals(indexCode) && indexHqBean.data.sh000001 != null) {
            tvBottomIndexName.setText("上证");
            tvBottomIndexHq.setText(indexHqBean.data.sh000001.nowprice);
            tvBottomZdf.setText(indexHqBean.data.sh000001.zd + "%");
        } else if ("sz399001".equals(indexCode) && indexHqBean.data.sz399001 != null) {
            tvBottomIndexName.setText("深证");
            tvBottomIndexHq.setText(indexHqBean.data.sz399001.nowprice);
            tvBottomZdf.setText(indexHqBean.data.sz399001.zd + "%");
        } else if ("sz399006".equals(indexCode) && indexHqBean.data.sz399006 != null) {
            tvBottomIndexName.setText("创业");
            tvBottomIndexHq.setText(indexHqBean.data.sz399006.nowprice);
            tvBottomZdf.setText(indexHqBean.data.sz399006.zd + "%");
        } else if ("sh000300".equals(indexCode) && indexHqBean.data.sh000300 != null) {
            tvBottomIndexName.setText("沪深");
            tvBottomIndexHq.setText(indexHqBean.data.sh000300.nowprice);
            tvBottomZdf.setText(indexHqBean.data.sh000300.zd + "%");
        }

        tvBottomIndexHq.setTextColor(getContext().getResources().getColor(DdclUtils.getStockValueColor(tvBottomZdf.getText().toString())));
        tvBottomZdf.setTextColor(getContext().getResources().getColor(DdclUtils.getStockValueColor(tvBottomZdf.getText().toString())));
    }


    /**
     * 设置自选状态
     *
     * @param state
     * @param view
     */
    private void setChoose(int state, TextView view) {
        if (state > 0) {
            view.setText("删自选");
            view.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.jrj_mychoose_checked), null, null);
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.jrj_title_bar_background));
            isChoose = true;
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getResources().getDrawable(R.drawable.jrj_mychoose_uncheck), null, null);
            view.setText("加自选");
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.jrj_color_333333));
            isChoose = false;
        }
    }


    /**
     * 买入卖出dialog
     *
     * @param beanX
     */
    private void showTradeBuyOrSellDialog(BuyBean beanX) {
        if (tradeBuyOrSellDialog == null) {
            tradeBuyOrSellDialog = new TradeBuyOrSellDialog(mActivity, QuotationsBaseFragment.this);
        }
        tradeBuyOrSellDialog.titleTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTalrinexUrl(7);
            }
        }));
        tradeBuyOrSellDialog.showDialog(buySellType, beanX, curPrice, DecimalNum, groupNameString, preClose, noClickMsgString, noClickStatusString);
    }

    @Override
    public void buyOrSellRequest(String dialogStockPriceString, String dialogStockNumString, int marketValue) {
        this.marketValue = marketValue;
        this.dialogStockPriceString = dialogStockPriceString;
        this.dialogStockNumString = dialogStockNumString;
        tradeBuySellSureDialog = new TradeBuySellSureDialog(getContext());
        tradeBuySellSureDialog.btnSure.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTalrinexUrl(6);
            }
        }));
        tradeBuySellSureDialog.showDialog(buySellType, m_strStockName, m_strStockCode, areaString, dialogStockPriceString, dialogStockNumString, marketValue);
    }

    /**
     * 最新价和最高最低价
     */
    private void setTradeBuyOrSellDialogTextData() {
        tradeBuyOrSellDialog.newPriceTextView.setText(CommonUtils.FormatFloat(curPrice, DecimalNum));
        tradeBuyOrSellDialog.newPriceTextView.setTextColor(mActivity.getResources().getColor(CommonUtils.getColorId(curPrice, preClose)));
        //最高
        tradeBuyOrSellDialog.highPriceTv.setText(CommonUtils.FormatFloat((snapshotMessage.getnHighPx() / 10000f), DecimalNum));
        tradeBuyOrSellDialog.highPriceTv.setTextColor(mActivity.getResources().getColor(CommonUtils.getColorId(snapshotMessage.getnHighPx() / 10000f, preClose)));
        //最低
        tradeBuyOrSellDialog.lowPriceTv.setText(CommonUtils.FormatFloat((snapshotMessage.getnLowPx() / 10000f), DecimalNum));
        tradeBuyOrSellDialog.lowPriceTv.setTextColor(mActivity.getResources().getColor(CommonUtils.getColorId(snapshotMessage.getnLowPx() / 10000f, preClose)));

    }


}
