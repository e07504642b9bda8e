/*
 * A process-wide singleton through which app code registers callbacks and the Unity side reports
 * results and state. Registering a callback stores it under a fresh positive id and returns that
 * id. Each result method receives it as mId, looks up the callback, and posts the invocation and
 * then the removal to the main thread. Init, alpha-button and collider listeners each occupy a
 * single slot and are invoked directly on the calling thread. Other methods give the Unity side a
 * dedicated preferences store, asset copying, directory clearing and event reporting.
 */
package com.mivarex.sharkman.unity;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mivarex.sharkman.common.SimpleObserver;
import com.mivarex.sharkman.common.util.ToastUtil;
import com.mivarex.sharkman.datasource.network.server.BsMallService;
import com.mivarex.sharkman.datasource.protocol.ReportTaskDayTypeDto;
import com.mivarex.sharkman.datasource.sp.CPSPUtils;
import com.mivarex.sharkman.datasource.sp.PreferencesUtils;
import com.mivarex.sharkman.helper.BSEventHelper;
import com.mivarex.sharkman.helper.download.DownloadHelper;
import com.mivarex.sharkman.manager.UnitySyncManager;
import com.mivarex.sharkman.util.UnityActionSoundDataUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * unity代码的桥接
 */
public class UnityHookObj {

    private static final String TAG = "UnityHookObj";

    /**
     * getInstance creates the instance lazily; if two threads race, both may build an object, but
     * compareAndSet keeps only the first one stored, and both callers return it.
     */
    private static final AtomicReference<UnityHookObj> atomicRef = new AtomicReference<>();

    /**
     * Bound to the main looper whatever thread builds the instance, so every posted callback runs
     * on the main thread.
     */
    private final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static UnityHookObj getInstance() {

        if (atomicRef.get() == null) {
            atomicRef.compareAndSet(null, new UnityHookObj());
        }
        return atomicRef.get();
    }

    /**
     * Starts at 1, so 0 is never issued; result methods treat mId 0 as "no callback" and return
     * early.
     */
    private int globalMId = 1;

    /**
     * One map holds animation, common-event and avatar callbacks. Each result method casts the
     * entry to the type it expects, so an id must reach a result method of its own callback type,
     * or the cast throws ClassCastException.
     */
    private final ConcurrentHashMap<Integer, Object> mCallbackMap = new ConcurrentHashMap<>();
    /**
     * Single slot: each addInitCallback call replaces the previous listener.
     */
    private UnityInitCallback mInitCb = null;

    private UnityHookObj() {}

    /**
     * Synchronized so that concurrent registrations get distinct ids. When globalMId reaches
     * Integer.MAX_VALUE it is reset and 1 is returned, then 2, so MAX_VALUE itself is never issued
     * and ids recur after the wrap.
     */
    private synchronized int getMId() {
        if (globalMId == Integer.MAX_VALUE) {
            globalMId = 1;
        }
        return (globalMId++);
    }

    public void addInitCallback(UnityInitCallback cb) {
        this.mInitCb = cb;
    }

    /**
     * The entry stays until completePlayAnimation or errorPlayAnimation removes it.
     */
    public int addAnimationCallback(AnimationCallback cb) {
        int mId = getMId();
        mCallbackMap.put(mId, cb);
        return mId;
    }

    public int addCommonEventCallback(CommonEventCallback cb) {
        int mId = getMId();
        mCallbackMap.put(mId, cb);
        return mId;
    }

    public int addChangeAvatarCodeCallback(ChangeAvatarCodeCallback cb) {
        int mId = getMId();
        mCallbackMap.put(mId, cb);
        return mId;
    }

    /**
     * Setting replaces any previous listener, and the remove method clears the slot.
     */
    private CharactersAlphaBtnDisplayChangedCallback mCharactersAlphaBtnDisplayChangedCallback = null;

    public void addCharactersAlphaBtnDisplayChangedCallback(CharactersAlphaBtnDisplayChangedCallback callback) {
        this.mCharactersAlphaBtnDisplayChangedCallback = callback;
    }

    public void removeCharactersAlphaBtnDisplayChangedCallback() {
        this.mCharactersAlphaBtnDisplayChangedCallback = null;
    }

    private ColliderTouchedCallback mColliderTouchedCallback = null;

    public void setColliderTouchedCallback(ColliderTouchedCallback callback) {
        this.mColliderTouchedCallback = callback;
    }

    public void removeColliderTouchedCallback() {
        this.mColliderTouchedCallback = null;
    }

    /**
     * Invokes the init callback directly on the calling thread, unlike the id-based results, which
     * are posted.
     */
    public void unityStart() {
        LogUtils.i("unity is staring...");
        if (this.mInitCb != null) {
            this.mInitCb.unityStart();
        }
    }

