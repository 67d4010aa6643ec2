package com.tech.galvetec.action;

import java.util.HashMap;
import java.util.Map;

public class MemoryBuffer {
	/**
	 * 利用map记录所有银行的信息:银行名字对应的Bankid
	 * @ClassName: CBankListMap
	 *
	 */
	public static class CBankListMap {
		/**
		 * Shared by the whole process and keyed by bank name, so adding the same name again
		 * replaces the earlier ID.
		 */
		public static Map<String, String> m_Map = new HashMap<String, String>();

		/**
		 * 向银行表中加入信息
		 * @param mbankname 
		 * 				银行名字
		 * @param mbankid 
		 * 				银行对应的ID
		 */
		public static void addBankMsg(String mbankname, String mbankid) {
			m_Map.put(mbankname, mbankid);
		}

		/**
		 * 获取银行的ID
		 * @param mbankname
		 * 				银行名字
		 * @return 返回银行对应的ID
		 */
		public static String getBankId(String mbankname) {
			// Returns null for a bank name that was never added.
			return m_Map.get(mbankname);
		}
	}
}
