/*
 * One page of group users with page and item counts. The ints default to 0 and users to null.
 */
package com.tech.galvetec.model;

import java.util.List;

public class CompetitionGroupUserDataBean {

    public int pages;
    public int count;

    public List<CompetitionGroupUserBean> users;

}
