/*
 * Keeps a process-wide catalogue of trade settings, keyed first by money string and then by
 * position type, and a separate map of accounts keyed by user_id. appendConfigItem(List) passes
 * each CTrade through validation into a per-amount instance. Each instance is indexed in
 * s_clicktowinconfig and added to s_clicktowinconfiglist, which is then sorted ascending by
 * numeric amount. Lookups by float format the amount with three decimals, so they match only keys
 * stored in that form.
 */
package com.tech.galvetec.clicktowin.configure;

import com.tech.galvetec.clicktowin.model.CClickToWinModels;
import com.tech.galvetec.utils.CValueConvert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

//-------------------------------------------------------------------
//-- Configure
//-------------------------------------------------------------------
public class ClickToWinConfigure implements Comparable<ClickToWinConfigure>
{
	public static final String POSITION_DESP_T1 = "T+1";
	public static final String POSITION_DESP_TD = "T+N";
	/**
	 * Codes used as keys in each instance's trade map. getConfigures(String) accepts only these
	 * two values.
	 */
	public static final String POSITION_TYPE_T1 = "1";
	public static final String POSITION_TYPE_TD = "9";
	
	public static final String TYPE_STOP_PROFIT = "1";
	public static final String TYPE_STOP_LOOSE = "2";
	/**
	 * Parallel arrays: each MONEY_DIGITAL[k] is replaced by MONEY_ZH[k], in order. For example,
	 * "50000.000" becomes "5万", "3000.000" becomes "3000" and "500.000" becomes "500".
	 */
	private static final String MONEY_DIGITAL[] = { "0000.000", "000.000", "00.000" };
	private static final String MONEY_ZH[] = { "万", "000", "00" };
	
	/**
	 * Keyed by user_id, so a later setMyAccount call with the same id replaces the earlier entry.
	 */
	private static Map<String, CClickToWinModels.CAccount> m_accountconfig = new HashMap<>();
	/**
	 * Index and ordered list of the same instances. The two-argument appendConfigItem adds to both
	 * together, so each money string appears in the list once.
	 */
	private static Map<String, ClickToWinConfigure> s_clicktowinconfig = new HashMap<>();
	private static List<ClickToWinConfigure> s_clicktowinconfiglist = new ArrayList<>();
	public String m_money = "";
	/**
	 * Cache for getMoenyZH; an empty string means it has not been computed yet.
	 */
	public String m_moentyZH = "";
	public boolean m_isSel = false;
	/**
	 * Holds one CTrade per position_type; appending another trade with the same type replaces the
	 * earlier one.
	 */
	private Map<String, CClickToWinModels.CTrade> m_tradeconfig = new HashMap<>();
	
	@Override
	public int compareTo( ClickToWinConfigure cfg )
	{
		// Orders by parsed amount, so "1000.000" sorts after "200.000", unlike plain string order.
		return( (this.getMoneyFloat() > cfg.getMoneyFloat()) ? 1 : ((this.getMoneyFloat() < cfg.getMoneyFloat()) ? -1 : 0) );
	}
	
	//-------------------------------------------------------------------
	public List<CClickToWinModels.CTrade> getTradeList()
	{
		// Returns a new list of the map's values in HashMap iteration order, which is unsorted,
		// and skips null values.
		List<CClickToWinModels.CTrade> list = new ArrayList<>();
		if( m_tradeconfig != null )
		{
			if( m_tradeconfig.size() != 0 )
			{
				CClickToWinModels.CTrade trade = null;
				Set<Map.Entry<String, CClickToWinModels.CTrade>> set = m_tradeconfig.entrySet();
		        for( Iterator<?> it = set.iterator(); it.hasNext(); )
		        {
		            Map.Entry<?, ?> entry = (Map.Entry<?, ?>)it.next();
		            if( entry != null )
		            {
		            	Object object =  entry.getValue();
		            	if( object != null )
		            	{
		            		if( object instanceof CClickToWinModels.CTrade )
		            		{
			            		trade = (CClickToWinModels.CTrade) object;
			            		list.add( trade );
		            		}
		            	}
		            }
		        }
			}
		}

		return( list );
	}
	
	//-------------------------------------------------------------------
	public String getMoenyZH()
	{
		// Computed once from m_money. If the result is empty because m_money is empty, it is
		// recomputed on every call.
		if( "".equals( m_moentyZH ) )
		{
			m_moentyZH = "" + m_money;
			for( int k = 0; k < MONEY_ZH.length; k++ )
				m_moentyZH = m_moentyZH.replace( MONEY_DIGITAL[k], MONEY_ZH[k] );
		}
		return( m_moentyZH );
	}
	
	//-------------------------------------------------------------------
	public float getMoneyFloat()
	{
		return( CValueConvert.CFloat.parseFloat( m_money ) );
	}

	//-------------------------------------------------------------------
	public static void setMyAccount( CClickToWinModels.CAccount account )
	{
		// A null account throws here; otherwise its user_id becomes the key.
		m_accountconfig.put( account.user_id, account );
	}
	
	//-------------------------------------------------------------------
	public static CClickToWinModels.CAccount getMyAccount( final String user_id )
	{
		// An empty user_id returns null without a lookup. A null user_id still reaches
		// HashMap.get, which accepts null keys.
		CClickToWinModels.CAccount account = ( "".equals( user_id ) ) ? null : m_accountconfig.get( user_id );
		return( account );
	}
	
