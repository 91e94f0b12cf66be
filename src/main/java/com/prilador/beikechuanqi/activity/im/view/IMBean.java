/*
 * One class has two roles. Built from a list answer, it is a container whose arrayList holds one
 * IMBean per element of "rows". Those element beans come from JsonUtil and carry the row fields.
 * The constructor also stamps each one with the answer's total and the adapter's list view type.
 */
package com.prilador.beikechuanqi.activity.im.view;

import com.prilador.beikechuanqi.activity.im.utils.IMAdapter;
import com.prilador.beikechuanqi.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class IMBean {
    private int total;
    private int itemViewType;
    private String id;
    private String mobile;
    private String timSignId;
    private String timName;
    private String faceUrl;
    /**
     * Starts as an empty list, so an answer without rows yields an empty list, not null.
     */
    private ArrayList<IMBean> arrayList = new ArrayList<>();

    public IMBean(JSONObject obj){
        // The total is set only on the row beans, not on the container.
        int total = obj.optInt("total");
        JSONArray array = obj.optJSONArray("rows");
        // A missing or empty "rows" array returns at once and leaves arrayList empty.
        if(array == null || array.length() == 0){
            return;
        }
        for(int i = 0; i < array.length(); i ++){
            // optString gives each array element as text, which is then parsed into its own
            // IMBean.
            String json = array.optString(i);
            IMBean bean = JsonUtil.parseJsonToBean(json,IMBean.class);
            bean.setTotal(total);
            // Without this type, IMAdapter would not build an IMHolder for the row.
            bean.setItemViewType(IMAdapter.NB_ITEM_VIEW_TYPE_LIST);
            arrayList.add(bean);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTimSignId() {
        return timSignId;
    }

    public void setTimSignId(String timSignId) {
        this.timSignId = timSignId;
    }

    public String getTimName() {
        return timName;
    }

    public void setTimName(String timName) {
        this.timName = timName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public ArrayList<IMBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<IMBean> arrayList) {
        this.arrayList = arrayList;
    }
}
