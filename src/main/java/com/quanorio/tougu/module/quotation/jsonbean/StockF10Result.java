/*
 * Describes the JSON reply for a stock's F10 page so that Gson can fill it by reflection. It holds
 * a return code and one data object that groups eight sections: company profile, share structure,
 * business breakdown, main financial indicators, concept themes, dragon-tiger info, peer
 * comparison and institutional rating. Each section is a nested static bean whose field names
 * serve as its JSON keys, and list sections hold row beans; the three peer-comparison lists share
 * one row type. Beyond getters and setters there is no logic, so a section missing from the JSON
 * stays null and a missing numeric field stays 0.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import com.google.gson.annotations.SerializedName;
import com.quanorio.tougu.net.result.TouguBaseResult;

import java.util.List;

/**
 * dec:个股F10的Bean
 */
public class StockF10Result extends TouguBaseResult {
    /**
     * Read from the JSON key retcode. As a primitive int it stays 0 when the key is missing, so a
     * zero cannot be told apart from an absent code.
     */
    private int retcode;
    /**
     * Null when the reply has no data key or sends null, so callers must check it before reaching
     * any section getter.
     */
    private StockF10Bean data;

    static public class StockF10Bean {
        //公司介绍
        private CompanyProfileBean companyProfile;
        //股本流通
        private EquityShareholdersBean equityShareholders;
        //主营构成
        private OperationAnalysisBean operationAnalysis;
        /**
         * Like every section field here, this can be null on its own even when data itself is
         * present, since Gson leaves any missing key unset.
         */
        private MainFinancialIndicatorBean mainFinancialIndicator;
        /**
         * 题材解析
         */
        private ConceptComptBean conceptCompt;
        /**
         * Carries the summary text, reason and broker list described in DragonTigerInfoBean below.
         */
        private DragonTigerInfoBean dragonTigerInfo;
        /**
         * Carries three ranking lists, all built from IndustryCompareListBean rows.
         */
        private PeerComparisonBean peerComparison;
        //投资评级
        private InstitutionalRatingBean institutionalRating;

        public InstitutionalRatingBean getInstitutionalRating() {
            return institutionalRating;
        }

        public void setInstitutionalRating(InstitutionalRatingBean institutionalRating) {
            this.institutionalRating = institutionalRating;
        }

        public MainFinancialIndicatorBean getMainFinancialIndicator() {
            return mainFinancialIndicator;
        }

        public void setMainFinancialIndicator(MainFinancialIndicatorBean mainFinancialIndicator) {
            this.mainFinancialIndicator = mainFinancialIndicator;
        }

        public CompanyProfileBean getCompanyProfile() {
            return companyProfile;
        }

        public void setCompanyProfile(CompanyProfileBean companyProfile) {
            this.companyProfile = companyProfile;
        }

        public EquityShareholdersBean getEquityShareholders() {
            return equityShareholders;
        }

        public void setEquityShareholders(EquityShareholdersBean equityShareholders) {
            this.equityShareholders = equityShareholders;
        }

        public ConceptComptBean getConceptCompt() {
            return conceptCompt;
        }

        public void setConceptCompt(ConceptComptBean conceptCompt) {
            this.conceptCompt = conceptCompt;
        }

        public OperationAnalysisBean getOperationAnalysis() {
            return operationAnalysis;
        }

        public void setOperationAnalysis(OperationAnalysisBean operationAnalysis) {
            this.operationAnalysis = operationAnalysis;
        }

        public DragonTigerInfoBean getDragonTigerInfo() {
            return dragonTigerInfo;
        }

        public void setDragonTigerInfo(DragonTigerInfoBean dragonTigerInfo) {
            this.dragonTigerInfo = dragonTigerInfo;
        }

        public PeerComparisonBean getPeerComparison() {
            return peerComparison;
        }

        public void setPeerComparison(PeerComparisonBean peerComparison) {
            this.peerComparison = peerComparison;
        }

        /**
         * Rating counts plus one detail row per rating. The sample in the class shows a reply with
         * every count at 0, an empty url and an empty detail list, with info carrying a text
         * explanation in place of ratings.
         */
        static public class InstitutionalRatingBean{

