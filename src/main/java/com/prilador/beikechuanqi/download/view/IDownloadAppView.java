/*
 * Callbacks a screen implements for update checks and app downloads; getContext gives the Context
 * that CheckVersionPresenter uses to send requests and to read the installed version.
 */
package com.prilador.beikechuanqi.download.view;

import android.content.Context;

/**
 * View of CheckVersionPresenter and of the app download.
 */
public interface IDownloadAppView {

    Context getContext();

    void findNewVersion(int versionCode, String versionName, long appSize, String appChangeInfo);

    void unFindNewVersion();

    void onStartDownload();

    void onPercent(int percent);

    void onFailDownload();

    void onStopDownload();

    void exitApp();
}