    public void initOK() {
        LogUtils.i("unity is ready.");
        if (this.mInitCb != null) {
            this.mInitCb.unityReady();
        }
    }

    public void initEnvResult(int result, int mId) {
        // Any non-zero result counts as success, for example 2 gives true and 0 gives false.
        LogUtils.i("initEnv callback,result:" + (result != 0) + ",mId:" + mId);
        if (mId == 0) {
            return;
        }
        // The lookup runs on the calling thread, but invocation and removal run later on the main
        // thread, so the entry stays in the map until the callback has run.
        CommonEventCallback cb = (CommonEventCallback) mCallbackMap.get(mId);
        sMainHandler.post(
                () -> {
                    if (cb != null) {
                        cb.complete(result != 0, null);
                    }
                    mCallbackMap.remove(mId);
                });
    }

    public void zoomCharactersByRatioResult(int result, int mId) {
        LogUtils.d("zoomCharactersByRatio callback,result:" + (result != 0) + ",mId:" + mId);
        if (mId == 0) {
            return;
        }
        CommonEventCallback cb = (CommonEventCallback) mCallbackMap.get(mId);
        sMainHandler.post(
                () -> {
                    if (cb != null) {
                        cb.complete(result != 0, null);
                    }
                    mCallbackMap.remove(mId);
                });
    }

    public void setWallpaperResult(int result, int mId) {
        LogUtils.d("setWallpaper callback,result:" + (result != 0) + ",mId:" + mId);
        if (mId == 0) {
            return;
        }
        CommonEventCallback cb = (CommonEventCallback) mCallbackMap.get(mId);
        sMainHandler.post(
                () -> {
                    if (cb != null) {
                        cb.complete(result != 0, null);
                    }
                    mCallbackMap.remove(mId);
                });
    }

