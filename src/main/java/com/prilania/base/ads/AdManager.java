/*
 * Wraps TTAdSdk for the app: it starts the SDK from an AdConfig, saves and reloads that config in
 * the private "app_ad_config" preferences, and requests splash, full-screen video and banner ads.
 * Each show method runs the same checks in order (SDK ready, switch on, placement id not "0",
 * personalized ads on) and stops early when one fails; the splash path then moves on to the main
 * screen. Full-screen and banner requests get a key built from the caller's resetMode and a
 * running counter. The key is recorded under that mode, and once an ad arrives it maps to the ad,
 * so the destroy methods can drop every ad of one mode. These maps and counters are plain fields,
 * shared by all calls through the instance from getInstance.
 */
package com.prilania.base.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.viterbi.common.utils.PersonalizedAdUtils;
import com.prilania.base.ui.mime.launcher.LauncherActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManager {
    /**
     * volatile so that the unlocked read in getInstance sees a fully built object published by
     * another thread.
     */
    private static volatile AdManager instance = null;

    /**
     * Milliseconds, passed as the timeout argument of loadSplashAd.
     */
    private int splashTimeout = 3000; // 开屏超时时间

    /**
     * Appended to each full-screen key and incremented after use; nothing in this class resets it,
     * so it keeps growing across all modes.
     */
    private int fullScreenSeq = 0;// 数量
    /**
     * resetMode to every full-screen key issued under it, including keys whose ad never arrived.
     */
    private HashMap<String,List<String>> fullScreenKeys = new HashMap<String,List<String>>();// 标识符集合
    /**
     * Key to the ad that was cached and shown for it; a key absent here means its load failed or
     * is still pending.
     */
    private final Map<String, TTFullScreenVideoAd> fullScreenAds = new HashMap<String, TTFullScreenVideoAd>();// 插屏广告集合

    /**
     * Banner counterpart of fullScreenSeq, counted separately, so a banner key and a full-screen
     * key can be equal without clashing because they sit in different maps.
     */
    private int bannerSeq = 0;// 数量
    private HashMap<String,List<String>> bannerKeys = new HashMap<String,List<String>>();// 标识符集合
    private final Map<String, TTNativeExpressAd> bannerAds = new HashMap<String, TTNativeExpressAd>();// bannner广告集合

    public AdManager() {
    }

    public enum InitState{
        UNINIT,INIT_ING,INIT_ED,INIT_ERROR
    }

    /**
     * Within this class only initSdk writes it, and only as INIT_ING; the show methods check
     * isSdkReady instead.
     */
    public InitState initState = InitState.UNINIT;//sdk初始化状态

    /**
     * 获取单一实例
     */
    public static AdManager getInstance() {
        // The first check avoids locking once the instance exists; the second, inside the lock,
        // keeps two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取广告接入状态 (用于加载广告接入)
     */
    public InitState getInitState() {
        return initState;
    }

    /**
     * 获取广告Sdk状态
     */
    public boolean isSdkReady() {
        // Asks the SDK itself, so the answer follows the real start-up result rather than
        // initState.
        return TTAdSdk.isInitSuccess();
    }

    /**
     * 初始化SDK
     */
    public void initSdk(Application application, Boolean isDebug, AdConfig adConfig, String appName, TTAdSdk.Callback callback){
        // A null config, or a null or empty app id, skips start-up entirely: initState stays as it
        // was and only a log line records it.
        if (adConfig != null  && adConfig.getAppId() != null && !adConfig.getAppId().isEmpty()){
            initState = InitState.INIT_ING;
            TTAdConfig ttAdConfig = new TTAdConfig.Builder()
                    .appId(adConfig.getAppId())
                    .appName(appName)
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .debug(isDebug)
                    .directDownloadNetworkType(4)
                    .build();
            // init registers the built config first; start then begins start-up and reports its
            // result to the caller's callback.
            TTAdSdk.init(application, ttAdConfig);
            TTAdSdk.start(callback);
        } else {
            LogUtils.d("adConfig Cannot be empty，please init adConfig");
        }
    }

    /**
     * 从SharePreference加载数据
     */
    public AdConfig loadAdConfig(Context context){
        // Missing keys fall back to switch 0 and empty ids, so on first launch isSwitchOn is
        // false; width and height keep their defaults since they are not stored.
        AdConfig adConfig = new AdConfig();
        SharedPreferences shared = context.getSharedPreferences("app_ad_config",Context.MODE_PRIVATE);
        adConfig.setAdSwitch(shared.getInt("ADSWITCH",0));
        adConfig.setAppId(shared.getString("ADAPPID",""));
        adConfig.setSplashId(shared.getString("SPLASHID",""));
        adConfig.setChapinFullId(shared.getString("CHAPINFULL",""));
        adConfig.setRewardVideoId(shared.getString("REWARDVIDEOID",""));
        adConfig.setBannerId(shared.getString("BANNERID",""));
        adConfig.setFeedAdId(shared.getString("FEEDADID",""));

        return adConfig;
    }

    /**
     * 保存数据到SharePreference
     */
    public void saveAdConfig(Context context, AdConfig adConfig){
        // File and key names must match loadAdConfig exactly; renaming a key on one side only
        // makes the other side read its default.
        SharedPreferences.Editor editor = context.getSharedPreferences("app_ad_config", Context.MODE_PRIVATE).edit();
        editor.putInt("ADSWITCH",adConfig.getAdSwitch());
        editor.putString("ADAPPID", adConfig.getAppId());
        editor.putString("SPLASHID", adConfig.getSplashId());
        editor.putString("CHAPINFULL", adConfig.getChapinFullId());
        editor.putString("REWARDVIDEOID", adConfig.getRewardVideoId());
        editor.putString("BANNERID", adConfig.getBannerId());
        editor.putString("FEEDADID", adConfig.getFeedAdId());

        // commit writes synchronously, so the values are on disk when this method returns.
        editor.commit();
    }

    /**
     * 展示开屏广告
     */
    public void showSplashAd(LauncherActivity activity, ViewGroup container,AdConfig adConfig){
        // Every early exit calls toMain so the launcher moves on instead of waiting for a splash
        // that will not be requested.
        if (!isSdkReady()){
            LogUtils.d("AdSdk初始化异常");
            activity.toMain();
            return;
        }

        // 广告配置是否开启
        if (!adConfig.isSwitchOn()){
            LogUtils.d("后台广告配置未开启");
            activity.toMain();
            return;
        }

        // 是否配置广告
        if (adConfig.getSplashId().equals("0")){
            // A splash id of exactly "0" means no splash placement is configured.
            LogUtils.d("后台广告未配置开屏广告");
            activity.toMain();
            return;
        }

        // 个性化广告是否开启
        if (!PersonalizedAdUtils.isPersonalizedAdOn(activity)){
            LogUtils.d("个性化广告推荐关");
            activity.toMain();
            return;
        }

        //创建TTAdNative对象
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity);
        // 加载广告
        adNativeLoader.loadSplashAd(new AdSlot.Builder()
                .setCodeId(adConfig.getSplashId())
                .setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight())
                .setExpressViewAcceptedSize(ConvertUtils.px2dp(ScreenUtils.getAppScreenWidth()), ConvertUtils.px2dp(ScreenUtils.getAppScreenHeight()))
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build(), new TTAdNative.CSJSplashAdListener() {
            // Load success does nothing here; showing waits for onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // A failed load goes straight to the main screen without showing anything.
                activity.toMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {

                // 设置开屏广告的点击,跳过,倒计时结束事件

                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {

                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {

                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        // Any close, whatever its int reason code, continues to the main screen.
                        activity.toMain();
                    }
                });

                // 显示开屏广告
                container.removeAllViews();
                // The container was emptied just before, so the splash view becomes its only
                // child.
                csjSplashAd.showSplashView(container);

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                // A render failure also continues to the main screen, so each failure path leaves
                // the launcher.
                activity.toMain();
            }
        },splashTimeout);

    }

    /**
     * (刷新)展示插屏广告
     */
    public void showFullScreenAd(Activity activity, AdConfig adConfig, String resetMode) {
        // Unlike the splash, a failed check here only logs and returns, leaving the caller's
        // screen as it is; the key is issued only after all four checks pass, so skipped calls
        // record no key.
        if (!isSdkReady()){
            LogUtils.d("AdSdk初始化异常");
            return;
        }

        // 广告配置是否开启
        if (!adConfig.isSwitchOn()){
            LogUtils.d("后台广告配置未开启");
            return;
        }

        // 是否配置广告
        if (adConfig.getChapinFullId().equals("0")){
            LogUtils.d("后台广告未配置新模版渲染插屏");
            return;
        }

        // 个性化广告是否开启
        if (!PersonalizedAdUtils.isPersonalizedAdOn(activity)){
            LogUtils.d("个性化广告推荐关");
            return;
        }

        // 插屏自定义ID(幂等)
        final String Ad_key = nextFullScreenKey(resetMode);

        //步骤2:创建TTAdNative对象，用于调用广告请求接口
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity);
        //步骤3:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfig.getChapinFullId()) //广告位id
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        //步骤4:请求广告，播放完毕或者关闭插屏回调
        adNativeLoader.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The error is only logged; the key already recorded for this request stays in
                // fullScreenKeys with no ad behind it.
                LogUtils.d(code + "    " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) { }

            @Override
            public void onFullScreenVideoCached() { }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // 视频缓存成功后弹出广告
                LogUtils.d("onFullScreenVideoCached");
                // All interaction callbacks are empty, so closing or completing the video triggers
                // nothing here.
                if(ad != null){
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() { }

                        @Override
                        public void onAdVideoBarClick() { }

                        @Override
                        public void onAdClose() {  }

                        @Override
                        public void onVideoComplete() { }

                        @Override
                        public void onSkippedVideo() {  }
                    });
                    // Shown with the GAME_GIFT_BONUS scene and no scene string, then stored under
                    // the key issued at call time, so destroyFullScreenAds for that mode can drop
                    // it.
                    ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    fullScreenAds.put(Ad_key, ad);
                }
            }
        });
    }

    /**
     * (刷新)展示BANNER广告
     */
    public void showBannerAd(Activity activity, FrameLayout adLayout, AdConfig adConfig, String resetMode){
        // After the same four checks, the layout is emptied before the key is issued, so a refresh
        // removes the old banner view at once; its ad object stays in bannerAds until its mode is
        // destroyed or the user dismisses it.
        if (!isSdkReady()){
            LogUtils.d("AdSdk初始化异常");
            return;
        }

        // 广告配置是否开启
        if (!adConfig.isSwitchOn()){
            LogUtils.d("后台广告配置未开启");
            return;
        }

        // 是否配置广告
        if (adConfig.getBannerId().equals("0")){
            LogUtils.d("后台广告未配置banner广告");
            return;
        }

        // 个性化广告是否开启
        if (!PersonalizedAdUtils.isPersonalizedAdOn(activity)){
            LogUtils.d("个性化广告推荐关");
            return;
        }

        // 清除广告容器
        adLayout.removeAllViews();

        // BANNER广告自定义ID(幂等)
        final String Ad_key = nextBannerKey(resetMode);

        //步骤2:创建TTAdNative对象，用于调用广告请求接口
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity);
        //步骤3:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfig.getBannerId())
                .setAdCount(1) // 广告个数
                .setExpressViewAcceptedSize(adConfig.getExpressWidth(), adConfig.getExpressHeight())//期望模板广告view的size,单位dp
                .build();
        //步骤4:请求广告，对请求回调的广告作渲染处理
        adNativeLoader.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.d("load error : " + code + ", " + message);
                // Clears again so a failed reload leaves no view in the layout.
                adLayout.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                LogUtils.d("onNativeExpressAdLoad");
                // A null or empty result ends silently; the key stays recorded without an ad.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                try{
                    // Nothing is attached to an activity that is already finishing.
                    if (activity.isFinishing()){
                        return;
                    }
                    // Only the first ad is used, in line with setAdCount(1) in the request.
                    TTNativeExpressAd mTTAd = ads.get(0);
                    // 30 * 1000 = 30000 is passed as the slide interval.
                    mTTAd.setSlideIntervalTime(30 * 1000);
                    // Listeners go on before render() is called, so the render-success callback
                    // can add the view; the ad is then saved under its key so removeBannerAd can
                    // destroy it later.
                    setupBannerAd(activity,Ad_key,adLayout, mTTAd);
                    //调用render开始渲染广告
                    mTTAd.render();
                    //保存AD ，方便后期回收
                    bannerAds.put(Ad_key, mTTAd);

                }catch (Exception e){
                    // Any exception while attaching or rendering is logged and swallowed; if it is
                    // thrown before the ad is saved, the key remains without an ad.
                    LogUtils.d("bannerAD展示异常");
                }
            }
        });
    }

    /**
     * banner广告展示
     */
    private void setupBannerAd(final Activity activity, final String Ad_key, final FrameLayout adContainer, TTNativeExpressAd ad) {
        //设置广告互动监听回调
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.d("render fail:");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The rendered view replaces whatever the container holds, so one banner is
                // visible at a time.
                adContainer.removeAllViews();
                adContainer.addView(view);
            }
        });

        // Passes the same key, so a dismissal destroys exactly this ad.
        setupDislike(activity,adContainer, Ad_key, ad, false);

        //判断模板广告是否是下载类广告
        int interactionType = ad.getInteractionType();
        // Only interaction type 4 gets a download listener; every other type returns here, and the
        // listener's callbacks are empty.
        if (interactionType != 4) {
            return;
        }
        //设置下载监听
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * banner展示的dislike功能
     */
    private void setupDislike(final Activity activity, final FrameLayout adContainer, final String Ad_key, TTNativeExpressAd ad, boolean customStyle) {
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() { }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a dislike option removes the view and destroys the stored ad; the key
                // stays in bannerKeys, and a later destroyBannerAds for the mode finds no entry
                // and skips it.
                adContainer.removeAllViews();
                removeBannerAd(Ad_key);
                // enforce only adds a log line; the view is removed either way.
                if (enforce) {
                    LogUtils.d("模版Banner 穿山甲sdk强制将view关闭了");
                }
            }

            @Override
            public void onCancel() { }
        });
    }

    /**
     * 移除BANNER广告
     */
    private void removeBannerAd(String Ad_key) {
        // A null or empty key returns at once; destroy runs before the entry is removed, and if it
        // throws, the exception is printed and the entry stays in the map.
        try{
            if (TextUtils.isEmpty(Ad_key))return;
            if (bannerAds.containsKey(Ad_key)) {
                TTNativeExpressAd adView = bannerAds.get(Ad_key);
                if(adView != null) adView.destroy();
                bannerAds.remove(Ad_key);
                LogUtils.d("AdShowUtils", "--------------------移除TAG为" + Ad_key + "的banner广告了--------------------");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 移除插屏广告
     */
    private void removeFullScreenAd(String Ad_key) {
        // Drops only the map entry; no destroy call is made on the full-screen ad.
        try{
            if (TextUtils.isEmpty(Ad_key)) return;
            if (fullScreenAds.containsKey(Ad_key)) {
                fullScreenAds.remove(Ad_key);
                Log.d("AdShowUtils", "--------------------移除TAG为" + Ad_key + "的插屏广告了--------------------");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 销毁BANNER广告
    public void destroyBannerAds(String ResetMode) {
        // For mode "home" with keys ["home_0", "home_2"], each key goes through removeBannerAd,
        // then the mode entry is dropped; an unknown mode does nothing.
        List<String> Ad_keys = bannerKeys.get(ResetMode);
        if (Ad_keys != null) {
            for(String Ad_key : Ad_keys){
                Log.d("AdShowUtils", "destory Ad_key:" + Ad_key);
                removeBannerAd(Ad_key);
            }
            bannerKeys.remove(ResetMode);
        }
    }

    public void destroyFullScreenAds(String ResetMode) {
        // Same walk as destroyBannerAds over fullScreenKeys; keys whose ad never arrived are
        // skipped by removeFullScreenAd.
        List<String> Ad_keys = fullScreenKeys.get(ResetMode);
        if (Ad_keys != null) {
            for(String Ad_key : Ad_keys){
                Log.d("AdShowUtils", "destory Ad_key:" + Ad_key);
                removeFullScreenAd(Ad_key);
            }
            fullScreenKeys.remove(ResetMode);
        }
    }

    private String nextBannerKey(String ResetMode) {
        // Creates the mode's list on first use, then records the new key in it.
        List<String> Ad_keys = bannerKeys.get(ResetMode);
        if (Ad_keys == null) {
            Ad_keys = new ArrayList<String>();
            bannerKeys.put(ResetMode, Ad_keys);
        }

        // With bannerSeq at 0, "home" gives "home_0", then "list" gives "list_1", then "home"
        // gives "home_2"; a null mode gives "null_0", since HashMap accepts a null key.
        String Ad_key = ResetMode + "_" + bannerSeq;
        Ad_keys.add(Ad_key);
        bannerSeq++;
        return Ad_key;
    }

    private String nextFullScreenKey(String ResetMode) {
        List<String> Ad_keys = fullScreenKeys.get(ResetMode);
        if (Ad_keys == null) {
            Ad_keys = new ArrayList<String>();
            fullScreenKeys.put(ResetMode, Ad_keys);
        }
        // Same scheme on fullScreenSeq; its first "home" key is "home_0" even if a banner key
        // "home_0" already exists.
        String Ad_key = ResetMode + "_" + fullScreenSeq;
        Ad_keys.add(Ad_key);
        fullScreenSeq++;
        return Ad_key;
    }

}
