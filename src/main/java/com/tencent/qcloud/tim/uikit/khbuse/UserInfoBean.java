/*
 * Holds the user profile fields as strings plus one nested company record. It has only getters and
 * setters and no logic. Field names keep the snake_case spelling of the server's keys. Both
 * classes implement Serializable, and any field type added later must be Serializable too.
 * Otherwise serializing the profile fails with NotSerializableException.
 */
package com.tencent.qcloud.tim.uikit.khbuse;

import java.io.Serializable;

/**
 * The signed-in user's profile as the server sends it (user_info) and as SpUtils keeps it.
 */
public class UserInfoBean implements Serializable {

    /**
     * Fields stay null until they are set or filled in, so readers must handle null for each of
     * them.
     */
    private String uid;
    private String mobile;
    private String nickname;
    private String username;
    private String email;
    private String avatar;
    private String self_conf;
    private String conf_name;
    private String position;
    private String company_serial;
    private String userSig;
    /**
     * Holds a single CompanyListBean object, not a collection.
     */
    private CompanyListBean company_list;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getSelf_conf() { return self_conf; }
    public void setSelf_conf(String self_conf) { this.self_conf = self_conf; }
    public String getConf_name() { return conf_name; }
    public void setConf_name(String conf_name) { this.conf_name = conf_name; }
    public String getPosition() { return position; }
    public void setPosition(String position) { this.position = position; }
    public String getCompany_serial() { return company_serial; }
    public void setCompany_serial(String company_serial) { this.company_serial = company_serial; }
    public String getUserSig() { return userSig; }
    public void setUserSig(String userSig) { this.userSig = userSig; }
    public CompanyListBean getCompany_list() { return company_list; }
    public void setCompany_list(CompanyListBean company_list) { this.company_list = company_list; }

    /**
     * The user's company (company_list in the profile, company_info in the login answer).
     */
    public static class CompanyListBean implements Serializable {
        private String company_id;
        private String company_name;
        private String company_conf;
        private String normal_password;
        private String role;
        private String is_pay;
        /**
         * Unlike role and is_pay, which are strings, is_owner is an int. Callers compare it as a
         * number, and it reads 0 when the data never set it.
         */
        private int is_owner;

        public String getCompany_id() { return company_id; }
        public void setCompany_id(String company_id) { this.company_id = company_id; }
        public String getCompany_name() { return company_name; }
        public void setCompany_name(String company_name) { this.company_name = company_name; }
        public String getCompany_conf() { return company_conf; }
        public void setCompany_conf(String company_conf) { this.company_conf = company_conf; }
        public String getNormal_password() { return normal_password; }
        public void setNormal_password(String normal_password) { this.normal_password = normal_password; }
        public String getRole() { return role; }
        public void setRole(String role) { this.role = role; }
        public String getIs_pay() { return is_pay; }
        public void setIs_pay(String is_pay) { this.is_pay = is_pay; }
        public int getIs_owner() { return is_owner; }
        public void setIs_owner(int is_owner) { this.is_owner = is_owner; }
    }
}