	//-------------------------------------------------------------------
	public void append( CClickToWinModels.CTrade tradecfg )
	{
		m_tradeconfig.put( tradecfg.position_type, tradecfg );
	}

	public CClickToWinModels.CTrade getConfigure( String position_type )
	{
		return( m_tradeconfig.get( position_type ) );
	}
	
	//-------------------------------------------------------------------
	public static void appendConfigItem( String money, CClickToWinModels.CTrade tradecfg )
	{
		// Money strings are matched exactly, so "100" and "100.000" become two separate entries.
		ClickToWinConfigure clickcfg = s_clicktowinconfig.get( money );
		if( clickcfg == null )
		{
			clickcfg = new ClickToWinConfigure();
			clickcfg.m_money = ""+money;
			
	        s_clicktowinconfig.put( money, clickcfg );
	        // The list is not re-sorted here; only the List overload sorts, after its whole batch.
	        s_clicktowinconfiglist.add( clickcfg );
		}

        clickcfg.append( tradecfg );
	}
	
	//-------------------------------------------------------------------
	public static void appendConfigItem( CClickToWinModels.CTrade tradecfg )
	{
		try
		{
			// A null trade, or a null or empty money, throws into the catch below, so invalid
			// items are dropped without notice.
			if( tradecfg == null )
				throw new Exception( "无效配置参数" );
			if( tradecfg.money == null )
				throw new Exception( "无效配置参数" );
			if( tradecfg.money.equals( "" ) )
				throw new Exception( "无效配置参数" );
			
			appendConfigItem( tradecfg.money, tradecfg );
		}
		catch( Exception e ) {}
	}

	//-------------------------------------------------------------------
	public static List<ClickToWinConfigure> getConfigures()
	{
		// Returns the shared static list itself, not a copy, so changes made by callers affect the
		// catalogue.
		return( s_clicktowinconfiglist );
	}
	
	//-------------------------------------------------------------------
	public static CClickToWinModels.CTrade getConfigure( String money, String position_type )
	{
		CClickToWinModels.CTrade tradecfg = null;
	
		ClickToWinConfigure clickcfg = s_clicktowinconfig.get( money );
		if( clickcfg != null )
			tradecfg = clickcfg.getConfigure( position_type );
	
		return( tradecfg );
	}
	
	//-------------------------------------------------------------------
	public static List<ClickToWinConfigure> getConfigures( String position_type )
	{
		List<ClickToWinConfigure> list = new ArrayList<>();
		
		// Any other position type, including null, yields an empty list.
		if( POSITION_TYPE_T1.equals( position_type ) || POSITION_TYPE_TD.equals( position_type ) )
		{
			ClickToWinConfigure clickcfg = null;
			CClickToWinModels.CTrade tradecfg = null;
			
			// Keeps the list order, so the results follow the amount sort from the last batch.
			for( Iterator<ClickToWinConfigure> it = s_clicktowinconfiglist.iterator(); it.hasNext(); )
	        {
				clickcfg = it.next();
				if( clickcfg != null )
				{
					tradecfg = clickcfg.m_tradeconfig.get( position_type );
					if( tradecfg != null )
						list.add( clickcfg );
				}
	        }
		}

		return( list );
	}
	
	//-------------------------------------------------------------------
	public static CClickToWinModels.CTrade getConfigure( float fmoney, String position_type )
	{
		CClickToWinModels.CTrade tradecfg = null;
		
		// For example, 5000f becomes "5000.000", which matches only amounts stored with three
		// decimals.
		String money = String.format( "%.3f", fmoney );
		ClickToWinConfigure clickcfg = s_clicktowinconfig.get( money );
		if( clickcfg != null )
			tradecfg = clickcfg.getConfigure( position_type );
		
		return( tradecfg );
	}
	
	//-------------------------------------------------------------------
	public static void appendConfigItem( List<CClickToWinModels.CTrade> tradeitems )
	{
		if( tradeitems != null )
		{
			if( tradeitems.size() > 0 )
			{
				CClickToWinModels.CTrade tradecfg = null;
				for( Iterator<CClickToWinModels.CTrade> it = tradeitems.iterator(); it.hasNext(); )
				{
					tradecfg = it.next();
					if( tradecfg != null )
						appendConfigItem( tradecfg );
				}
				// Sorts the whole shared list, including instances added by earlier batches, in
				// ascending order of amount.
				Collections.sort( s_clicktowinconfiglist );
			}
		}
	}

	//-------------------------------------------------------------------
	public static void unselectAll()
	{
		ClickToWinConfigure clickcfg = null;
		for( Iterator<ClickToWinConfigure> it = s_clicktowinconfiglist.iterator(); it.hasNext(); )
        {
			clickcfg = it.next();
			if( clickcfg != null )
				clickcfg.m_isSel = false;
        }
	}
	
	//-------------------------------------------------------------------
	public static String getMoenyZH( float fmoney )
	{
		// Same substitution as the instance method, but applied to the three-decimal form and not
		// cached. For example, 20000f becomes "20000.000" and then "2万".
		String moneyZH = String.format( "%.3f", fmoney );
		for( int k = 0; k < MONEY_ZH.length; k++ )
			moneyZH = moneyZH.replace( MONEY_DIGITAL[k], MONEY_ZH[k] );
		return( moneyZH );
	}

	//-------------------------------------------------------------------
	public static boolean isExist()
	{
		// True once any valid trade has been appended; nothing in this class clears the catalogue.
		return( s_clicktowinconfig.size() > 0 );
	}
}
