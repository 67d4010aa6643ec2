package com.tech.galvetec.community.bean;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

/**
 * User detail (job 13): the page reads the fan count, the user's team (group and web id for the
 * trade figures), the comparison with the CSI 300 and the user's posts and replies from one reply.
 */
public class UserDetailInvitationBeanTest {

    @Test
    public void readsFansTeamComparisonPostsAndReplies() {
        UserDetailInvitationBean bean = JSONObject.parseObject("{\"status\":0,"
                + "\"data\":{\"nick\":\"n\",\"fans\":12,\"teams\":{\"group_id\":\"7\",\"web_id\":\"3\"}},"
                + "\"zs\":{\"zongup\":\"5.1\",\"zongup300\":\"2.0\"},"
                + "\"thread\":[{},{}],\"post\":[{}]}", UserDetailInvitationBean.class);
        assertEquals(12, bean.data.Fans);
        assertEquals("7", bean.data.teams.group_id);
        assertEquals("3", bean.data.teams.web_id);
        assertEquals("5.1", bean.zs.zongup);
        assertEquals(2, bean.thread.size());
        assertEquals(1, bean.post.size());
    }
}
