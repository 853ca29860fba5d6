/*
 * Holds one user's profile and account figures, as a single bean for both the signed-in user and
 * team members. Most fields are read-only. Nickname, head, gender and birthday also have setters,
 * so those four can be changed on the object after it is built.
 */
package com.zr.haituan.bean;

/**
 * 用户信息: the signed-in user (login, register, account/home, findUserInfo) and a team member
 * (account/findTeamList). birthday is in seconds.
 */
public class MemberInfo {
    private String accessToken;//登录凭证
    private String userId;//用户id
    private String nickName;//昵称
    private String header;//头像
    private String userName;//真实姓名
    private String phone;//手机号
    private String inviteName;//推荐人
    private String inviteCode;//推荐码
    private int gender;//性别：1男，2女，3保密
    private long birthday;//生日（秒）
    private int verifyState;//实名认证状态：0未认证，1认证中，2认证失败，其它已认证
    private int memberType;//会员类型：1、2、3
    private int isOfficial;//是否官方账号：0否，1是
    private double balance;//可用余额
    private double earn;//累计收益
    private double freezeBalance;//冻结金额
    private double lockBalance;//锁定金额（不可提现）

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getInviteName() {
        return inviteName;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getBirthday() {
        return birthday;
    }

    /**
     * Expects seconds, matching the field. A millisecond value such as Date.getTime() must first
     * be divided by 1000, so 1000000000000 ms is stored as 1000000000.
     */
    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getVerifyState() {
        return verifyState;
    }

    public int getMemberType() {
        return memberType;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    /**
     * Balance, earnings, frozen and locked amounts are separate fields. Nothing here adds them up,
     * so any total is computed by the caller.
     */
    public double getBalance() {
        return balance;
    }

    public double getEarn() {
        return earn;
    }

    public double getFreezeBalance() {
        return freezeBalance;
    }

    public double getLockBalance() {
        return lockBalance;
    }
}
