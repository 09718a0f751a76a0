/*
 * Holds the ad settings that AdManager reads, saves and passes to the SDK: an app id, one
 * placement id per ad format, an on/off switch and a fixed size for template ads. Each id starts
 * as an empty string and the switch as 0, so a new instance reports ads as off until
 * setAdSwitch(1) is called.
 */
package com.prilania.base.ads;

public class AdConfig {

    private String appId = ""; //AppId
    private String splashId = ""; //开屏Id
    private String chapinFullId = ""; //插屏Id
    private String rewardVideoId = ""; //激励视频Id
    private String bannerId = ""; //banner广告Id

    private String feedAdId = ""; //信息流广告Id
    /**
     * Only the value 1 counts as on in isSwitchOn; any other int, such as 2 or -1, is treated as
     * off.
     */
    private int adSwitch = 0;       //是否开启广告(1:开启  0:未开启)

    /**
     * Width and height have no setters and are not written by saveAdConfig, so every instance
     * passes 300 by 75 dp to the banner request.
     */
    private float expressWidth = 300;//模板广告 宽度 dp
    private float expressHeight = 75;//模板广告 高度 dp

    public AdConfig() {}

    public void setAppId(String appId){
        this.appId=appId;
    }

    public void setSplashId(String splashId){
        this.splashId=splashId;
    }

    public void setChapinFullId(String chapinFullId){
        this.chapinFullId=chapinFullId;
    }

    public void setRewardVideoId(String rewardVideoId){
        this.rewardVideoId=rewardVideoId;
    }

    public void setBannerId(String bannerId){
        this.bannerId=bannerId;
    }

    public void setFeedAdId(String feedAdId){
        this.feedAdId = feedAdId;
    }

    public void setAdSwitch(int adSwitch){
        this.adSwitch=adSwitch;
    }

    public String getAppId(){ return appId; }

    public int getAdSwitch(){
        return adSwitch;
    }

    public float getExpressHeight(){
        return expressHeight;
    }

    public String getBannerId(){
        return bannerId;
    }

    public float getExpressWidth(){
        return expressWidth;
    }

    public String getChapinFullId(){
        return chapinFullId;
    }

    public String getFeedAdId(){
        return feedAdId;
    }

    public String getRewardVideoId(){
        return rewardVideoId;
    }

    public String getSplashId(){
        return splashId;
    }

    /**
     * Uses exact equality, so adSwitch 1 gives true while 0 or 5 give false.
     */
    public boolean isSwitchOn(){
        return adSwitch == 1;
    }
}
