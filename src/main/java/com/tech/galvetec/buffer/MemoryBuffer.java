/*
 * Keeps process-wide state in static maps: per-user group entries with attend or dettend flags,
 * per-user concern and tracker marks, a first-seen flag per uid, and Handlers keyed by string.
 * Each per-user buffer is reached through getInstance, which creates and stores an empty buffer on
 * first lookup, so every static helper, queries included, registers the user id. The parse methods
 * fill buffers from JSON arrays held as strings in a payload and swallow any exception, keeping
 * whatever was added before it.
 */
package com.tech.galvetec.buffer;

import android.os.Handler;

import com.tech.galvetec.model.CompetitionGroup;
import com.tech.galvetec.utils.CValueConvert;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemoryBuffer {
	
	
	/**
	 * One instance per user id, mapping group id to MemMyGroup. Dettending only flags an entry; it
	 * stays in the map.
	 */
	public static class MemBufMyCompetitor
	{
		public final static String ATTEND = "attend";
		public final static String DETTEND = "dettend";
		
		
		
		/**
		 * Maps user id to buffer. Entries are added by getInstance and never removed here;
		 * clear(myid) empties the buffer but keeps its key.
		 */
		public static Map<String, MemBufMyCompetitor> s_memBufMyCompetition = new HashMap<String, MemBufMyCompetitor>();

		/**
		 * Insertion-ordered; putting an existing group id again replaces the value but keeps its
		 * original position.
		 */
		public Map<String, MemMyGroup> m_mapCompetitioninfo = new LinkedHashMap<String, MemMyGroup>();

		/**
		 * Always forces the flag to ATTEND and replaces any entry with the same groupId.
		 */
		public void add(MemMyGroup mygroup) {
			mygroup.attend = ATTEND;
			m_mapCompetitioninfo.put(mygroup.groupId, mygroup);
		}

		public void clear() {
			m_mapCompetitioninfo.clear();
		}

		/**
		 * Only flips an existing entry; an unknown id is a no-op.
		 */
		public void attend(String competitionid) {
			MemMyGroup mygroup = m_mapCompetitioninfo.get(competitionid);
			if (mygroup != null) {
				mygroup.attend = ATTEND;
			}
		}
		/**
		 * Null or empty ids are ignored. An existing entry is reused and overwritten, so it keeps
		 * its place in the map.
		 */
		public void attend(String competitionid, String groupname, int webid) {
			if (competitionid != null && !competitionid.equals("")) {
				MemMyGroup mygroup = m_mapCompetitioninfo.get(competitionid);
				if (mygroup == null) {
					mygroup = new MemMyGroup();
				}
				mygroup.groupId = competitionid;
				mygroup.name = CValueConvert.CString.valueOf(groupname);
				mygroup.web_id = webid;
				mygroup.attend = ATTEND;
				add(mygroup);
			}
		}

		/**
		 * Keeps the entry but marks it DETTEND, so isAttended turns false until attend or add is
		 * called again.
		 */
		public void dettend(String competitionid) {
			MemMyGroup mygroup = m_mapCompetitioninfo.get(competitionid);
			if (mygroup != null) {
				mygroup.attend = DETTEND;
			}
		}

		/**
		 * False for unknown ids as well as dettended ones.
		 */
		public boolean isAttended(String competitionid) {
			MemMyGroup mygroup = m_mapCompetitioninfo.get(competitionid);
			boolean b = (mygroup == null) ? false
					: ATTEND
							.equals(mygroup.attend);
			return b;
		}

		/**
		 * Always stores the result back. For example, isAttended("u1", "g") on empty state leaves
		 * an empty buffer registered for "u1".
		 */
		public static MemBufMyCompetitor getInstance(String myid) {
			MemBufMyCompetitor membuf = null;
			if (s_memBufMyCompetition.containsKey(myid))
				membuf = s_memBufMyCompetition.get(myid);

			if (membuf == null)
				membuf = new MemBufMyCompetitor();

			s_memBufMyCompetition.put(myid, membuf);

			return membuf;
		}

		public static void add(String myid, MemMyGroup mygroup) {
			MemBufMyCompetitor membuf = getInstance(myid);
			membuf.add(mygroup);
		}

		public static void clear(String myid) {
			MemBufMyCompetitor membuf = getInstance(myid);
			membuf.clear();
		}

		public static void attend(String myid, String competitionid, String groupname, int webid) {

			MemBufMyCompetitor membuf = getInstance(myid);
			membuf.attend(competitionid, groupname, webid);
		}
		public static void attend(String myid, String competitionid) {
			
			MemBufMyCompetitor membuf = getInstance(myid);
			membuf.attend(competitionid);
		}

		public static void dettend(String myid, String competitionid) {
			MemBufMyCompetitor membuf = getInstance(myid);
			membuf.dettend(competitionid);
		}

		public static boolean isAttended(String myid, String competitionid) {
			MemBufMyCompetitor membuf = getInstance(myid);
			return membuf.isAttended(competitionid);
		}

		/**
		 * "myGroupIds" must hold a JSON array as a string. Each id goes through attend(myid, id),
		 * which only flips entries that already exist. Group infos must therefore be loaded first
		 * (parseMyGroupInfo or appendMyGroupInfos) for these ids to have any effect.
		 */
		public static void parseMyGroup(String myid, JSONObject dataObj) {
			try {
				getInstance(myid);

				JSONArray myGroupArray = new JSONArray(
						dataObj.getString("myGroupIds"));
				if (myGroupArray != null) {
					for (int i = 0; i < myGroupArray.length(); i++) {
						String groupid = myGroupArray.getString(i);
						if (groupid == null || groupid.equals(""))
							continue;
						
						attend(myid, groupid);
					}
				}
			} catch (Exception ex) {

			}
		}
		/**
		 * Each object in "myGroupInfos" becomes a fresh attended MemMyGroup, replacing any entry
		 * with the same group_id. A missing key or bad element ends the loop silently with earlier
		 * groups kept.
		 */
		public static void parseMyGroupInfo(String myid, JSONObject dataObj) {
			try {
				getInstance(myid);

				JSONArray myGroupArray = new JSONArray(
						dataObj.getString("myGroupInfos"));
				if (myGroupArray != null && myGroupArray.length() > 0) {
					for (int i = 0; i < myGroupArray.length(); i++) {
						JSONObject o = myGroupArray.getJSONObject(i);
						MemMyGroup mygrp = new MemMyGroup();
						mygrp.parseJSONObject(o);
						add(myid, mygrp);
					}
				}
			} catch (Exception ex) {

			}
		}
		
		/**
		 * Same merge as the instance attend with a group name, plus checks on myid. getInstance
		 * never returns null, so the inner check always passes.
		 */
		public static void appendMyGroupInfos(String myid, String groupid, String groupname, int webid)
		{
			if(myid!=null && groupid!=null && !myid.equals("") && !groupid.equals(""))
			{
				MemBufMyCompetitor memMyCompetitor = getInstance(myid);
				if(memMyCompetitor != null)
				{
					MemMyGroup mygroup = memMyCompetitor.m_mapCompetitioninfo.get(groupid);
					if(mygroup == null)
					{
						mygroup = new MemMyGroup();
					}
					mygroup.groupId = groupid;
					mygroup.name = CValueConvert.CString.valueOf(groupname);
					mygroup.web_id = webid;
					mygroup.attend = ATTEND;
					
					memMyCompetitor.add(mygroup);
				}
			}
		}
		/**
		 * Null groups and null or empty ids are skipped. Existing entries are updated in place and
		 * marked attended. Any exception stops the loop with earlier groups already added.
		 */
		public static void appendMyGroupInfos(String myid, List<CompetitionGroup> cgs)
		{
			if(myid != null && cgs != null && !myid.equals("") && cgs.size() > 0)
			{
				try{
					MemBufMyCompetitor memMyCompetitor = getInstance(myid);
					for(int i = 0;i < cgs.size();i++)
					{
						CompetitionGroup cg = cgs.get(i);
						if(cg == null || cg.groupId == null || cg.groupId.equals(""))
						{
							continue;
						}
						
						MemMyGroup mygrp = memMyCompetitor.m_mapCompetitioninfo.get(cg.groupId);
						if(mygrp == null)
							mygrp = new MemMyGroup();
						mygrp.copyFrom(cg);
						memMyCompetitor.add(mygrp);
					}
				}catch(Exception ex)
				{
					return;
				}
			}
		}
	}
	
	
	/**
	 * Per-user maps from user id to ADD or REMOVE. Removing stores REMOVE rather than deleting, so
	 * an id stays present but reads as not concerned or not tracked.
	 */
	public static class MemBufUserConcernTracker {
		public final static String ADD = "already";
		public final static String REMOVE = "ready";

		public static Map<String, MemBufUserConcernTracker> s_memBufUserConcernTracker = 
				new HashMap<String, MemBufUserConcernTracker>();

		public Map<String, String> m_mapConcern = new LinkedHashMap<String, String>();
		public Map<String, String> m_mapTracker = new LinkedHashMap<String, String>();

		public void addConcern(String userid) {
			m_mapConcern.put(userid, ADD);
		}

		public void removeConcern(String userid) {
			m_mapConcern.put(userid, REMOVE);
		}

		public void addTracker(String userid) {
			m_mapTracker.put(userid, ADD);
		}

		public void removeTracker(String userid) {
			m_mapTracker.put(userid, REMOVE);
		}

		public void clear() {
			m_mapConcern.clear();
			m_mapTracker.clear();
		}

		public boolean isConcerned(String userid) {
			String concern = m_mapConcern.get(userid);
			return ADD.equals(concern);
		}

		public boolean isTracked(String userid) {
			String track = m_mapTracker.get(userid);
			return ADD.equals(track);
		}

		public static MemBufUserConcernTracker getInstance(String myid) {
			MemBufUserConcernTracker membuf = null;
			if (s_memBufUserConcernTracker.containsKey(myid))
				membuf = s_memBufUserConcernTracker.get(myid);

			if (membuf == null)
				membuf = new MemBufUserConcernTracker();

			s_memBufUserConcernTracker.put(myid, membuf);

			return membuf;
		}

		public static void addConcern(String myid, String userid) {

			MemBufUserConcernTracker membuf = getInstance(myid);
			membuf.addConcern(userid);
		}

		public static void removeConcern(String myid, String userid) {

			MemBufUserConcernTracker membuf = getInstance(myid);
			membuf.removeConcern(userid);
		}

		public static void addTracker(String myid, String userid) {

			MemBufUserConcernTracker membuf = getInstance(myid);
			membuf.addTracker(userid);
		}

		public static void removeTracker(String myid, String userid) {

			MemBufUserConcernTracker membuf = getInstance(myid);
			membuf.removeTracker(userid);
		}

		public static void clear(String myid) {
			MemBufUserConcernTracker membuf = getInstance(myid);
			membuf.clear();
		}

		public static boolean isConcerned(String myid, String userid) {
			MemBufUserConcernTracker membuf = getInstance(myid);
			return membuf.isConcerned(userid);
		}

		public static boolean isTracked(String myid, String userid) {
			MemBufUserConcernTracker membuf = getInstance(myid);
			return membuf.isTracked(userid);
		}

		/**
		 * "myTrackIds" is read as a JSON array string, and each non-empty id is marked ADD.
		 * Nothing is cleared first, so ids not listed keep their earlier state.
		 */
		public static void parseMyTrack(String myid, JSONObject dataObj) {
			try {
				getInstance(myid);

				JSONArray myTrackArray = new JSONArray(
						dataObj.getString("myTrackIds"));
				if (myTrackArray != null) {
					for (int i = 0; i < myTrackArray.length(); i++) {
						String userid = myTrackArray.getString(i);
						if (userid == null || userid.equals(""))
							continue;

						addTracker(myid, userid);
					}
				}
			} catch (Exception ex) {

			}
		}

		/**
		 * Same as parseMyTrack, but reads "myConcernIds" into the concern map.
		 */
		public static void parseMyConcern(String myid, JSONObject dataObj) {
			try {
				getInstance(myid);

				JSONArray myConcernArray = new JSONArray(
						dataObj.getString("myConcernIds"));
				if (myConcernArray != null) {
					for (int i = 0; i < myConcernArray.length(); i++) {
						String userid = myConcernArray.getString(i);
						if (userid == null || userid.equals(""))
							continue;

						addConcern(myid, userid);
					}
				}
			} catch (Exception ex) {

			}
		}
	}

	/**
	 * Group entry with an attend flag that starts as ATTEND. parseJSONObject and copyFrom
	 * overwrite only groupId, name and web_id, never the flag.
	 */
	public static class MemMyGroup  extends CompetitionGroup {
		public String attend = MemBufMyCompetitor.ATTEND;
		@Override
		public void parseJSONObject(JSONObject obj) {
			groupId = CValueConvert.CString.valueOf(obj.optString("group_id"));
			name    = CValueConvert.CString.valueOf(obj.optString("name"));
			web_id  = CValueConvert.CInt.parseInt(obj.optString("web_id"));
		}
		
		public int getWebID(){
			return web_id;
		}
		public void copyFrom(CompetitionGroup cg){
			groupId = CValueConvert.CString.valueOf(cg.groupId);
			name    = CValueConvert.CString.valueOf(cg.name);
			web_id  = cg.web_id;
		}
	}

	public static class MemBufUidFlags {
		private static Map<String, String> s_mapuidflags = new HashMap<String, String>();

		// Returns "0" the first time a uid is seen, "1" afterwards
		public static String getFlag(String uid) {
			String flag = "0";
			// A null uid returns "0" every time and is never recorded.
			if (uid != null) {
				String flag1 = s_mapuidflags.get(uid);
				if (flag1 == null) {
					s_mapuidflags.put(uid, "1");
					flag = "0";
				} else {
					flag = "1";
				}
			}
			return flag;
		}

		/**
		 * After clearing, each uid reads "0" once more on its next getFlag.
		 */
		public static void clear() {
			s_mapuidflags.clear();
		}
	}
	
	/**
	 * Registry of Handlers under generated string keys, so code that holds only a key can look a
	 * Handler up later.
	 */
	public static class CHandlersMap
	{
		private static Map<String, Handler> s_mapHandlers = new HashMap<String, Handler>();
		
		public static String registHandler(Handler handler)
		{
			// Key is the registration time in milliseconds as a decimal string, moved forward past
			// any key already in use. Callers keep it for get or unregister.
			long t = System.currentTimeMillis();
			// Two registrations in the same millisecond t=1000 get "1000" and then "1001"; a later
			// registration at 1001 then moves on to "1002".
			while (s_mapHandlers.containsKey(t + ""))
				t++;
			String key = t + "";
			
			s_mapHandlers.put(key, handler);
			
			return key;
		}
		
		/**
		 * Removes every key whose Handler equals the argument, so a handler registered twice loses
		 * both keys. Removing through the iterator lets entries be dropped during the walk.
		 */
		public static void unregisterHandler(Handler handler)
		{
			Set<Map.Entry<String, Handler>> set = s_mapHandlers.entrySet();
			Iterator<Map.Entry<String, Handler>> i = set.iterator();
			while(i.hasNext())
			{
				Map.Entry<String, Handler> me = i.next();
				if(me != null)
				{
					Handler ahandler = me.getValue();
					if(ahandler != null && ahandler.equals(handler))
					{
						i.remove();
					}
				}
			}
		}
		
		/**
		 * Returns null for a key never registered or already removed.
		 */
		public static Handler get(String key)
		{
			return s_mapHandlers.get(key);
		}
		
		/**
		 * Null or empty keys are ignored; an unknown key leaves the map unchanged.
		 */
		public static void unregisterHandler(String key)
		{
			if(key != null && !key.equals(""))
			{
				s_mapHandlers.remove(key);
			}
		}
	}
}
