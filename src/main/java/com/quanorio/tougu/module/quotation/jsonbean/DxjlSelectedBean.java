/*
 * Carries a list of groups, each known only by its groupId. GroupListBean's equals and hashCode
 * use groupId alone and treat two null ids as equal, so list contains or remove matches any bean
 * with the same id, and a hash set keeps one bean per id. Classes are compared exactly, so a
 * subclass instance never equals a GroupListBean.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import java.util.List;

public class DxjlSelectedBean {

    public List<GroupListBean> groupList;

    public static class GroupListBean {
        public GroupListBean(String groupId) {
            this.groupId = groupId;
        }

        public String groupId;

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            GroupListBean itemsBean = (GroupListBean) obj;
            return groupId != null ? groupId.equals(itemsBean.groupId) : itemsBean.groupId == null;
        }

        @Override
        public int hashCode() {
            return groupId != null ? groupId.hashCode() : 0;
        }
    }
}
