/*
 * Keeps a list as numbered pages in an insertion-ordered map keyed by the page number as text, and
 * can join them back into one list. After ClearList, two appends store pages "1" and "2" and leave
 * cur_page and page_count at 3.
 */
package com.tech.galvetec.clicktowin.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * 分页的list 列表
 */

public class CMultiPageList <T> {

    public  int cur_page    =  1 ;
    public  int  page_count =  1 ;          //总的页数

    private  Map<String ,  List<T>>  m_mapMultiPages  =   new LinkedHashMap<String, List<T>>() ;

    public    void   append(List<T> list)  {
        int  pageidx   = cur_page ;
        put( pageidx , list );
        cur_page++ ;   page_count++ ;   //加一页
    }

    //放入某一页
    public  void  put(int  pageidx  , List<T> list )  {
         // Negative indexes and null or empty lists are ignored; an existing page keeps its list
         // object and its place in the map, and only its contents are replaced.
         if(  pageidx >=0 && list != null  && list.size()>0 )   {
             List<T>  alist  =  m_mapMultiPages.get(""+pageidx);
             if( alist  ==  null  )  {
                 alist  =  new ArrayList<T>();
                 m_mapMultiPages.put( ""+pageidx ,  alist);
             }

             alist.clear();
             alist.addAll(list);
         }
    }

    //判断某一页是否存在
    public   boolean  isExistPage(int  pageidx )   {
         List<T> alist  =  m_mapMultiPages.get(""+pageidx);
         return  (alist != null && alist.size()>0 );
    }

    //获取当前页
    public List<T>  getCurPage()  {

         // Returns the last appended page: cur_page 3 gives page 2, while at cur_page 1 it looks
         // up page 1, which is null if none was stored.
         return   cur_page == 1  ?  m_mapMultiPages.get(""+cur_page):m_mapMultiPages.get(""+(cur_page -1))   ;
    }
	/*****
     * 获取完整的没有分页的列表
     * return List
     */
    public  List<T>  getList()   {
        List<T> alist  =  new ArrayList<T> ();
        if(  m_mapMultiPages ==  null ||  m_mapMultiPages.size() == 0  )  {
        }else{
            // Pages are joined in the order first stored, not in numeric order, so put(3, A) then
            // put(1, B) yields A's items before B's.
            Set<Map.Entry<String, List<T>> >  entries =  m_mapMultiPages.entrySet() ;
            for( Iterator<Map.Entry<String ,List<T>>> i= entries.iterator(); i.hasNext(); ) {

                Map.Entry<String, List<T>>  me =  i.next();

                if(  me ==  null  )  continue;
                List<T>  al  = me.getValue();
                if(  al ==  null || al.size() == 0 ) continue ;
                alist.addAll(al);
            }
        }
        return  alist ;
    }


    public  void  ClearList()   {
        cur_page    =  1 ;
        page_count =  1 ;          //总的页数
        m_mapMultiPages.clear();
    }

}