    public void userTriggeredAnimation(
            String animationName, String isTap, String isCharacter, String actionPackName) {
        int actionType = 3;
        // actionType is 1 only when isCharacter is exactly "10001" and 3 otherwise; both values go
        // to BSEventHelper.dollAction unchanged.
        if (isCharacter.equals("10001")) {
            actionType = 1;
        }

        BSEventHelper.INSTANCE.dollAction(isTap, actionType, actionPackName, animationName);
        final ArrayList<Integer> list = new ArrayList<>();
        list.add(17);
        list.add(18);

        // Reports task event types 17 and 18 on the io scheduler with an empty SimpleObserver
        // subclass, so nothing is returned to the caller.
        BsMallService.Companion.getInstance()
                .reportTaskEventType(list)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleObserver<ReportTaskDayTypeDto.Response>() {
                });
    }

    public void startPlayerAnimation(int srcCode, float seconds, int mId) {
        if (mId == 0) {
            return;
        }
        // Start is not terminal, so the entry is kept for the later complete or error call. The
        // cast truncates the milliseconds, for example 1.2345 s becomes 1234 ms.
        AnimationCallback cb = (AnimationCallback) mCallbackMap.get(mId);
        sMainHandler.post(
                () -> {
                    if (cb != null) {
                        cb.startPlay(srcCode, (long) (seconds * 1000));
                    }
                });
    }

    public void completePlayAnimation(int srcCode, int mId) {
        LogUtils.d("complete callback,srcCode:" + srcCode + ",mId:" + mId);
        if (mId == 0) {
            return;
        }
        AnimationCallback cb = (AnimationCallback) mCallbackMap.get(mId);
        sMainHandler.post(
                () -> {
                    if (cb != null) {
                        cb.complete(srcCode);
                    }
                    mCallbackMap.remove(mId);
                });
    }

    public void errorPlayAnimation(int srcCode, int mId) {
        LogUtils.d("failed callback,srcCode:" + srcCode + ",mId:" + mId);
        if (mId == 0) {
            return;
        }
        AnimationCallback cb = (AnimationCallback) mCallbackMap.get(mId);
        sMainHandler.post(
                () -> {
                    if (cb != null) {
                        cb.failed(srcCode);
                    }
                    mCallbackMap.remove(mId);
                });
    }

    public void setCharactersAlphaResult(int result, int mId) {
        LogUtils.d("setCharactersAlpha callback,result:" + (result != 0) + ",mId:" + mId);
        if (mId == 0) {
            return;
        }

        CommonEventCallback cb = (CommonEventCallback) mCallbackMap.get(mId);
        sMainHandler.post(
                () -> {
                    if (cb != null) {
                        cb.complete(result != 0, null);
                    }
                    mCallbackMap.remove(mId);
                });
    }

    public void getAnimationClipTimeResult(int result, float time, int mId) {
        // Invokes no callback; it only drops the entry for mId and discards result and time.
        LogUtils.d("useless method...");
        if (mId == 0) {
            return;
        }
        mCallbackMap.remove(mId);
    }

    public void applyScenesResult(String scenes, int finishStatus, int mId) {
        LogUtils.d("applyScenesResult result:" + (finishStatus != 0) + ",mId:" + mId);
        if (mId == 0) {
            return;
        }

        CommonEventCallback cb = (CommonEventCallback) mCallbackMap.get(mId);
        sMainHandler.post(
                () -> {
                    if (cb != null) {
                        cb.complete(finishStatus != 0, scenes);
                    }
                    mCallbackMap.remove(mId);
                });
    }

    public void completeChangeAvatar(String avatarCode, int isSuccess, String entranceName, int mId) {
        LogUtils.d("avatarCode: " + avatarCode + "\nresult: " + isSuccess + "\n" + " mId: " + mId);
        if (mId == 0) {
            return;
        }

        ChangeAvatarCodeCallback cb = (ChangeAvatarCodeCallback) mCallbackMap.get(mId);
        sMainHandler.post(
                () -> {
                    if (cb != null) {
                        cb.complete(isSuccess != 0, avatarCode, false);
                    }
                    mCallbackMap.remove(mId);
                });
    }

    public String getAppVersionName() {
        return AppUtils.getAppVersionName();
    }

    public void completeGetListData(String data, String s2, int isSuccess, int mId) {
        LogUtils.d("dataJson:  " + data);
        // Does not check mId. When isSuccess is 0 or data is null or empty, the method stores "[]"
        // in sp_sharkman instead of data.
        CPSPUtils.getDirectBootInstance("sp_sharkman").put(
                "unity_model_action_sound_data",
                isSuccess == 0 || StringUtils.isEmpty(data) ? "[]" : data);
        // Double mode is on when the random-behavior setting has at least one entry; the resulting
        // idle id array is synced through UnitySyncManager with a null callback.
        boolean _isDouble = (PreferencesUtils.INSTANCE.spSettingRandomBehavior().length > 0);
        //更新静止动画列表
        int[] list = UnityActionSoundDataUtil.INSTANCE.getIdleIdArray(_isDouble);
        UnitySyncManager.INSTANCE.syncIdleList(list, null);
    }

    public void completeScreenShotImage(String path, int isSuccess, int mId) {
        if (mId == 0) {
            return;
        }

        CommonEventCallback cb = (CommonEventCallback) mCallbackMap.get(mId);
        sMainHandler.post(
                () -> {
                    if (cb != null) {
                        cb.complete(isSuccess != 0, path);
                    }
                    mCallbackMap.remove(mId);
                });
    }

    /**
     * Here the callback key arrives as type. A type of 0 returns before the toast, so neither the
     * toast nor the callback happens.
     */
    public void completePartResourceUpdate(String code, int type, int isSuccess, boolean needShowToast) {
        LogUtils.d("completePartResourceUpdate: avatarCode: " + code + "\n" + " needShowToast: " + needShowToast);
        if (type == 0) {
            return;
        }

        if (needShowToast) {
            // The toast call is made from the calling thread, before the callback is posted.
            ToastUtil.INSTANCE.showWhiteToast(R.string.resource_update_and_restart, true);
        }

        CommonEventCallback cb = (CommonEventCallback) mCallbackMap.get(type);
        sMainHandler.post(
                () -> {
                    if (cb != null) {
                        cb.complete(isSuccess != 0, code);
                    }
                    mCallbackMap.remove(type);
                });
    }

    public void getRoleRegional(String data, int mId) {
        LogUtils.i("getRoleRegional:" + data
        );
        if (mId == 0) {
            return;
        }

        CommonEventCallback cb = (CommonEventCallback) mCallbackMap.get(mId);
        sMainHandler.post(
                () -> {
                    // Parsing runs on the main thread, and the callback always reports true. For
                    // example, {"coordinate":[3,4]} gives "[3,4]". result stays null when data
                    // fails to parse, is not an object or lacks coordinate; the missing member's
                    // toString throws and the catch absorbs it.
                    String result = null;
                    try {
                        JsonObject jo = new JsonParser().parse(data).getAsJsonObject();
                        result = jo.get("coordinate").toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (cb != null) {
                        cb.complete(true, result);
                    }
                    mCallbackMap.remove(mId);
                });
    }

    public void copyTo(String originPath, String targetPath) {
        LogUtils.i("copyTo: originPath: " + originPath + "\ntargetPath" + targetPath);
        File target = new File(targetPath);
        // originPath is a comma-separated list of asset paths, each copied under targetPath with
        // its relative path kept. For example, "a.bundle,dir/b.bundle" with target /x writes
        // /x/a.bundle and /x/dir/b.bundle.
        String[] split = originPath.split(",");
        for (String s : split) {
            ResourceUtils.copyFileFromAssets(s, new File(target, s).getPath());
        }
        // The pro and vib listings under the Unity unzip directory are only logged as counts and
        // do not affect the copy.
        List<File> filesInDir = FileUtils.listFilesInDir(DownloadHelper.INSTANCE.getUnityUnZipDir() + "/pro");
        Log.i(TAG, "UnityResourcePro: " + filesInDir.size());
        List<File> filesInDir1 = FileUtils.listFilesInDir(DownloadHelper.INSTANCE.getUnityUnZipDir() + "/vib");
        Log.i(TAG, "UnityResourceVib: " + filesInDir1.size());
        LogUtils.i("copyTo: finish");
    }

    public void clearCache(String path) {
        Log.d(TAG, "clearCache->targetPath: " + path);
        // Deletes the directory's contents and keeps the directory itself.
        FileUtils.deleteAllInDir(new File(path));
    }

    /**
     * All Unity keys live in the "sp_unity" store, apart from the "sp_sharkman" store that
     * completeGetListData writes. The typed save methods box their primitive and route through
     * here.
     */
    public <T> void saveSp(final String key, final T value) {
        LogUtils.dTag("unity-sp", "key:" + key + "\n" +
                "value:" + value);
        CPSPUtils sp = CPSPUtils.getDirectBootInstance("sp_unity");
        sp.put(key, value, true);
    }

    public void saveIntSp(final String key, final int value) {
        saveSp(key, value);
    }

    public void saveFloatSp(final String key, final float value) {
        saveSp(key, value);
    }

    public void saveStringSp(final String key, final String value) {
        saveSp(key, value);
    }


    /**
     * The typed getters route through here with T inferred from defValue; for example, getIntSp
     * passes an Integer and unboxes the returned Integer.
     */
    public <T> T getSp(final String key, final T defValue) {
        LogUtils.dTag("unity-sp", "key:" + key + "\n" +
                "defValue:" + defValue);
        CPSPUtils sp = CPSPUtils.getDirectBootInstance("sp_unity");
        return sp.get(key, defValue);
    }

    public int getIntSp(final String key, final int defValue) {
        return getSp(key, defValue);
    }

    public float getFloatSp(final String key, final float defValue) {
        return getSp(key, defValue);
    }

    public String getStringSp(final String key, final String defValue) {
        return getSp(key, defValue);
    }

    public boolean contain(final String key) {
        LogUtils.dTag("unity-sp", "key:" + key);
        CPSPUtils sp = CPSPUtils.getDirectBootInstance("sp_unity");
        return sp.contains(key);
    }

    public void remove(final String key) {
        LogUtils.dTag("unity-sp", "key:" + key);
        CPSPUtils sp = CPSPUtils.getDirectBootInstance("sp_unity");
        sp.remove(key, true);
    }

    /**
     * Clears the sp_unity instance, the same store that the save and get methods use.
     */
    public void clear() {
        CPSPUtils sp = CPSPUtils.getDirectBootInstance("sp_unity");
        sp.clear(true);
    }

    /**
     * Only a value of exactly 1 means shown; 0, 2 or any other value is reported as hidden. The
     * listener runs on the calling thread.
     */
    public void setCharactersAlphaBtnDisplay(int isDisplay) {

        if (this.mCharactersAlphaBtnDisplayChangedCallback != null) {
            this.mCharactersAlphaBtnDisplayChangedCallback.onDisplayChanged(isDisplay == 1);
        }
    }

    /**
     * Forwards the coordinates and status unchanged on the calling thread; does nothing when no
     * listener is set.
     */
    public void colliderTouched(int x, int y, int status) {
        if (this.mColliderTouchedCallback != null) {
            this.mColliderTouchedCallback.onTouch(x, y, status);
        }
    }

    /**
     * unityStart() triggers unityStart and initOK() triggers unityReady.
     */
    public interface UnityInitCallback {

        void unityStart();

        void unityReady();
    }

    /**
     * startPlay keeps the registration alive; only complete or failed ends it.
     */
    public interface AnimationCallback {

        void startPlay(int actinSourceCode, long duration);

        void complete(int actinSourceCode);

        void failed(int actinSourceCode);
    }

    /**
     * Used by init, zoom, wallpaper, alpha, scene, screenshot, resource and region results. data
     * is null for the first four; for the others it holds the scenes, the image path, the code or
     * the coordinate text.
     */
    public interface CommonEventCallback {

        void complete(boolean success, String data);
    }

    public interface ChangeAvatarCodeCallback {

        /**
         * completeChangeAvatar always passes false as result.
         */
        void complete(boolean success, String avatarCode, boolean result);
    }

    public interface CharactersAlphaBtnDisplayChangedCallback {

        void onDisplayChanged(boolean isShow);
    }

    public interface ColliderTouchedCallback {

        /**
         * touchTag receives the status value passed to colliderTouched.
         */
        void onTouch(int x, int y, int touchTag);
    }
}
