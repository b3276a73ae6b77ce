/*
 * Holds one customer as an int id and a name, with plain accessors and a toString that quotes the
 * name.
 */
package com.alralix.hjms.data.follow;

import java.io.Serializable;

/**
 * 跟进记录关联的客户信息
 */
public class FollowCustomer implements Serializable {

    private static final long serialVersionUID = -7250909641018813367L;

    /**
     * Reads 0 until set. A 0 id therefore cannot be told apart from an unset one using this field
     * alone.
     */
    private int userId;//客户ID
    private String userName;//客户姓名

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "FollowCustomerBean{" +
                "userId=" + userId +
                ", userName='" + userName + '\'' +
                '}';
    }
}
