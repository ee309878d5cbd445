/*
 * Stand-in for the channel SDK's signed-in user (the SDK's own internals, not rebuilt here).
 */
package com.baidu.platformsdk;

public class BDPlatformUser {

    public enum UserType {
        Unknown, Baidu, Duoku, _91
    }

    private String baiduAccountName;
    private String baiduBDUSS;
    private String baiduOAuthAccessToken;
    private String baiduOAuthUid;
    private String displayName;
    private boolean guest;
    private boolean thirdPartyUser;
    private String uid;
    private UserType userType = UserType.Unknown;

    public String getBaiduAccountName() {
        return baiduAccountName;
    }

    public void setBaiduAccountName(String baiduAccountName) {
        this.baiduAccountName = baiduAccountName;
    }

    public String getBaiduBDUSS() {
        return baiduBDUSS;
    }

    public void setBaiduBDUSS(String baiduBDUSS) {
        this.baiduBDUSS = baiduBDUSS;
    }

    public String getBaiduOAuthAccessToken() {
        return baiduOAuthAccessToken;
    }

    public void setBaiduOAuthAccessToken(String baiduOAuthAccessToken) {
        this.baiduOAuthAccessToken = baiduOAuthAccessToken;
    }

    public String getBaiduOAuthUid() {
        return baiduOAuthUid;
    }

    public void setBaiduOAuthUid(String baiduOAuthUid) {
        this.baiduOAuthUid = baiduOAuthUid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public boolean isThirdPartyUser() {
        return thirdPartyUser;
    }

    public void setThirdPartyUser(boolean thirdPartyUser) {
        this.thirdPartyUser = thirdPartyUser;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public UserType getUserType() {
        return userType;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }
}
