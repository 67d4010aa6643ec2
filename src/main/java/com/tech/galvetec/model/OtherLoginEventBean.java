/*
 * Carries a user name and password as one event object. Both are set once in the constructor and
 * read back through getUserName and getPwd.
 */
package com.tech.galvetec.model;

public class OtherLoginEventBean {

    private String username ;
    private String password;

    /**
     * Takes the name first and the password second.
     */
    public OtherLoginEventBean(String name, String pwd) {
        this.password = pwd;
        this.username = name;
    }

    public String getPwd() {
        return password;
    }

    public String getUserName() {
        return username;
    }
}