            /**
             * stockCode : 160018
             * statDate : 2016-06-16
             * orgNum : 0
             * buyNum : 0
             * addNum : 0
             * minusNum : 0
             * neutralNum : 0
             * sellNum : 0
             * info : 万家合瑞宝货币B基金是2016年6月发行的,它目前,近1年没有被基金评级机构研究过,因此暂无基金评级
             * url :
             * ratingDetailList : []
             */

            private String stockCode;
            /**
             * Kept as the raw string, such as 2016-06-16 in the sample; nothing here parses or
             * checks it.
             */
            private String statDate;
            /**
             * These counts are ints that default to 0 when their keys are absent. The code keeps
             * no relation between orgNum and the five per-rating counts that follow.
             */
            private int orgNum;
            private int buyNum;
            private int addNum;
            private int minusNum;
            private int neutralNum;
            private int sellNum;
            /**
             * Free text, which in the sample explains why there are no ratings; it is not derived
             * from the counts.
             */
            private String info;
            private String url;
            /**
             * An empty JSON array becomes an empty list, while a missing key leaves null, so
             * callers need both checks.
             */
            private List<RatingDetailListBean> ratingDetailList;

            public String getStockCode() {
                return stockCode;
            }

            public void setStockCode(String stockCode) {
                this.stockCode = stockCode;
            }

            public String getStatDate() {
                return statDate;
            }

            public void setStatDate(String statDate) {
                this.statDate = statDate;
            }

            public int getOrgNum() {
                return orgNum;
            }

