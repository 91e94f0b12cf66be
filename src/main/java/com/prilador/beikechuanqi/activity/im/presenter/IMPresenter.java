/*
 * Keeps the chat-room list for the screen and pages through it. requestIMList clears the list and
 * asks for page 1. The scroll monitor's loadNextPage raises the page and asks for the next one.
 * IMModelCallback appends each page that comes back and tells the view to redraw. Group results
 * and errors go on to the view only while one is attached.
 */
package com.prilador.beikechuanqi.activity.im.presenter;

import android.content.Context;

import com.prilador.beikechuanqi.activity.im.model.IMModel;
import com.prilador.beikechuanqi.activity.im.view.IMBean;
import com.prilador.beikechuanqi.activity.im.view.IMGroupBean;
import com.prilador.beikechuanqi.activity.im.view.IMView;
import com.prilador.beikechuanqi.presenter.BasePresenter;
import com.prilador.beikechuanqi.utils.ScrollListenerMonitor;

import java.util.ArrayList;

public class IMPresenter implements BasePresenter<IMView> {

    private IMModel imModel;

    private Context mContext;
    private IMView imView;
    /**
     * Stays null until requestIMList runs. getArrayList hands out this same instance, so a holder
     * of it sees the pages appended later.
     */
    private ArrayList<IMBean> arrayList;
    /**
     * Pages are counted from 1 and hold size rows each; type stays 0 until setType is called.
     */
    private int page = 1;
    private int size = 20;
    private int type;
    private ScrollListenerMonitor scrollListenerMonitor;

    public IMPresenter(Context context, IMView view){
        mContext = context;
        imView = view;
        imModel = new IMModel(mContext,new IMModelCallback());
        // Without a layout manager no monitor is built, and getScrollListenerMonitor then returns
        // null.
        if(imView.getLinearLayoutManager() != null){
            scrollListenerMonitor = new ScrollListenerMonitor(imView.getLinearLayoutManager(),new ScrollListenerMonitorCallback());
        }
    }

    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback{
        @Override
        public void loadNextPage() {
            // The page is raised before the request, so the request asks for the new page number.
            page++;
            requestIMListMore();
        }
    }

    public class IMModelCallback implements IMModel.Callback{

        @Override
        public void onIMUserList(ArrayList<IMBean> list) {
            // With size 20, a page of 7 rows passes true and a full page of 20 passes false; a
            // null list also passes false.
            if(list != null && list.size() < size){
                scrollListenerMonitor.setLoadingMore(true);
            }else {
                scrollListenerMonitor.setLoadingMore(false);
            }
            // While no view is attached, the page's rows are dropped, but the monitor flag above
            // is still set.
            if (isViewAttached()) {
                arrayList.addAll(list);
                imView.showIMList();
            }
        }

        @Override
        public void onIMGroup(ArrayList<IMGroupBean> arrayList) {
            if (isViewAttached()) {
                imView.showGroup(arrayList);
            }
        }

        @Override
        public void onInitName() {
        }

        @Override
        public void onError() {
            if(isViewAttached()){
                imView.onFail();
            }
        }
    }



    public void requestIMList(){
        // The list is cleared in place rather than replaced, so references from getArrayList stay
        // valid.
        if(arrayList == null){
            arrayList = new ArrayList<>();
        }else{
            arrayList.clear();
        }
        page = 1;
        requestIMListMore();
    }

    private void requestIMListMore(){
        // type is read when each request is sent, so setType must come before requestIMList to
        // take effect.
        imModel.requestGetList(type,page,size);
    }

    public void requestImGroup(){
        imModel.requestImGroup();
    }



    public ArrayList<IMBean> getArrayList() {
        return arrayList;
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onAttachView(IMView view) {
        this.imView = view;
    }

    @Override
    public void onDetachView() {
        this.imView = null;
    }

    @Override
    public boolean isViewAttached() {
        return imView != null;
    }
}