            public void setOrgNum(int orgNum) {
                this.orgNum = orgNum;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public int getAddNum() {
                return addNum;
            }

            public void setAddNum(int addNum) {
                this.addNum = addNum;
            }

            public int getMinusNum() {
                return minusNum;
            }

            public void setMinusNum(int minusNum) {
                this.minusNum = minusNum;
            }

            public int getNeutralNum() {
                return neutralNum;
            }

            public void setNeutralNum(int neutralNum) {
                this.neutralNum = neutralNum;
            }

            public int getSellNum() {
                return sellNum;
            }

            public void setSellNum(int sellNum) {
                this.sellNum = sellNum;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<RatingDetailListBean> getRatingDetailList() {
                return ratingDetailList;
            }

            public void setRatingDetailList(List<RatingDetailListBean> ratingDetailList) {
                this.ratingDetailList = ratingDetailList;
            }

            /**
             * One rating entry, with its declare date, organisation and rating all kept as raw
             * strings.
             */
            static public class RatingDetailListBean {
                /**
                 * Maps the JSON key stockCode onto the field stockCodeX. Without this annotation
                 * Gson would look for a key named stockCodeX and leave the field null.
                 */
                @SerializedName("stockCode")
                private String stockCodeX;
                private String declareDate;
                private String orgName;
                private String investRating;

                public String getStockCodeX() {
                    return stockCodeX;
                }

                public void setStockCodeX(String stockCodeX) {
                    this.stockCodeX = stockCodeX;
                }

                public String getDeclareDate() {
                    return declareDate;
                }

                public void setDeclareDate(String declareDate) {
                    this.declareDate = declareDate;
                }

                public String getOrgName() {
                    return orgName;
                }

                public void setOrgName(String orgName) {
                    this.orgName = orgName;
                }

                public String getInvestRating() {
                    return investRating;
                }

                public void setInvestRating(String investRating) {
                    this.investRating = investRating;
                }
            }
        }

        /**
         * Three ranking tables for the stock, one per measure. In the sample each list has a
         * single row, and the net-margin and earnings-per-share rows carry identical values.
         */
        static public class PeerComparisonBean {
            /**
             * url :
             * netMarginList : [{"endDate":"2016-06-30","stockCode":"000735","stockName":"罗 牛 山","rank":"1","indNum":23,"p160101":-8136.8,"p110101":0,"epsp":-2.689}]
             * operatingReceiptList : [{"endDate":"2016-06-30","stockCode":"000735","stockName":"罗 牛 山","rank":"14","indNum":23,"p160101":172200,"p110101":0,"epsp":-2.689}]
             * earningsPerShareList : [{"endDate":"2016-06-30","stockCode":"000735","stockName":"罗 牛 山","rank":"1","indNum":23,"p160101":-8136.8,"p110101":0,"epsp":-2.689}]
             */

            private String url;
            /**
             * All three lists share the row type IndustryCompareListBean, so which measure a row's
             * numbers describe is known only from the list that holds it.
             */
            private List<IndustryCompareListBean> netMarginList;
            private List<IndustryCompareListBean> operatingReceiptList;
            private List<IndustryCompareListBean> earningsPerShareList;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<IndustryCompareListBean> getNetMarginList() {
                return netMarginList;
            }

            public void setNetMarginList(List<IndustryCompareListBean> netMarginList) {
                this.netMarginList = netMarginList;
            }

            public List<IndustryCompareListBean> getOperatingReceiptList() {
                return operatingReceiptList;
            }

            public void setOperatingReceiptList(List<IndustryCompareListBean> operatingReceiptList) {
                this.operatingReceiptList = operatingReceiptList;
            }

            public List<IndustryCompareListBean> getEarningsPerShareList() {
                return earningsPerShareList;
            }

            public void setEarningsPerShareList(List<IndustryCompareListBean> earningsPerShareList) {
                this.earningsPerShareList = earningsPerShareList;
            }

        }

        /**
         * A text summary, a reason and a list of broker entries; the sample in the class shows
         * twelve entries.
         */
        static public class DragonTigerInfoBean {
            /**
             * info : 万家基金管理有限公司旗下共有87只基金，其中新三板混合A于近期未对信用恢复公司减仓，也没有违规交易的情况出现。基金过去3个月净赎回172620.02份。
             * reason : 因为该基金于最近3个月内对信用恢复类公司持仓比重增大，因而龙虎信息显得尤为重要。
             * url :
             * bigSheelView : [{"name":"华宝证券","balance":1,"details":null},{"name":"兴业证券","balance":0.581363199,"details":null},{"name":"恒泰证券","balance":0.266034864,"details":null},{"name":"财富证券","balance":0.184982767,"details":null},{"name":"国海证券","balance":0.150932589,"details":null},{"name":"广发证券","balance":0.098513575,"details":null},{"name":"国盛证券","balance":0.052925294,"details":null},{"name":"华福证券","balance":0.026232307,"details":null},{"name":"中银国际","balance":0.010117678,"details":null},{"name":"开源证券","balance":0.005731933,"details":null},{"name":"中信证券","balance":0.003218502,"details":null},{"name":"齐鲁证券","balance":0.001550105,"details":null}]
             */

            private String info;
            private String reason;
            private String url;
            /**
             * The sample entries also carry a details key, but BigSheelViewBean declares no field
             * for it, so Gson drops that value.
             */
            private List<BigSheelViewBean> bigSheelView;

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<BigSheelViewBean> getBigSheelView() {
                return bigSheelView;
            }

            public void setBigSheelView(List<BigSheelViewBean> bigSheelView) {
                this.bigSheelView = bigSheelView;
            }

            /**
             * Only name and balance are kept from each entry, as declared fields are all Gson
             * fills.
             */
            static public class BigSheelViewBean {
                /**
                 * name : 华宝证券
                 * balance : 1.0
                 * details : null
                 */

                private String name;
                /**
                 * In the sample the first entry is exactly 1 and the rest fall from 0.581363199
                 * down to 0.001550105. Nothing here sorts, scales or checks these values.
                 */
                private double balance;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public double getBalance() {
                    return balance;
                }

                public void setBalance(double balance) {
                    this.balance = balance;
                }

            }
        }

        /**
         * Total income plus one row per business item, each with its own income and ratios.
         */
        static public class OperationAnalysisBean {
            /**
             * url :
             * totalIncome : 245209.0
             * itemList : [{"stockCode":"002216","endDate":"2016-06-30","itemName":"商品及辅助材料","income":133600.4,"priRvnuPct":0.545,"gpRatio":0.162}]
             */

            private String url;
            /**
             * In the sample, 133600.4 / 245209.0 ≈ 0.5448, which rounds to the row's priRvnuPct of
             * 0.545. The share arrives ready-made from the JSON and is never computed from these
             * two values here.
             */
            private double totalIncome;
            /**
             * A missing key leaves null and an empty array gives an empty list.
             */
            private List<ItemListBean> itemList;

            public double getTotalIncome() {
                return totalIncome;
            }

            public void setTotalIncome(double totalIncome) {
                this.totalIncome = totalIncome;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<ItemListBean> getItemList() {
                return itemList;
            }

            public void setItemList(List<ItemListBean> itemList) {
                this.itemList = itemList;
            }

            static public class ItemListBean {
                /**
                 * stockCode : 002216
                 * endDate : 2016-06-30
                 * itemName : 商品及辅助材料
                 * income : 133600.4
                 * priRvnuPct : 0.545
                 * gpRatio : 0.162
                 */

                private String stockCode;
                private String endDate;
                private String itemName;
                /**
                 * Declared float, unlike the double totalIncome, so it keeps only about seven
                 * significant digits. 133600.4 survives, but a value such as 12345678.9 would be
                 * stored as 12345679.
                 */
                private float income;
                /**
                 * Fractions rather than percents, going by the sample values 0.545 and 0.162; no
                 * conversion happens here.
                 */
                private double priRvnuPct;
                private double gpRatio;

                public String getStockCode() {
                    return stockCode;
                }

                public void setStockCode(String stockCode) {
                    this.stockCode = stockCode;
                }

                public String getEndDate() {
                    return endDate;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public String getItemName() {
                    return itemName;
                }

                public void setItemName(String itemName) {
                    this.itemName = itemName;
                }

                public float getIncome() {
                    return income;
                }

                public void setIncome(float income) {
                    this.income = income;
                }

                public double getPriRvnuPct() {
                    return priRvnuPct;
                }

                public void setPriRvnuPct(double priRvnuPct) {
                    this.priRvnuPct = priRvnuPct;
                }

                public double getGpRatio() {
                    return gpRatio;
                }

                public void setGpRatio(double gpRatio) {
                    this.gpRatio = gpRatio;
                }
            }
        }

        /**
         * A list of concept code and name pairs; url is empty in the sample.
         */
        static public class ConceptComptBean {

            /**
             * url :
             * conceptTheme : [{"conceptCode":"gn_000063","conceptTheme":"5G"},{"conceptCode":"gn_001668","conceptTheme":"B股"},{"conceptCode":"gn_002077","conceptTheme":"北京自贸区"},{"conceptCode":"gn_000471","conceptTheme":"超级电容"},{"conceptCode":"gn_000819","conceptTheme":"动力电池"},{"conceptCode":"gn_002021","conceptTheme":"高送转"},{"conceptCode":"gn_000201","conceptTheme":"光纤光缆"},{"conceptCode":"gn_000865","conceptTheme":"押金制冰排"},{"conceptCode":"gn_002136","conceptTheme":"钒电池"},{"conceptCode":"gn_000516","conceptTheme":"锂电池"},{"conceptCode":"gn_000000","conceptTheme":"沪股通"},{"conceptCode":"gn_000010","conceptTheme":"新能源汽车"},{"conceptCode":"gn_000012","conceptTheme":"智能电网"},{"conceptCode":"gn_000389","conceptTheme":"质子膜"}]
             */

            private String url;
            /**
             * The JSON key conceptTheme names this array here and a plain string inside each
             * element, so the two must not be mixed up when either class is changed.
             */
            private List<ConceptThemeBean> conceptTheme;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<ConceptThemeBean> getConceptTheme() {
                return conceptTheme;
            }

            public void setConceptTheme(List<ConceptThemeBean> conceptTheme) {
                this.conceptTheme = conceptTheme;
            }

            static public class ConceptThemeBean {
                /**
                 * conceptCode : gn_000063
                 * conceptTheme : 5G
                 */

                private String conceptCode;
                /**
                 * A display name such as 5G in the sample, paired with a code of the form gn_
                 * followed by six digits.
                 */
                private String conceptTheme;

                public String getConceptCode() {
                    return conceptCode;
                }

                public void setConceptCode(String conceptCode) {
                    this.conceptCode = conceptCode;
                }

                public String getConceptTheme() {
                    return conceptTheme;
                }

                public void setConceptTheme(String conceptTheme) {
                    this.conceptTheme = conceptTheme;
                }
            }
        }

        /**
         * Share counts are longs and two of the rates are doubles, but totalRate is a long. The
         * JSON must therefore send a whole number for it, since Gson rejects a fractional value
         * for a long field.
         */
        static public class EquityShareholdersBean {
            private long totalEquity;//总股本
            private long totalRate;
            /**
             * The tradable share count; its rate arrives separately in the next field and is not
             * computed from the counts here.
             */
            private long flowOfEquity;
            private double flowOfEquityRate;//流通股份
            /**
             * The restricted share count, whose rate is likewise read as given rather than
             * derived.
             */
            private long restrictedflowOfEquity;
            private double restrictedflowOfEquityRate;//限售股份
            private String url;

            public long getTotalEquity() {
                return totalEquity;
            }

            public void setTotalEquity(long totalEquity) {
                this.totalEquity = totalEquity;
            }

            public long getTotalRate() {
                return totalRate;
            }

            public void setTotalRate(long totalRate) {
                this.totalRate = totalRate;
            }

            public long getFlowOfEquity() {
                return flowOfEquity;
            }

            public void setFlowOfEquity(long flowOfEquity) {
                this.flowOfEquity = flowOfEquity;
            }

            public double getFlowOfEquityRate() {
                return flowOfEquityRate;
            }

            public void setFlowOfEquityRate(double flowOfEquityRate) {
                this.flowOfEquityRate = flowOfEquityRate;
            }

            public long getRestrictedflowOfEquity() {
                return restrictedflowOfEquity;
            }

            public void setRestrictedflowOfEquity(long restrictedflowOfEquity) {
                this.restrictedflowOfEquity = restrictedflowOfEquity;
            }

            public double getRestrictedflowOfEquityRate() {
                return restrictedflowOfEquityRate;
            }

            public void setRestrictedflowOfEquityRate(double restrictedflowOfEquityRate) {
                this.restrictedflowOfEquityRate = restrictedflowOfEquityRate;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Company profile with a list of senior executive rows. companyName is declared apart from
         * the other fields, which has no effect on how Gson matches keys by name.
         */
        static public class CompanyProfileBean {
            private String companyName;

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            private String timeToMarket;
            private String registAddress;
            /**
             * A long, so the value must arrive as a whole number.
             */
            private long registAssets;
            private String industry;
            private String detail;
            private String priBiz;
            private String area;
            private String url;
            /**
             * A missing key gives null and an empty array gives an empty list.
             */
            private List<SeniorExecutiveBean> seniorExecutive;

            public String getTimeToMarket() {
                return timeToMarket;
            }

            public void setTimeToMarket(String timeToMarket) {
                this.timeToMarket = timeToMarket;
            }

            public String getRegistAddress() {
                return registAddress;
            }

            public void setRegistAddress(String registAddress) {
                this.registAddress = registAddress;
            }

            public long getRegistAssets() {
                return registAssets;
            }

            public void setRegistAssets(long registAssets) {
                this.registAssets = registAssets;
            }

            public String getIndustry() {
                return industry;
            }

            public void setIndustry(String industry) {
                this.industry = industry;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getPriBiz() {
                return priBiz;
            }

            public void setPriBiz(String priBiz) {
                this.priBiz = priBiz;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<SeniorExecutiveBean> getSeniorExecutive() {
                return seniorExecutive;
            }

            public void setSeniorExecutive(List<SeniorExecutiveBean> seniorExecutive) {
                this.seniorExecutive = seniorExecutive;
            }

            /**
             * One executive row, read straight from the JSON fields with matching names.
             */
            static public class SeniorExecutiveBean {
                private String position;
                private double shareHolding;
                private String qualification;
                private String name;
                /**
                 * Arrives from the JSON, and the list is never reordered by it here, so callers
                 * wanting that order must sort the list themselves.
                 */
                private int sort;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public String getQualification() {
                    return qualification;
                }

                public void setQualification(String qualification) {
                    this.qualification = qualification;
                }

                public double getShareHolding() {
                    return shareHolding;
                }

                public void setShareHolding(double shareHolding) {
                    this.shareHolding = shareHolding;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }
            }
        }

        /**
         * Headline financial figures read from keys matching the field names. peRatio, pbRatio and
         * perShareEarning are absent from the sample and stay 0 when the JSON omits them.
         */
        static public class MainFinancialIndicatorBean {
            /**
             * bvps : 2.6687
             * operatingReceipt : 138259.34   2098册
             * netMargin : -2950.5   -1334.8
             * operatingReceiptGrew : -25.85%
             * netMarginGrew : -169.9%
             * rptType : 2016-6-30
             * url : quotes.money.163.com/hs/realtimedata/002216.html
             */

            private double bvps;
            private double operatingReceipt;//营业收入
            private double netMargin;//净利润
            /**
             * The two growth fields are floats, so the JSON must carry bare numbers. A string such
             * as -25.85% with a percent sign, as in the sample above, would make Gson throw while
             * parsing into them.
             */
            private float operatingReceiptGrew;//营收同比增长率
            private float netMarginGrew;//净利润同比增长率
            private double perShareEarning;//每股收益
            private double peRatio;

            public double getPeRatio() {
                return peRatio;
            }

            public void setPeRatio(double peRatio) {
                this.peRatio = peRatio;
            }

            public double getPbRatio() {
                return pbRatio;
            }

            public void setPbRatio(double pbRatio) {
                this.pbRatio = pbRatio;
            }

            public double getPerShareEarning() {
                return perShareEarning;
            }

            public void setPerShareEarning(double perShareEarning) {
                this.perShareEarning = perShareEarning;
            }

            /**
             * Declared after its accessors; field order has no effect on Gson, which matches by
             * name.
             */
            private double pbRatio;

            public double getBvps() {
                return bvps;
            }

            public void setBvps(double bvps) {
                this.bvps = bvps;
            }

            /**
             * Gson fills fields by reflection without calling setters, so this overload serves
             * only Java callers. An int argument binds here, and 138259 is widened to 138259.0,
             * the same value the double overload would store.
             */
            public void setOperatingReceipt(int receipt) {
                this.operatingReceipt = receipt;
            }

            public void setOperatingReceipt(double operatingReceipt) {
                this.operatingReceipt = operatingReceipt;
            }

            public double getOperatingReceipt() {
                return operatingReceipt;
            }

            public double getNetMargin() {
                return netMargin;
            }

            public void setNetMargin(double netMargin) {
                this.netMargin = netMargin;
            }

            public float getOperatingReceiptGrew() {
                return operatingReceiptGrew;
            }

            public void setOperatingReceiptGrew(float operatingReceiptGrew) {
                this.operatingReceiptGrew = operatingReceiptGrew;
            }

            public float getNetMarginGrew() {
                return netMarginGrew;
            }

            public void setNetMarginGrew(float netMarginGrew) {
                this.netMarginGrew = netMarginGrew;
            }

            /**
             * Report period kept as a raw string, written 2016-6-30 in the sample without zero
             * padding, unlike the 2016-06-30 dates elsewhere in this reply.
             */
            private String rptType;
            private String url;

            public String getRptType() {
                return rptType;
            }

            public void setRptType(String rptType) {
                this.rptType = rptType;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One ranked row of a peer-comparison list. The same fields hold different measures
         * depending on which of the three lists holds the row.
         */
        static public class IndustryCompareListBean {


            /**
             * endDate : 2016-06-30
             * stockCode : 000735
             * stockName : 罗 牛 山
             * rank : 1
             * indNum : 23
             * p160101 : -8136.8
             * p110101 : 0.0
             * epsp : -2.689
             */

            private String endDate;
            private String stockCode;
            private String stockName;
            /**
             * Declared Object because the JSON may send rank as a string, as the sample's "1" and
             * "14" do. Gson then yields a String, while a bare number would arrive as a Double
             * such as 14.0, so callers must handle both.
             */
            private Object rank;
            /**
             * In the sample, rank values 1 and 14 appear beside an indNum of 23.
             */
            private int indNum;
            /**
             * In the sample this holds -8136.8 in the net-margin and earnings-per-share rows but
             * 172200 in the operating-receipt row, so its meaning follows the list that holds the
             * row.
             */
            private double p160101;
            private double p110101;
            private double epsp;

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getStockCode() {
                return stockCode;
            }

            public void setStockCode(String stockCode) {
                this.stockCode = stockCode;
            }

            public String getStockName() {
                return stockName;
            }

            public void setStockName(String stockName) {
                this.stockName = stockName;
            }

            public Object getRank() {
                return rank;
            }

            public void setRank(Object rank) {
                this.rank = rank;
            }

            public int getIndNum() {
                return indNum;
            }

            public void setIndNum(int indNum) {
                this.indNum = indNum;
            }

            public double getP160101() {
                return p160101;
            }

            public void setP160101(double p160101) {
                this.p160101 = p160101;
            }

            public double getP110101() {
                return p110101;
            }

            public void setP110101(double p110101) {
                this.p110101 = p110101;
            }

            public double getEpsp() {
                return epsp;
            }

            public void setEpsp(double epsp) {
                this.epsp = epsp;
            }
        }
    }

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public StockF10Bean getData() {
        return data;
    }

    public void setData(StockF10Bean data) {
        this.data = data;
    }
}
